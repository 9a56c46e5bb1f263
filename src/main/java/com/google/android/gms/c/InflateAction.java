/*
 * An onInflate call for DeferredLifecycleHelper, run at once or queued, keeping the activity,
 * attribute bundle and saved state until the delegate exists.
 */
package com.google.android.gms.c;

import android.app.Activity;
import android.os.Bundle;

final class InflateAction implements DeferredLifecycleHelper.PendingAction {
    private final DeferredLifecycleHelper helper;

    /**
     * Held until replay, so the queue keeps this activity referenced while the delegate is
     * missing.
     */
    private final Activity activity;

    private final Bundle attrs;

    private final Bundle savedInstanceState;

    InflateAction(DeferredLifecycleHelper fragment, Activity activity, Bundle attrs, Bundle savedInstanceState) {
        this.helper = fragment;
        this.activity = activity;
        this.attrs = attrs;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public final void run(LifecycleDelegate delegate) {
        this.helper.delegate.onInflate(this.activity, this.attrs, this.savedInstanceState);
    }

    @Override
    public final int getState() {
        // Rank 0 is below every dropPendingActionsFrom argument (the lowest is 1), so this call is never dropped.
        return 0;
    }
}
