/*
 * Sends the end-exposure call for one ad unit id to the measurement service, mirroring
 * BeginAdUnitExposureTask. The call carries the boot-relative time recorded when this task was
 * built.
 */
package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class EndAdUnitExposureTask extends MeasurementClient.ServiceTask {
    private final String adUnitId;
    private final MeasurementClient client;

    EndAdUnitExposureTask(MeasurementClient outer, String adUnitId) {
        // Binds the inherited inner class MeasurementClient.ServiceTask to the same outer MeasurementClient instance.
        outer.super();
        this.client = outer;
        this.adUnitId = adUnitId;
    }

    @Override
    final void call() throws RemoteException {
        client.service.endAdUnitExposure(adUnitId, elapsedRealtime);
    }
}
