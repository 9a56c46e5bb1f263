/*
 * Reports that an activity was resumed to the measurement service. The constructor ties the task
 * to the events' client, and call passes the wrapped activity along with the inherited
 * elapsedRealtime.
 */
package com.google.android.gms.internal.i;

import android.app.Activity;
import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivityResumedTask extends MeasurementClient.ServiceTask {
    private final Activity activity;
    private final MeasurementClient.ActivityEvents events;

    ActivityResumedTask(final MeasurementClient.ActivityEvents outer, final Activity activity) {
        // Makes the task an inner instance of the events' client, whose service call reaches
        // later.
        outer.client.super();
        this.events = outer;
        this.activity = activity;
    }

    @Override
    final void call() throws RemoteException {
        // The activity goes through ObjectWrapper.wrap. The inherited elapsedRealtime is passed, as in the other lifecycle
        // calls.
        events.client.service.onActivityResumed(ObjectWrapper.wrap(activity), elapsedRealtime);
    }
}
