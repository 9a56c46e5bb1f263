/*
 * Requests the current screen class from the measurement service, handing it receiver for the
 * reply. If the call throws, the task stores null in that receiver itself, so a reader returns
 * early.
 */
package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class GetCurrentScreenClassTask extends MeasurementClient.ServiceTask {
    private final MeasurementClient client;
    private final BundleReceiver receiver;

    GetCurrentScreenClassTask(MeasurementClient owner, BundleReceiver callback) {
        owner.super();
        client = owner;
        receiver = callback;
    }

    @Override
    final void call() throws RemoteException {
        client.service.getCurrentScreenClass(receiver);
    }

    /**
     * onFailure passes a null result to the same callback that call forwards.
     */
    @Override
    protected final void onFailure() {
        receiver.onBundle(null);
    }
}
