/*
 * Reports an activity's creation to the measurement service as a client task. The constructor
 * binds the task to the outer client through the qualified super call. call then forwards the
 * wrapped activity, a filtered copy of the saved state and the inherited elapsedRealtime.
 */
package com.google.android.gms.internal.i;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ActivityCreatedTask extends MeasurementClient.ServiceTask {
    private final Activity activity;
    private final Bundle savedState;
    private final MeasurementClient.ActivityEvents events;

    ActivityCreatedTask(final MeasurementClient.ActivityEvents outer, final Bundle savedState, final Activity activity) {
        // The qualified super call makes this task an inner instance of the events' client, which
        // call later reaches as events.client.
        outer.client.super();
        this.events = outer;
        this.savedState = savedState;
        this.activity = activity;
    }

    @Override
    final void call() throws RemoteException {
        // With no saved state the call receives null, not an empty bundle.
        Bundle bundle = null;
        if (savedState != null) {
            // Only the screen service bundle is passed on from the saved state.
            bundle = new Bundle();
            // Example: saved state that holds only other keys gives an empty bundle, not null.
            if (savedState.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = savedState.get("com.google.app_measurement.screen_service");
                // A value of any other type under this key is dropped. That leaves an empty bundle
                // rather than null.
                if (obj instanceof Bundle) {
                    bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
        }
        events.client.service.onActivityCreated(ObjectWrapper.wrap(activity), bundle, elapsedRealtime);
    }
}
