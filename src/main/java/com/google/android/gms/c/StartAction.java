/*
 * An onStart call for DeferredLifecycleHelper, run at once or queued, holding only the helper
 * whose delegate field it calls.
 */
package com.google.android.gms.c;

final class StartAction implements DeferredLifecycleHelper.PendingAction {
    private final DeferredLifecycleHelper helper;

    StartAction(DeferredLifecycleHelper fragment) {
        this.helper = fragment;
    }

    @Override
    public final void run(LifecycleDelegate delegate) {
        this.helper.delegate.onStart();
    }

    @Override
    public final int getState() {
        // Rank 4; onStop drops this if still queued.
        return 4;
    }
}
