/*
 * Tests BleLockConnector through the page bridge's unlock and checkLockClosed calls against
 * simulated locks served by the LockRadio shadow. It checks the page callbacks, the lock's state,
 * the reported power and beam id, and the backend's log labels. Each test starts the main screen
 * fresh, and the @After step resets the connector so scans and timers do not carry over. The 20 s
 * scan timeout is not waited out. timeOut reads the private scanTask by reflection and runs it
 * directly. Page.get().calls is cleared wherever a later check could match an identical earlier
 * call.
 */
package com.dorvetec.ohbike.ble;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;

import com.dorvetec.ohbike.model.AppState;
import com.dorvetec.ohbike.model.Services;
import com.dorvetec.ohbike.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import standin.Lock;
import standin.LockRadio;
import standin.Page;
import standin.Phone;

/**
 * Installs LockRadio as a Robolectric shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LockRadio.class)
public class BleLockConnectorTest {
    /**
     * These are the lock's MAC, reply key, write key and password as passed to the bridge. Tests
     * vary one of them to check rejection.
     */
    private static final String MAC = "C0:FF:EE:00:00:01", AES = "reply-key-0123ab", ENC = "write-key-0123ab", PWD = "123456";
    private WXEntryActivity main;

    @Before
    public void start() {
        main = Phone.startMain();
    }

    @After
    public void stop() {
        // lockConnector is null after the unsupported-Bluetooth case, and the connector may not
        // have an adapter. Reset is only possible when both exist.
        if (main.lockConnector != null && main.lockConnector.bluetoothAdapter != null) main.lockConnector.resetState();
    }

    /**
     * Enables the default adapter and puts a new, locked lock with this test's keys in range. Each
     * call replaces the earlier lock object the test holds.
     */
    private static Lock lockInRange() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return new Lock(MAC, AES, ENC, PWD).inRange();
    }

    private static boolean pageHears(String call) {
        return Phone.waitFor(() -> Page.get().calls.contains(call), 5000);
    }

    private static boolean logged(String label) {
        return Phone.waitFor(() -> {
            // The list is locked while being iterated so that entries added concurrently do not
            // break the loop.
            synchronized (Phone.backend().logs) {
                for (Map<String, String> log : Phone.backend().logs) if (label.equals(log.get("label"))) return true;
            }
            return false;
        }, 5000);
    }

    /**
     * The 20 s of the pending scan or connect timer pass.
     */
    private void timeOut() throws Exception {
        // scanTask is private, so reflection reads it. Polling first waits until the connector has
        // scheduled it, and running it by hand stands for the timer firing.
        Field task = BleLockConnector.class.getDeclaredField("scanTask");
        task.setAccessible(true);
        assertTrue(Phone.waitFor(() -> { try { return task.get(main.lockConnector) != null; } catch (IllegalAccessException e) { return false; } }, 5000));
        ((TimerTask) task.get(main.lockConnector)).run();
        Phone.run(50);
    }

    @Test
    public void unlockOpensTheLockAndTellsThePage() {
        Lock lock = lockInRange();
        Page.get().bridge().unlock(MAC, AES, ENC, PWD, 0, "");
        assertTrue(pageHears("unlockRope()"));
        assertFalse(lock.locked);
        // The power the lock reports in its reply ends up in Services.appInfo.power.
        assertEquals(87, Services.appInfo.power);
        assertTrue(logged("NativeBLE.openLockReply"));

        lock = lockInRange();
        // A wrong password leaves the lock shut and sends both the failure and the error-view
        // calls.
        Page.get().bridge().unlock(MAC, AES, ENC, "654321", 0, "");
        assertTrue(pageHears("onUnlockFailed()"));
        assertTrue(pageHears("showErrorView()"));
        assertTrue(lock.locked);

        // A stuck lock reports unlockStuck(2), and unlockRope must still have been sent only once
        // over the whole test.
        lock.stuck = true;
        Page.get().bridge().unlock(MAC, AES, ENC, PWD, 0, "");
        assertTrue(pageHears("unlockStuck(2)"));
        assertTrue(lock.locked);
        assertEquals(1, Page.get().callsOf("unlockRope").size());
    }

    @Test
    public void endOfTripCheckReportsLockedOrOpenAndTheBeamId() {
        Lock lock = lockInRange();
        Page.get().bridge().checkLockClosed(MAC, AES, ENC, PWD, 0);
        // The first argument follows the lock's state: 1 while locked and 0 once locked is set to
        // false.
        assertTrue(pageHears("showAlertByBlueTooth(1,1)"));

        lock.locked = false;
        Page.get().bridge().checkLockClosed(MAC, AES, ENC, PWD, 0);
        assertTrue(pageHears("showAlertByBlueTooth(0,1)"));

        // With protocol 5 the beam id in the reply is stored in Services.deviceInfo. Without a
        // beam id the page gets endJourneyBeamIdNotExist and no alert at all.
        lock.protocol = 5;
        lock.beamId = "0A0B0C0D0E0F";
        lock.locked = true;
        Page.get().calls.clear();
        Page.get().bridge().checkLockClosed(MAC, AES, ENC, PWD, 5);
        assertTrue(pageHears("showAlertByBlueTooth(1,1)"));
        assertEquals("0A0B0C0D0E0F", Services.deviceInfo.beamId);

        lock.beamId = null;
        Page.get().calls.clear();
        Page.get().bridge().checkLockClosed(MAC, AES, ENC, PWD, 5);
        assertTrue(pageHears("endJourneyBeamIdNotExist()"));
        assertTrue(Page.get().callsOf("showAlertByBlueTooth").isEmpty());
    }

    @Test
    public void kickScooterClosesAndOpensAndProtocol10OpensSigned() {
        // For a kick scooter, checkLockClosed locks an open lock itself and reports (1298,0).
        AppState.vehicleType = "ekickscooter";
        Services.appInfo.appName = "Scoot";
        Lock lock = lockInRange();
        lock.locked = false;
        Page.get().bridge().checkLockClosed(MAC, AES, ENC, PWD, 0);
        assertTrue(pageHears("showAlertByBlueTooth(1298,0)"));
        assertTrue(lock.locked);

        Page.get().bridge().unlock(MAC, AES, ENC, PWD, 0, "");
        assertTrue(pageHears("unlockRope()"));
        assertFalse(lock.locked);

        AppState.vehicleType = "bikeCycle";
        lock = lockInRange();
        lock.protocol = 10;
        lock.signature = "1234567890abcdef1234567890";
        Page.get().calls.clear();
        // The expected signature differs from the lock's in its last character only, which is
        // enough to refuse the protocol 10 unlock.
        Page.get().bridge().unlock(MAC, AES, ENC, PWD, 10, "1234567890abcdef1234567891");
        assertTrue(pageHears("onUnlockFailed()"));
        assertTrue(lock.locked);
        Page.get().bridge().unlock(MAC, AES, ENC, PWD, 10, lock.signature);
        assertTrue(pageHears("unlockRope()"));
        assertFalse(lock.locked);
    }

    @Test
    public void noLockFoundOffersRetryOrCancelAndBluetoothIsAskedFor() throws Exception {
        Page.get().bridge().unlock(MAC, AES, ENC, PWD, 0, "");
        // Bluetooth starts disabled, so the connector first asks the user to enable it. Only an OK
        // result with the radio on starts the LE scan.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.intent.getAction());
        ShadowBluetoothAdapter radio = shadowOf(BluetoothAdapter.getDefaultAdapter());
        radio.setEnabled(true);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertFalse(radio.getLeScanCallbacks().isEmpty());

        // No lock is in range, so the timeout shows the can_not_find_bikes dialog. Cancel sends
        // the page back.
        timeOut();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(com.dorvetec.scoot.R.string.can_not_find_bikes), shadowOf(dialog).getMessage());
        assertTrue(pageHears("showErrorView()"));
        assertTrue(logged("NativeBLE.openLockTimeOut"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(pageHears("pageToBack()"));

        Page.get().bridge().unlock(MAC, AES, ENC, PWD, 0, "");
        timeOut();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The lock comes into range before Retry is pressed, so the retried scan finds it and
        // unlocks.
        Lock lock = lockInRange();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(pageHears("unlockRope()"));
        assertFalse(lock.locked);

        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        // The connector is cleared so the next unlock has to check the adapter again. It then
        // meets the unsupported radio and shows the device_dont_support_ble message.
        main.lockConnector = null;
        Page.get().bridge().unlock(MAC, AES, ENC, PWD, 0, "");
        Phone.run(50);
        assertEquals(main.getString(com.dorvetec.scoot.R.string.device_dont_support_ble), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void anotherLockAndAWrongReplyKeyAreLeftAlone() {
        Lock other = new Lock("C0:FF:EE:00:00:02", AES, ENC, PWD).inRange();
        Lock lock = lockInRange();
        Page.get().bridge().unlock(MAC, AES, ENC, PWD, 0, "");
        assertTrue(pageHears("unlockRope()"));
        // A lock with another MAC in range must never be connected to.
        assertEquals(0, other.connections);
        assertTrue(other.locked);

        lock = lockInRange();
        List<String> before = new ArrayList<>(Page.get().calls);
        // With the wrong reply key the lock's answer cannot be read. It is only logged, the page
        // hears nothing for 200 ms, and the lock stays shut.
        Page.get().bridge().unlock(MAC, "wrong-key-0123ab", ENC, PWD, 0, "");
        assertTrue(logged("NativeBLE.unknowBluetoothReply"));
        Phone.run(200);
        assertEquals(before, Page.get().calls);
        assertTrue(lock.locked);
    }
}
