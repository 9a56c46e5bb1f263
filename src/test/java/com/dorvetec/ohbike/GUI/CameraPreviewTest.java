/*
 * Drives the end-of-trip camera flow through page actions and checks what reaches the camera, the
 * map view, the page callbacks and the backend. The first test walks through the whole sequence in
 * order: permission, preview, torch on and off, photo, retake, upload, journey upload and close.
 * The second test shows that uploads fail and store nothing when no photo exists. The third
 * removes and restores the device's cameras and checks that CameraManager ends up closed whenever
 * opening or switching finds no camera. Results arrive asynchronously, so each step polls with
 * Phone.waitFor or advances time with Phone.run before asserting.
 */
package com.dorvetec.ohbike.GUI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera.Parameters;
import android.view.View;

import com.dorvetec.ohbike.wxapi.WXEntryActivity;
import com.dorvetec.scoot.R;
import com.zbar.lib.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import standin.Camera;
import standin.Page;
import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewTest {
    /**
     * This is the request body for the journey upload, with an empty serial_no. Both the full flow
     * and the no-photo test reuse it.
     */
    private static final String JOURNEY_UPLOAD = "{\"t\":\"order_picture_upload\",\"serial_no\":\"\"}";

    @Test
    public void endOfTripPhotoIsTakenRetakenSavedAndUploaded() {
        WXEntryActivity main = Phone.startMain();
        View map = main.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        Page.get().action("scanMotorReady", "[]");
        // Polls until a permission request is recorded so that answerPermissions has a request to
        // grant.
        assertTrue(Phone.waitFor(() -> shadowOf(main).getLastRequestedPermission() != null, 2000));
        Phone.answerPermissions(main, true);
        assertTrue(Phone.waitFor(() -> Camera.lens() != null && shadowOf(Camera.lens()).isPreviewing(), 2000));
        // The map fragment's view is hidden while the camera preview is up; it must be VISIBLE
        // again after the close below.
        assertEquals(View.INVISIBLE, map.getVisibility());
        assertEquals(1, Page.get().callsOf("cameraAddedMotor").size());

        Page.get().action("openFlashLightMotor", "[]");
        Phone.run(50);
        assertEquals(Parameters.FLASH_MODE_TORCH, Camera.lens().getParameters().getFlashMode());
        Page.get().action("closeFlashLightMotor", "[]");
        Phone.run(50);
        assertEquals(Parameters.FLASH_MODE_OFF, Camera.lens().getParameters().getFlashMode());
        // The page gets one button-state call per toggle, 1 after torch and 0 after off, in that
        // order.
        assertEquals("[setFlashLightButtonTypeMotor(1), setFlashLightButtonTypeMotor(0)]", Page.get().callsOf("setFlashLightButtonTypeMotor").toString());

        Page.get().action("scanPhotoMotor", "[]");
        // Taking a photo stops the preview and swaps the page's buttons once. recallPreviewMotor
        // restarts the preview, and the second shot raises the count to 2, so the photo kept is
        // the retake.
        assertTrue(Phone.waitFor(() -> Page.get().callsOf("repalceTakeButtonsMotor").size() == 1, 2000));
        assertFalse(shadowOf(Camera.lens()).isPreviewing());
        Page.get().action("recallPreviewMotor", "[]");
        Phone.run(50);
        assertTrue(shadowOf(Camera.lens()).isPreviewing());
        Page.get().action("scanPhotoMotor", "[]");
        assertTrue(Phone.waitFor(() -> Page.get().callsOf("repalceTakeButtonsMotor").size() == 2, 2000));

        // This is the count before saving, so the new upload is expected at index stored. That
        // index only holds if the backend's uploads map iterates in insertion order.
        int stored = Phone.backend().uploads.size();
        Page.get().action("scanSuccessMotor", "[]");
        assertTrue(Phone.waitFor(() -> !Page.get().callsOf("uploadSuccessMotor").isEmpty(), 5000));
        List<byte[]> uploads = new ArrayList<>(Phone.backend().uploads.values());
        assertEquals(stored + 1, uploads.size());
        Bitmap photo = BitmapFactory.decodeByteArray(uploads.get(stored), 0, uploads.get(stored).length);
        // The saved photo decodes as landscape, wider than high.
        assertTrue(photo.getWidth() > photo.getHeight());
        // the journey's upload sends the same saved photo
        Page.get().request("uploadEndOrderImage", JOURNEY_UPLOAD);
        assertTrue(Phone.waitFor(() -> !Page.get().callsOf("uploadSuccessJourney").isEmpty(), 5000));
        // The journey upload stores one more copy on top of the motor upload.
        assertEquals(stored + 2, Phone.backend().uploads.size());

        // The lens is held in a local so its release can still be checked after closing clears
        // main.cameraManager.
        android.hardware.Camera lens = Camera.lens();
        Page.get().action("scanCloseMotor", "[]");
        Phone.run(50);
        assertTrue(shadowOf(lens).isReleased());
        assertNull(main.cameraManager);
        assertEquals(1, Page.get().callsOf("cameraRemovedMotor").size());
        assertEquals(View.VISIBLE, map.getVisibility());
    }

    @Test
    public void uploadsWithNoPhotoTakenFail() {
        Phone.startMain();
        int stored = Phone.backend().uploads.size();
        // Both uploads are requested without any photo having been taken. Each must report
        // failure, and the upload count must stay unchanged.
        Page.get().request("uploadMotorEndOrderImage", "{\"t\":\"order_picture_upload\",\"serial_no\":\"\",\"vehicle_type\":\"1\"}");
        Page.get().request("uploadEndOrderImage", JOURNEY_UPLOAD);
        assertTrue(Phone.waitFor(() -> !Page.get().callsOf("uploadFailMotor").isEmpty() && !Page.get().callsOf("uploadFailJourney").isEmpty(), 5000));
        assertEquals(stored, Phone.backend().uploads.size());
        assertTrue(Page.get().callsOf("uploadSuccessMotor").isEmpty());
    }

    @Test
    public void aCameraThatFailsToOpenOrToSwitchIsClosedAgain() {
        WXEntryActivity main = Phone.startMain();
        // Back-facing camera info with orientation 90. It is registered as camera 0 only later,
        // once the failure case has been checked.
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.orientation = 90;
        // no camera to open: the user is sent to the camera settings
        ShadowCamera.clearCameraInfo();
        Page.get().action("scanMotorReady", "[]");
        assertTrue(Phone.waitFor(() -> shadowOf(main).getLastRequestedPermission() != null, 2000));
        Phone.answerPermissions(main, true);
        assertTrue(Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && main.getString(R.string.android_camera_permissions).equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()), 2000));
        assertFalse(CameraManager.getInstance().isOpen());
        // the camera is back: the next attach opens it; a switch with no camera left closes it
        ShadowCamera.addCameraInfo(0, back);
        // Detaching then attaching retries the open, now that camera 0 exists.
        main.cameraManager.detachPreview();
        main.cameraManager.attachPreview();
        assertTrue(Phone.waitFor(() -> CameraManager.getInstance().isOpen() && shadowOf(Camera.lens()).isPreviewing(), 2000));
        ShadowCamera.clearCameraInfo();
        // One second passes with no camera left. The restart that follows cannot reopen a camera
        // and must leave the manager closed.
        Phone.run(1000);
        main.cameraManager.restartPreview();
        assertFalse(CameraManager.getInstance().isOpen());
    }
}
