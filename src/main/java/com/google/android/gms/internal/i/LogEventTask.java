/*
 * Logs one event through the measurement service, passing origin, name, params and both flags
 * unchanged. The event time is the caller's timestamp when one is given; otherwise it is the
 * wall-clock time the task was created.
 */
package com.google.android.gms.internal.i;

import android.os.Bundle;
import android.os.RemoteException;

final class LogEventTask extends MeasurementClient.ServiceTask {
    /**
     * Boxed so that a caller can pass null to select the task's creation time.
     */
    private final Long eventTimestamp;
    private final String origin;
    private final String eventName;
    private final Bundle params;
    private final boolean internal;
    private final boolean realtime;
    private final MeasurementClient client;

    LogEventTask(final MeasurementClient service, final Long ts, final String origin, final String eventName, final Bundle params, final boolean internal, final boolean realtime) {
        service.super();
        this.client = service;
        this.eventTimestamp = ts;
        this.origin = origin;
        this.eventName = eventName;
        this.params = params;
        this.internal = internal;
        this.realtime = realtime;
    }

    @Override
    final void call() throws RemoteException {
        // A null timestamp falls back to the inherited timestamp. Unboxing a null Long directly would
        // throw a NullPointerException.
        long ts = this.eventTimestamp == null ? timestamp : this.eventTimestamp;
        // Uses the wall-clock timestamp, not the elapsedRealtime that the exposure and lifecycle
        // tasks send.
        client.service.logEvent(origin, eventName, params, internal, realtime, ts);
    }
}
