/*
 * Checks two things on the main screen. A signed region request from the web delegate must come
 * back to the page as a showPicker call, and the web view's layout must fill the screen height
 * inside its frame.
 */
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
    public void signedPageRequestReachesItsConsumer() {
        WXEntryActivity main = Phone.startMain();
        main.webDelegate.requestUserRegion();
        assertTrue(Phone.waitFor(() -> !Page.get().callsOf("showPicker").isEmpty(), 5000));
        assertTrue(Page.get().callsOf("showPicker").get(0).contains("\"region\":\"North Side\""));
        // served records each request as method, path, its t parameter and the status code.
        assertTrue(Phone.backend().served.contains("POST /en-api.backend.example/v1/client/ t=get_account_client_and_region -> 200"));
    }

    @Test
    public void webViewTakesTheScreenHeightAndItsFrameKeepsParamsOfItsOwn() {
        WXEntryActivity main = Phone.startMain();
        android.view.ViewGroup frame = main.findViewById(com.dorvetec.scoot.R.id.webLayout);
        android.view.View web = frame.getChildAt(0);
        assertEquals(com.dorvetec.ohbike.support.StatusBarHelper.getScreenHeight(main), web.getLayoutParams().height);
        assertEquals(web.getLayoutParams().height, frame.getLayoutParams().height);
        // The frame has its own params object of the same height, so changing one view's params
        // leaves the other's alone.
        assertNotSame(web.getLayoutParams(), frame.getLayoutParams());
    }
}
