package com.dorvetec.ohbike.wxapi;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Page;
import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startLoadsTheConfiguredPageAfterTheChecks() {
        WXEntryActivity main = Phone.startMain();
        assertTrue(main.pageReady);
        assertEquals(Phone.backend().base() + "page/index.html", Page.get().loaded.get(0));
        assertTrue(Phone.backend().served.contains("GET /eu-static.example/app/app_checker.js -> 200"));
        assertTrue(Phone.backend().served.contains("GET /eu-static.example/appBreaker/app.js -> 200"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void signedPageRequestReachesItsConsumer() {
        WXEntryActivity main = Phone.startMain();
        main.webDelegate.requestUserRegion();
        assertTrue(Phone.waitFor(() -> !Page.get().callsOf("showPicker").isEmpty(), 5000));
        assertTrue(Page.get().callsOf("showPicker").get(0).contains("\"region\":\"North Side\""));
        assertTrue(Phone.backend().served.contains("POST /en-api.backend.example/v1/client/ t=get_account_client_and_region -> 200"));
    }
}
