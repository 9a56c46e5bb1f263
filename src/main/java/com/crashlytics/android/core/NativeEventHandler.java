/*
 * Inherits all of JavaEventHandler's behaviour: one POST per file, and removal of the report once
 * every file succeeds.
 */
package com.crashlytics.android.core;

import fabric.core.services.network.HttpRequestFactory;

/**
 * Sends native crash reports the way Java ones are sent.
 */
class NativeEventHandler extends JavaEventHandler {
    NativeEventHandler(String url, HttpRequestFactory requestFactory) {
        super(url, requestFactory);
    }
}
