/*
 * Drives the app's diagnostics paths end to end under Robolectric. Tracking requests, the page's
 * trip log and the lock's step buffer must each reach the backend's log list with the right
 * fields. Page analytics must reach FlurryAgent under the current user. Each test starts the main
 * screen through Phone, sets fields on Services, then acts through TrackingHelper or Page. It then
 * polls the backend's logs from the index it noted before acting, so entries written earlier never
 * match.
 */
package com.dorvetec.ohbike.support;

import static org.junit.Assert.*;

import android.util.Base64;

import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.model.Tracker;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;
import com.flurry.android.FlurryAgent;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Page;
import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsTest {

    /**
     * Page actions take their JSON arguments as Base64 of the UTF-8 bytes. NO_WRAP keeps the
     * result on one line so it can sit inside the JSON array string.
     */
    private static String base64(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * The log entries the backend keeps from now on, as the condition finds them.
     */
    private static Map<String, String> logged(int from, String field, String value) {
        // Polls for up to 5000 ms, then searches once more to return the entry. A timeout fails
        // the assertion instead of handing null to the caller.
        assertTrue(Phone.waitFor(() -> find(from, field, value) != null, 5000));
        return find(from, field, value);
    }

    private static Map<String, String> find(int from, String field, String value) {
        // Holds the list's monitor while walking the subList, because entries may be appended
        // while the test polls. Starting at from skips everything logged before the test acted.
        synchronized (Phone.backend().logs) {
            for (Map<String, String> log : Phone.backend().logs.subList(from, Phone.backend().logs.size())) {
                // Calling equals on value passes over entries that lack the field, since log.get
                // gives null there.
                if (value.equals(log.get(field))) return log;
            }
        }
        return null;
    }

    @Test
    public void trackerTripAndLockLogsReachTheLogEndpoints() {
        WXEntryActivity main = Phone.startMain();
        Services.appInfo.appKey = "ak-1";
        Services.user.userKey = "uk-1";
        // Entries below this index come from app start, so every lookup below starts here.
        int from = Phone.backend().logs.size();

        TrackingHelper.submitRequest(main, "NativeBLE.openLock", "{\"des\":\"token\"}");
        Map<String, String> tracked = logged(from, "label", "NativeBLE.openLock");
        assertEquals("{\"des\":\"token\"}", tracked.get("content"));
        assertEquals(Tracker.sessionId, tracked.get("serial_no"));
        assertEquals("ak-1", tracked.get("ak"));
        assertEquals("uk-1", tracked.get("uk"));
        // The tracking request records latitude as 0.0, while the trip log below carries
        // Phone.LATITUDE.
        assertEquals("0.0", tracked.get("latitude"));

        // the page's trip log carries where the user is
        Page.get().action("logToSystem", "[\"trip-9\",\"" + base64("{\"minutes\":12}") + "\"]");
        Map<String, String> trip = logged(from, "content", "trip-9");
        // The label is the decoded JSON with each value turned into a string: minutes 12 comes
        // back as "12".
        assertEquals("{\"minutes\":\"12\"}", trip.get("label"));
        assertEquals(String.valueOf(Phone.LATITUDE), trip.get("latitude"));
        assertTrue(trip.get("mobile_time").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d.*"));

        // the lock's steps, signed by the page
        Services.user.account = "ann@example.org";
        TrackingHelper.appendToStatBuffer(10001);
        TrackingHelper.appendToStatBuffer(10025);
        Page.get().bridge().uploadLog();
        Map<String, String> lock = logged(from, "t", "admin_oplog_needlogin");
        assertEquals("BlueTooth", lock.get("label"));
        assertEquals("ann@example.org", lock.get("account"));
        // remark begins with -1,0, and ends with the buffered codes in the order they were
        // appended, 10001 then 10025.
        assertTrue(lock.get("remark").startsWith("-1,0,") && lock.get("remark").endsWith(",10001,10025"));
        // uploadLog empties the stat buffer by setting trackBuffer to null.
        assertNull(TrackingHelper.trackBuffer);
    }

    @Test
    public void analyticsReachFlurryUnderTheUser() {
        Phone.startMain();
        assertTrue(FlurryAgent.isInitialized());
        // Flurry must be set up with the key held in the flurry_key string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.flurry_key), FlurryAgent.getApiKey());
        Services.user.userId = 42;
        Page.get().action("pushFlurryPoint", "[\"joinRide\",\"" + base64("{\"bike\":\"B1\",\"minutes\":3}") + "\"]");
        assertTrue(Phone.waitFor(() -> FlurryAgent.getEventNames().contains("joinRide"), 5000));
        // Event names and events are parallel lists, so the name's index picks its event.
        FlurryAgent.Event event = FlurryAgent.getEvents().get(FlurryAgent.getEventNames().indexOf("joinRide"));
        assertEquals("42", event.userId);
        assertEquals("B1", event.params.get("bike"));
        // Flurry params are strings, so minutes 3 arrives as "3".
        assertEquals("3", event.params.get("minutes"));
    }
}
