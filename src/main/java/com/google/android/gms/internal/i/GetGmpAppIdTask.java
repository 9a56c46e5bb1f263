/*
 * Requests the app id from the measurement service and gives it receiver for the reply. On
 * failure, null goes to receiver, so a blocked reader wakes early.
 */
package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class GetGmpAppIdTask extends MeasurementClient.ServiceTask {
    private final MeasurementClient client;
    private final BundleReceiver receiver;

    GetGmpAppIdTask(MeasurementClient owner, BundleReceiver callback) {
        owner.super();
        client = owner;
        receiver = callback;
    }

    @Override
    final void call() throws RemoteException {
        client.service.getGmpAppId(receiver);
    }

    /**
     * onFailure passes a null result to the same callback that call forwards.
     */
    @Override
    protected final void onFailure() {
        receiver.onBundle(null);
    }
}
