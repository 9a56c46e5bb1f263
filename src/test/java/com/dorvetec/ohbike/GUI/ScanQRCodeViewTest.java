/*
 * Drives the QR scanner from the page's scanQrCodeReady action. After the camera permission is
 * granted, a SurfaceView becomes child 1 of mainLayout and the map is hidden. Frames without a
 * code produce no setBikeId, and dark frames switch the torch on until the page's flash button
 * overrides that choice. A held code is passed to the page with a sound, and closeScanner undoes
 * everything. A denied permission must only show the settings dialog, with no scan view, camera or
 * hidden map.
 */
package com.dorvetec.ohbike.GUI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera.Parameters;
import android.view.SurfaceView;
import android.view.View;

import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Camera;
import standin.Page;
import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeViewTest {

    @Test
    public void scannerReadsTheHeldCodeThenClosesBackToTheMap() {
        WXEntryActivity main = Phone.startMain();
        View map = main.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        Page.get().action("scanQrCodeReady", "[]");
        assertTrue(Phone.waitFor(() -> shadowOf(main).getLastRequestedPermission() != null, 2000));
        Phone.answerPermissions(main, true);
        assertTrue(Phone.waitFor(() -> Camera.lens() != null && shadowOf(Camera.lens()).isPreviewing(), 2000));
        assertEquals(View.INVISIBLE, map.getVisibility());
        assertTrue(main.mainLayout.getChildAt(1) instanceof SurfaceView);

        // the street is in front of the lens: its frames hold no code and are skipped
        Phone.run(300);
        assertTrue(Page.get().callsOf("setBikeId").isEmpty());

        // in the dark the torch comes on; the page's flash button turns it off and keeps it off
        Camera.light(5);
        Phone.run(50);
        assertEquals(Parameters.FLASH_MODE_TORCH, Camera.lens().getParameters().getFlashMode());
        assertEquals(1, Collections.frequency(Page.get().calls, "setFlashLightButtonType(1)"));
        Page.get().bridge().setFlashLight(0);
        Phone.run(50);
        // A second dark frame after the page switched the flash off must leave it off. The page's
        // choice wins over the automatic torch.
        Camera.light(5);
        assertEquals(Parameters.FLASH_MODE_OFF, Camera.lens().getParameters().getFlashMode());
        assertEquals(1, Collections.frequency(Page.get().calls, "setFlashLightButtonType(0)"));
        Page.get().bridge().setFlashLight(1);
        Phone.run(50);
        assertEquals(Parameters.FLASH_MODE_TORCH, Camera.lens().getParameters().getFlashMode());

        Camera.hold("BIKE-4711");
        assertTrue(Phone.waitFor(() -> !Page.get().callsOf("setBikeId").isEmpty(), 5000));
        // The page gets an empty first argument and the decoded code as the second.
        assertEquals("setBikeId(, BIKE-4711)", Page.get().callsOf("setBikeId").get(0));
        assertTrue(Camera.soundPlaying());

        // The lens is kept before closing because closeScanner clears main.scanView, and the
        // release is checked on this object.
        android.hardware.Camera lens = Camera.lens();
        Page.get().bridge().closeScanner();
        Phone.run(50);
        assertNull(main.scanView);
        assertTrue(shadowOf(lens).isReleased());
        assertFalse(main.mainLayout.getChildAt(1) instanceof SurfaceView);
        assertEquals(View.VISIBLE, map.getVisibility());
    }

    @Test
    public void deniedCameraShowsTheSettingsDialog() {
        WXEntryActivity main = Phone.startMain();
        Page.get().action("scanQrCodeReady", "[]");
        assertTrue(Phone.waitFor(() -> shadowOf(main).getLastRequestedPermission() != null, 2000));
        Phone.answerPermissions(main, false);
        // Gives the denial 50 ms to turn into the settings dialog before the message is read.
        Phone.run(50);
        assertEquals(main.getString(R.string.android_camera_permissions), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(main.scanView);
        assertNull(Camera.lens());
        assertEquals(View.VISIBLE, main.getSupportFragmentManager().findFragmentById(R.id.map).getView().getVisibility());
    }
}
