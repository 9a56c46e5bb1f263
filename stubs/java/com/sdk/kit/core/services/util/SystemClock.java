// Stand-in for the SDK's system clock (not served): the current time in milliseconds.
package com.sdk.kit.core.services.util;

import device.util.CurrentTimeProvider;

public class SystemClock implements CurrentTimeProvider {
    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
