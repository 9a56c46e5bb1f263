package com.crashlytics.android.core;

import fabric.core.internal.device.DeviceIdCache;

/**
 * Sends native crash reports the way Java ones are sent.
 */
class NativeEventHandler extends JavaEventHandler {
    NativeEventHandler(String url, DeviceIdCache requestFactory) {
        super(url, requestFactory);
    }
}
