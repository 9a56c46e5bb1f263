/*
 * Relays autofocus results to whichever Handler setHandler last armed. A caller must arm it again
 * before every focus request, or that request's result is dropped.
 */
package com.zbar.lib.camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * Sends the message set last, with obj = whether focus succeeded, after AUTO_FOCUS_INTERVAL_MS,
 * so the receiver asks for the next focus pass at that pace. The handler is forgotten after one
 * message.
 */
final class AutoFocusHandler implements Camera.AutoFocusCallback {
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    void setHandler(Handler autoFocusHandler, int autoFocusMessage) {
        this.autoFocusHandler = autoFocusHandler;
        this.autoFocusMessage = autoFocusMessage;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Read into a local so the null check and the send use the same handler.
        Handler handler = autoFocusHandler;
        if (handler != null) {
            // success is autoboxed into the message's obj, so the receiver reads it as a Boolean.
            handler.sendMessageDelayed(handler.obtainMessage(autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
            autoFocusHandler = null;
        }
    }
}
