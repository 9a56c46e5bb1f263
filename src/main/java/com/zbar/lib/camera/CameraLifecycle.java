/*
 * A static, process-wide flag that the open and close hooks set and clear; each hook also writes a
 * debug log line.
 */
package com.zbar.lib.camera;

import com.dorvetec.ohbike.support.TrackingHelper;

/**
 * Records whether CameraManager holds an open camera.
 */
final class CameraLifecycle {
    /**
     * Starts false and reflects only the hook called most recently.
     */
    static boolean cameraOpen = false;

    static void onCameraOpened() {
        cameraOpen = true;
        TrackingHelper.logIfDebug("dewfrrgtge", "onCameraOpened");
    }

    static void onCameraClosed() {
        cameraOpen = false;
        TrackingHelper.logIfDebug("dewfrrgtge", "onCameraClosed");
    }
}
