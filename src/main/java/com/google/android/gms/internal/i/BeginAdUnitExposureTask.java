/*
 * Sends the begin-exposure call for one ad unit id to the measurement service. The call carries
 * the boot-relative time captured when the task was created, not when it runs.
 */
package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class BeginAdUnitExposureTask extends MeasurementClient.ServiceTask {
    private final MeasurementClient client;
    private final String adUnitId;

    BeginAdUnitExposureTask(MeasurementClient owner, String appId) {
        owner.super();
        client = owner;
        adUnitId = appId;
    }

    @Override
    final void call() throws RemoteException {
        // elapsedRealtime is inherited from the base class, not set in this constructor.
        client.service.beginAdUnitExposure(adUnitId, elapsedRealtime);
    }
}
