/*
 * An onCreate call for DeferredLifecycleHelper, run at once or queued, carrying the saved state to
 * pass on.
 */
package com.google.android.gms.c;

import android.os.Bundle;

final class CreateAction implements DeferredLifecycleHelper.PendingAction {
    private final DeferredLifecycleHelper helper;

    /**
     * The bundle that was given to this onCreate, passed on unchanged; it is not the helper's
     * merged savedState.
     */
    private final Bundle savedInstanceState;

    CreateAction(DeferredLifecycleHelper fragment, Bundle savedState) {
        this.helper = fragment;
        this.savedInstanceState = savedState;
    }

    @Override
    public final void run(LifecycleDelegate delegate) {
        this.helper.delegate.onCreate(this.savedInstanceState);
    }

    @Override
    public final int getState() {
        // Rank 1; onDestroy's dropPendingActionsFrom(1) drops this and every later queued call.
        return 1;
    }
}
