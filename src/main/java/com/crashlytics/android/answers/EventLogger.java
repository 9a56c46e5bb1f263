/*
 * Receives named events, each with a Bundle of parameters, for logging.
 */
package com.crashlytics.android.answers;

import android.os.Bundle;

public interface EventLogger {
    void logFabricEvent(String eventName, Bundle eventBundle);
    void logEvent(String appKey, String eventName, Bundle eventBundle);
}
