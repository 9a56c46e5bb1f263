/*
 * Forwards an activity's save-instance-state event to the measurement service as a ServiceTask. It
 * passes the wrapped activity, a BundleReceiver for the service's reply, and the boot-relative
 * time captured when the task was built.
 */
package com.google.android.gms.internal.i;

import android.app.Activity;
import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivitySaveInstanceStateTask extends MeasurementClient.ServiceTask {
    private final Activity activity;
    private final BundleReceiver receiver;
    private final MeasurementClient.ActivityEvents events;

    ActivitySaveInstanceStateTask(MeasurementClient.ActivityEvents outer, Activity activity, BundleReceiver savedInstanceState) {
        // This qualified super call binds the inherited ServiceTask to outer's MeasurementClient.
        // The task's clocks are read during this call, not when it runs.
        outer.client.super();
        this.events = outer;
        this.activity = activity;
        this.receiver = savedInstanceState;
    }

    @Override
    final void call() throws RemoteException {
        // Only the activity goes through ObjectWrapper.wrap. receiver is passed as given, together with the
        // inherited elapsedRealtime.
        events.client.service.onActivitySaveInstanceState(ObjectWrapper.wrap(activity), receiver, elapsedRealtime);
    }
}
