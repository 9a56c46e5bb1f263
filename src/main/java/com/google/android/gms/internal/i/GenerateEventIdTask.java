/*
 * Asks the measurement service to generate an event id and hands it receiver for the reply. If the
 * call throws, the task sends null to receiver itself, so a thread blocked in getBundle wakes with
 * null instead of waiting out its timeout.
 */
package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class GenerateEventIdTask extends MeasurementClient.ServiceTask {
    private final MeasurementClient client;
    private final BundleReceiver receiver;

    GenerateEventIdTask(MeasurementClient owner, BundleReceiver callback) {
        owner.super();
        client = owner;
        receiver = callback;
    }

    @Override
    final void call() throws RemoteException {
        client.service.generateEventId(receiver);
    }

    /**
     * onFailure passes a null result to the same callback that call forwards.
     */
    @Override
    protected final void onFailure() {
        receiver.onBundle(null);
    }
}
