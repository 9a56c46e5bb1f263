/*
 * Packages one setUserProperty call as a service task. The constructor stores the app id, name,
 * value and persistent switch, and call forwards them with the timestamp inherited from the task
 * base. Any value type is accepted because it crosses to the service wrapped as an ObjectWrapper.
 */
package com.google.android.gms.internal.i;

import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

final class SetUserPropertyTask extends MeasurementClient.ServiceTask {
    private final String appId;
    private final boolean persistent;
    private final String name;
    private final Object value;
    private final MeasurementClient client;

    SetUserPropertyTask(final MeasurementClient service, final String appId, final String name, final Object value, final boolean persistent) {
        service.super();
        this.client = service;
        this.appId = appId;
        this.name = name;
        this.value = value;
        this.persistent = persistent;
    }

    @Override
    final void call() throws RemoteException {
        // Uses the arguments captured at construction. The value goes through ObjectWrapper.wrap, and the
        // inherited timestamp is appended.
        client.service.setUserProperty(appId, this.name, ObjectWrapper.wrap(this.value), persistent, timestamp);
    }
}
