// Stand-in for the SDK's system clock (not served): the current time in milliseconds.
package com.sdk.kit.core.services.util;

import device.util.ByteCountSource;

public class SystemClock implements ByteCountSource {
    @Override
    public long aoA() {
        return System.currentTimeMillis();
    }
}
