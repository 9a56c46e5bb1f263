/*
 * Requests the cached app instance id from the measurement service and gives it receiver for the
 * answer.
 */
package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class GetCachedAppInstanceIdTask extends MeasurementClient.ServiceTask {
    private final MeasurementClient client;
    private final BundleReceiver receiver;

    GetCachedAppInstanceIdTask(MeasurementClient owner, BundleReceiver callback) {
        owner.super();
        client = owner;
        receiver = callback;
    }

    @Override
    final void call() throws RemoteException {
        client.service.getCachedAppInstanceId(receiver);
    }

    @Override
    protected final void onFailure() {
        // Wakes a thread blocked in receiver.getBundle with null when the call fails, instead of
        // leaving it to time out.
        receiver.onBundle(null);
    }
}
