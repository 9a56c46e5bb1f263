package io.fabric.settings;

import fabric.core.Kit;
import fabric.core.internal.device.DeviceIdCache;

/**
 * Updates the app's record at the server: the same data as creating it, sent with PUT.
 */
public class y extends h {
    public y(Kit kit, String hostOverride, String url, DeviceIdCache requestFactory) {
        super(kit, hostOverride, url, requestFactory);
    }

    @Override
    String method() {
        return "PUT";
    }
}
