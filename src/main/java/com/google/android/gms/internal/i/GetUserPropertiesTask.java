/*
 * Queries the measurement service for user properties, forwarding the app id, property name and
 * include flag as given. The service gets receiver for its reply. If the call throws, the task
 * hands null to receiver itself, so a thread in getBundle returns at once rather than timing out.
 */
package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class GetUserPropertiesTask extends MeasurementClient.ServiceTask {
    private final MeasurementClient client;
    private final String appId;
    private final String propertyName;
    private final boolean includeInternal;
    private final BundleReceiver receiver;

    GetUserPropertiesTask(MeasurementClient owner, String appId, String propertyName, boolean includeInternal, BundleReceiver callback) {
        owner.super();
        client = owner;
        this.appId = appId;
        this.propertyName = propertyName;
        this.includeInternal = includeInternal;
        receiver = callback;
    }

    @Override
    final void call() throws RemoteException {
        // Arguments go out in constructor order: app id, property name, include flag, then
        // callback.
        client.service.getUserProperties(appId, propertyName, includeInternal, receiver);
    }

    /**
     * onFailure passes a null result to the callback.
     */
    @Override
    protected final void onFailure() {
        receiver.onBundle(null);
    }
}
