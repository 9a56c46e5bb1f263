/*
 * A queued service task that registers an OnEventListener with the client's measurement service.
 * When run, call scans client.eventListeners for an equal listener. Only if none matches does it
 * wrap the listener in an EventListenerProxy, record the listener and proxy as a pair, and pass
 * the proxy to client.service.
 */
package com.google.android.gms.internal.i;

import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import com.google.android.gms.measurement.internal.OnEventListener;

final class RegisterEventListenerTask extends MeasurementClient.ServiceTask {
    private final OnEventListener listener;
    private final MeasurementClient client;

    RegisterEventListenerTask(final MeasurementClient service, final OnEventListener listener) {
        // The qualified superclass call binds this task to the given client as its enclosing
        // instance, so inherited members come from that client.
        service.super();
        this.client = service;
        this.listener = listener;
    }

    @Override
    final void call() throws RemoteException {
        // Listeners are matched by equals against the first element of each pair. A repeat
        // registration only logs a warning and changes nothing.
        int i = 0;
        while (i < client.eventListeners.size()) {
            if (listener.equals(((Pair) client.eventListeners.get(i)).first)) {
                Log.w(client.logTag, "OnEventListener already registered.");
                return;
            }
            i++;
        }

        // Listener and proxy are stored as a pair, so each listener is wrapped and registered at
        // most once.
        MeasurementClient.EventListenerProxy mMeasurementEventListenerProxy = new MeasurementClient.EventListenerProxy(listener);
        client.eventListeners.add(new Pair(listener, mMeasurementEventListenerProxy));
        // The pair is added before this remote call, so it stays in the list even when the call
        // throws.
        client.service.registerOnMeasurementEventListener(mMeasurementEventListenerProxy);
    }
}
