/*
 * Asks the measurement service for the maximum user properties of one app id, handing it receiver
 * for the reply. Because onFailure sends null to that receiver, a caller blocked in getBundle
 * wakes with null when the call throws.
 */
package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class GetMaxUserPropertiesTask extends MeasurementClient.ServiceTask {
    private final MeasurementClient client;
    private final String appId;
    private final BundleReceiver receiver;

    GetMaxUserPropertiesTask(MeasurementClient owner, String appId, BundleReceiver callback) {
        owner.super();
        client = owner;
        this.appId = appId;
        receiver = callback;
    }

    @Override
    final void call() throws RemoteException {
        // The stored app id and callback are forwarded unchanged.
        client.service.getMaxUserProperties(appId, receiver);
    }

    /**
     * onFailure passes a null result to the same callback.
     */
    @Override
    protected final void onFailure() {
        receiver.onBundle(null);
    }
}
