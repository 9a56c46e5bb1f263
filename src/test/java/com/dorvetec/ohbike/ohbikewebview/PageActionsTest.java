/*
 * Drives page actions through Page.get().action, passing the action name and its arguments as a
 * JSON array. Each test then checks the native effect of the action: dialogs and their buttons,
 * the intents of started activities, and static state kept in Services.appInfo, PaymentDefaults,
 * ShakeFocusController and BikeInfo.apiConfig. Actions run asynchronously, so tests wait with
 * Phone.waitFor or Phone.run before asserting.
 */
package com.dorvetec.ohbike.ohbikewebview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;

import com.dorvetec.ohbike.GUI.CustomDialog;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.model.BikeInfo;
import com.dorvetec.ohbike.payment.PaymentDefaults;
import com.dorvetec.ohbike.support.ShakeFocusController;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.Page;
import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class PageActionsTest {

    /**
     * NO_WRAP keeps the encoding on one line so it can sit inside a JSON string; the text is
     * encoded with the platform's default charset.
     */
    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Polls for up to 3000 ms. Robolectric hands out each started intent once, so consecutive
     * calls return the activities in the order they were started. The array lets the lambda store
     * its result.
     */
    private static Intent started(WXEntryActivity main) {
        Intent[] next = new Intent[1];
        assertTrue(Phone.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null, 3000));
        return next[0];
    }

    @Test
    public void rateDialogOpensTheStoreAndTellsThePage() {
        WXEntryActivity main = Phone.startMain();
        Page.get().action("showGiveMarksBox", "[]");
        assertTrue(Phone.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog, 3000));
        Dialog rate = ShadowDialog.getLatestDialog();
        // Pressing OK must open the store page for the app's package, tell the page once, and
        // dismiss the dialog.
        rate.findViewById(R.id.btn_ok).performClick();
        assertEquals("market://details?id=com.dorvetec.scoot", started(main).getData().toString());
        Phone.run(100);
        assertEquals(1, Page.get().callsOf("userGiveMarksCompleted").size());
        assertFalse(rate.isShowing());
    }

    @Test
    public void noticesCallsAndLinksOpenWhatThePageAsks() {
        WXEntryActivity main = Phone.startMain();
        Page.get().action("setNotification", "[\"Heads up\",\"Rain later\"]");
        assertTrue(Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 3000));
        assertEquals("Heads up\nRain later", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Passes only when the negative button's text is empty, that is, when the notice offers a
        // single button.
        assertNull(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString().isEmpty() ? null : "second button");

        Page.get().action("clickPhoneButton", "[\"+31201234567\"]");
        Intent dial = started(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+31201234567", dial.getData().toString());
        // joinPayapalPage takes its URL base64-encoded, while the manual and advertising links
        // arrive as plain text.
        Page.get().action("joinPayapalPage", "[\"" + base64("https://pay.example/checkout") + "\"]");
        assertEquals("https://pay.example/checkout", started(main).getData().toString());
        Page.get().action("clickManualButton", "[\"https://help.example/manual\"]");
        assertEquals("https://help.example/manual", started(main).getData().toString());
        Page.get().action("advertisingJump", "[\"https://ads.example/spring\"]");
        assertEquals("https://ads.example/spring", started(main).getData().toString());
    }

    @Test
    public void permissionAndTicketDialogsLeadOn() {
        WXEntryActivity main = Phone.startMain();
        main.showPermissionDialog();
        Phone.run(50);
        // OK in the permission dialog opens the system settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(android.provider.Settings.ACTION_SETTINGS, started(main).getAction());

        // The first message becomes the ticket dialog's title, and its OK button dismisses the
        // dialog.
        main.onPushToTicketPage("42", new String[]{"We answered your ticket"});
        Phone.run(50);
        Dialog ticket = ShadowDialog.getLatestDialog();
        assertEquals("We answered your ticket", ((android.widget.TextView) ticket.findViewById(R.id.dialao_to_ticket_title)).getText().toString());
        ticket.findViewById(R.id.btn_ticket_ok).performClick();
        assertFalse(ticket.isShowing());
    }

    @Test
    public void stateActionsKeepWhatThePageSends() {
        WXEntryActivity main = Phone.startMain();
        Page.get().action("sendAppKey", "[\"app-key-9\"]");
        // Entering the "profile" page sets defaultPayType to 2; entering the region list sets 8,
        // and entering "scanQrCode" sets 3.
        Page.get().action("pushPageNameDetail", "[\"joinPage\",\"" + base64("{\"a\":\"profile\"}") + "\"]");
        // The base64 argument decodes to JSON whose keys are kept in Services.appInfo.extras.
        Page.get().action("setNativeLanguage", "[\"" + base64("{\"ok\":\"Fine\",\"cancel\":\"Stop\"}") + "\"]");
        Phone.run(100);
        assertEquals("app-key-9", Services.appInfo.appKey);
        assertEquals(2, PaymentDefaults.defaultPayType);
        assertEquals("Fine", Services.appInfo.extras.get("ok"));
        assertEquals("Stop", Services.appInfo.extras.get("cancel"));
        Page.get().action("joinRegionListPage", "[]");
        Phone.run(50);
        assertEquals(8, PaymentDefaults.defaultPayType);
        Page.get().action("leaveRegionListPage", "[]");
        // Set to true first, so that entering scanQrCode is shown to clear it.
        ShakeFocusController.paused = true;
        Page.get().action("pushPageNameDetail", "[\"joinPage\",\"" + base64("{\"a\":\"scanQrCode\"}") + "\"]");
        Phone.run(50);
        assertEquals(3, PaymentDefaults.defaultPayType);
        assertFalse(ShakeFocusController.paused);

        // The POI search answer reaches the page through setlocationsearchresult.
        Page.get().request("createMapquestPoiSigntrue", "{\"t\":\"poi_search\",\"q\":\"dam\"}");
        assertTrue(Phone.waitFor(() -> !Page.get().callsOf("setlocationsearchresult").isEmpty(), 3000));
        assertTrue(Page.get().callsOf("setlocationsearchresult").get(0).contains("Dam Square"));
    }

    @Test
    public void testServerSwitchUsesPreReleaseUrlsAndTheTestPage() {
        WXEntryActivity main = Phone.startMain();
        // The switch reloads the page, so the second loaded URL is test.html. The version name
        // gains a PreRelease suffix, and the region and vehicle URLs move to the pre-release and
        // vehicle hosts.
        Page.get().action("changeToTestServer", "[]");
        assertTrue(Phone.waitFor(() -> Page.get().loaded.size() == 2, 10000));
        assertEquals(Phone.backend().base() + "page/test.html", Page.get().loaded.get(1));
        assertEquals("1.0PreRelease", Services.appInfo.versionName);
        assertEquals(Phone.backend().base() + "pre-release.backend.example/v1/region/", BikeInfo.apiConfig.regionUrl);
        assertEquals(Phone.backend().base() + "vehicle.backend.example/vehicle/", BikeInfo.apiConfig.vehicleUrl);
    }
}
