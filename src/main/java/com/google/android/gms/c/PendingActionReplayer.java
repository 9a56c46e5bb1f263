/*
 * Receives the newly created delegate for a DeferredLifecycleHelper, stores it on the helper and
 * replays the queued lifecycle calls in the order they were made.
 */
package com.google.android.gms.c;

import java.util.Iterator;

final class PendingActionReplayer implements OnDelegateCreatedListener {
    private final DeferredLifecycleHelper helper;

    PendingActionReplayer(DeferredLifecycleHelper fragment) {
        this.helper = fragment;
    }

    @Override
    public final void onDelegateCreated(LifecycleDelegate host) {
        // The delegate is set before replaying, because the queued actions read delegate. The queue is
        // non-null because runOrQueue creates it before requesting the delegate.
        this.helper.delegate = host;
        // Queue order is call order, so the delegate sees, for example, create before create view
        // before start, minus any calls that teardown dropped.
        for (Iterator<DeferredLifecycleHelper.PendingAction> localIterator = this.helper.pendingActions.iterator(); localIterator.hasNext(); ) {
            DeferredLifecycleHelper.PendingAction localPendingAction = (DeferredLifecycleHelper.PendingAction)localIterator.next();
            localPendingAction.run(this.helper.delegate);
        }
        // Replayed calls and merged state are discarded once delivered.
        this.helper.pendingActions.clear();
        this.helper.savedState = null;
    }
}
