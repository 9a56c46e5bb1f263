/*
 * Checks the gates the app passes at start. A version check may show an optional or a forced
 * update dialog. An expiry answer shows an exit dialog that cannot be cancelled. A checker file is
 * fetched again until its status is clear. Tests change the backend's answers in
 * Phone.backend().data before calling Phone.startMain(). Each served request is recorded as a text
 * line in Phone.backend().served and counted with served.
 */
package com.dorvetec.ohbike.network;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Dialog;

import com.dorvetec.ohbike.GUI.CustomDialog;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.Page;
import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class AppGateTest {

    /**
     * Puts back the values the tests here change, checker status 1 and breaker isCrash 0, so a
     * test that does not set them does not start under an expired version or a repeating checker.
     */
    @After
    public void restoreBackend() throws Exception {
        Phone.backend().data.put("checker", new JSONObject().put("status", 1)).put("breaker", new JSONObject().put("isCrash", 0));
    }

    /**
     * Counts exact matches, so a line served three times gives 3.
     */
    private static long served(String line) {
        return Phone.backend().served.stream().filter(line::equals).count();
    }

    @Test
    public void updateInformationShowsAnOptionalOrForcedDialog() {
        // the start asks with the app's own version, 1.0
        Phone.startMain();
        // The optional dialog is a CustomDialog with a cancel button; the forced one has none, and
        // that button is how the two are told apart.
        assertTrue(Phone.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog, 5000));
        Dialog optional = ShadowDialog.getLatestDialog();
        assertNotNull(optional.findViewById(R.id.btn_cancel));

        // The page asks again as version 0.8, and the answer for that older version is the forced
        // dialog announcing 1.1.
        Page.get().request("getAppUpdateInfo", "{\"t\":\"version_check\",\"platform\":\"Android\",\"app_version\":\"0.8\"}");
        assertTrue(Phone.waitFor(() -> ShadowDialog.getLatestDialog() != optional, 5000));
        Dialog forced = ShadowDialog.getLatestDialog();
        assertNull(forced.findViewById(R.id.btn_cancel));
        assertEquals("Version 1.1 is out.", ((android.widget.TextView) forced.findViewById(R.id.dialog_app_info_title)).getText().toString());

        // the newest version gets no dialog
        Page.get().request("getAppUpdateInfo", "{\"t\":\"version_check\",\"platform\":\"Android\",\"app_version\":\"1.1\"}");
        // Waits for the third version check (start, 0.8, 1.1) to be served, then allows 200 ms for
        // any dialog before checking that the forced one is still the latest.
        Phone.waitFor(() -> served("GET /en-api.backend.example/v1/client/ t=version_check -> 200") == 3, 5000);
        Phone.run(200);
        assertSame(forced, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anExpiredVersionGetsTheExitDialog() throws Exception {
        // Must be set before start, since the expiry check runs during start-up.
        Phone.backend().data.put("breaker", new JSONObject().put("isCrash", 1));
        WXEntryActivity main = Phone.startMain();
        assertTrue(Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(org.robolectric.Shadows.shadowOf(expired).getMessage().toString().startsWith("This version is already expired"));
        // Both buttons read "exit" and the dialog cannot be cancelled, so no choice keeps the app
        // running.
        assertEquals("exit", expired.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("exit", expired.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertFalse(org.robolectric.Shadows.shadowOf(expired).isCancelable());
    }

    @Test
    public void anUnclearCheckerAnswerIsAskedAgainUntilClear() throws Exception {
        // Status 5 is not a clear answer, so the checker file keeps being fetched.
        Phone.backend().data.put("checker", new JSONObject().put("status", 5));
        WXEntryActivity main = Phone.startMain();
        String checker = "GET /eu-static.example/app/app_checker.js -> 200";
        long before = served(checker);
        // Three more fetches after the first count prove the app asks again. Once status 1 is
        // served, the count must stay the same across a further 500 ms and the activity must keep
        // running.
        assertTrue(Phone.waitFor(() -> served(checker) >= before + 3, 5000));
        Phone.backend().data.put("checker", new JSONObject().put("status", 1));
        Phone.run(500);
        long settled = served(checker);
        Phone.run(500);
        assertEquals(settled, served(checker));
        assertFalse(main.isFinishing());
    }
}
