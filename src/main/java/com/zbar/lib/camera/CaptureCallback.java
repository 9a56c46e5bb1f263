/*
 * Implemented by the host screen; each method is a notification with no arguments and no result.
 */
package com.zbar.lib.camera;

/**
 * Steps of a still capture that the host drives after the JPEG has arrived: the user keeps the
 * picture (uploadPicture) or takes it again (finishCapture).
 */
public interface CaptureCallback {
    void uploadPicture();

    void finishCapture();

    void onCaptureStarted();

    void onCaptureReset();

    void onCaptureCancelled();
}
