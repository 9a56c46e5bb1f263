/*
 * Takes CreateAppSpiCall's constructor arguments unchanged and overrides only method(), which
 * answers PUT.
 */
package io.fabric.settings;

import fabric.core.Kit;
import fabric.core.services.network.HttpRequestFactory;

/**
 * Updates the app's record at the server: the same data as creating it, sent with PUT.
 */
public class UpdateAppSpiCall extends CreateAppSpiCall {
    public UpdateAppSpiCall(Kit kit, String hostOverride, String url, HttpRequestFactory requestFactory) {
        super(kit, hostOverride, url, requestFactory);
    }

    @Override
    String method() {
        return "PUT";
    }
}
