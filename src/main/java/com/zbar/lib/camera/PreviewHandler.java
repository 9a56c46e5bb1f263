/*
 * Delivers a camera preview frame to whoever asked last, as a message whose arg1 and arg2 are the
 * preview width and height and whose obj is the frame bytes; DecodeHandler reads it in that form.
 * setHandler arms it for one frame, and onPreviewFrame sends the frame and disarms it.
 */
package com.zbar.lib.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to the handler set last, as (what, width, height, data). Width and
 * height are the preview size in the sensor's landscape orientation. The handler is forgotten
 * after one frame, so each frame has to be asked for again.
 */
final class PreviewHandler implements Camera.PreviewCallback {
    private final CameraConfigManager configManager;
    /**
     * When false, the callback unregisters itself from the camera on every frame.
     */
    private final boolean useOneShotPreview;
    private Handler previewHandler;
    /**
     * The message what sent with the frame; it is always paired with previewHandler.
     */
    private int previewMessage;

    PreviewHandler(CameraConfigManager configManager, boolean useOneShotPreview) {
        this.configManager = configManager;
        this.useOneShotPreview = useOneShotPreview;
    }

    void setHandler(Handler previewHandler, int previewMessage) {
        this.previewHandler = previewHandler;
        this.previewMessage = previewMessage;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Read on every frame, because applyParameters can change the size.
        Point cameraResolution = configManager.getCameraResolution();
        // A repeating callback is removed here, so it too delivers one frame per request.
        if (!useOneShotPreview) {
            camera.setPreviewCallback(null);
        }
        Handler handler = previewHandler;
        // If no handler is armed, or no size has been picked yet, the frame is dropped; in the
        // second case the handler stays armed.
        if (handler != null && cameraResolution != null) {
            handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data).sendToTarget();
            // Cleared after sending, so no further frame is sent until setHandler is called again.
            previewHandler = null;
        }
    }
}
