/*
 * Packages one call to client.service.setDataCollectionEnabled as a service task, bound to the
 * client through the qualified super call, so it can be queued and run later against that client's
 * service.
 */
package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class SetDataCollectionEnabledTask extends MeasurementClient.ServiceTask {
    private final boolean enabled;
    private final MeasurementClient client;

    SetDataCollectionEnabledTask(final MeasurementClient service, final boolean enabled) {
        service.super();
        this.client = service;
        this.enabled = enabled;
    }

    @Override
    final void call() throws RemoteException {
        // Sends the flag captured at construction, not a value read at run time.
        client.service.setDataCollectionEnabled(enabled);
    }
}
