/*
 * Holds two static references that any class can set or read; each keeps only the last value
 * assigned, and both start out null.
 */
package com.dorvetec.ohbike.push;

import com.zbar.lib.camera.BasePictureCallback;

/**
 * Shared holders: the picture callback the camera uses now, and the receiver of push messages.
 */
public class ScanHolder {
    public static BasePictureCallback scanner;
    public static PushCallback pushCallback;

    public interface PushCallback {
        /**
         * json is {"msg":body,"type":type} of a received push.
         */
        void onPushCustomSuccess(String json);

        void onPushToTicketPage(String requestId, String[] texts);
    }
}
