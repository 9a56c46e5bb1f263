/*
 * Sends one health-data record to the measurement service: a fixed level, a message and one
 * wrapped payload. The task is built with logging turned off, and it does not override onFailure,
 * so a call that throws leaves no trace in the log.
 */
package com.google.android.gms.internal.i;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class LogHealthDataTask extends MeasurementClient.ServiceTask {
    private final MeasurementClient client;
    private final int level;
    private final String message;
    private final Object payload;
    private final Object extra1;
    private final Object extra2;

    // The level is fixed at 5 and only the message and first object are kept; the other arguments are ignored.
    LogHealthDataTask(MeasurementClient owner, boolean flag, int level, String message, Object payload, Object extra1, Object extra2) {
        // Passing false sets logErrors, which run checks before logging a failure.
        owner.super(false);
        client = owner;
        this.level = 5;
        this.message = message;
        this.payload = payload;
        this.extra1 = null;
        this.extra2 = null;
    }

    @Override
    final void call() throws RemoteException {
        // extra1 and extra2 are never read here; the last two slots are always wrapped nulls, whatever
        // extras the caller passed.
        client.service.logHealthData(level, message, ObjectWrapper.wrap(payload), ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
    }
}
