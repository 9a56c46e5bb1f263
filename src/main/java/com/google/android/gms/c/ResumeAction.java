/*
 * An onResume call for DeferredLifecycleHelper, run at once or queued; it carries no state, only
 * the helper whose delegate it calls.
 */
package com.google.android.gms.c;

final class ResumeAction implements DeferredLifecycleHelper.PendingAction {
    private final DeferredLifecycleHelper helper;

    ResumeAction(DeferredLifecycleHelper fragment) {
        this.helper = fragment;
    }

    @Override
    public final void run(LifecycleDelegate delegate) {
        this.helper.delegate.onResume();
    }

    @Override
    public final int getState() {
        // Rank 5; onPause drops this if still queued.
        return 5;
    }
}
