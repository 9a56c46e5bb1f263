/*
 * Runs the delegate's onCreateView for DeferredLifecycleHelper and puts the resulting view inside
 * the frame the helper already returned to its caller, so a delegate that arrives late still fills
 * the same frame on screen.
 */
package com.google.android.gms.c;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class CreateViewAction implements DeferredLifecycleHelper.PendingAction {
    private final DeferredLifecycleHelper helper;

    /**
     * The frame that onCreateView handed back; it is kept so the delegate's view can be inserted
     * later.
     */
    private final FrameLayout frame;
    private final LayoutInflater inflater;
    private final ViewGroup container;
    private final Bundle savedInstanceState;

    CreateViewAction(DeferredLifecycleHelper fragment, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
        this.helper = fragment;
        this.frame = container;
        this.inflater = inflater;
        this.container = parent;
        this.savedInstanceState = savedState;
    }

    @Override
    public final void run(LifecycleDelegate delegate) {
        // Removes the error template added while the delegate was missing, so only the delegate's
        // view remains.
        frame.removeAllViews();
        // The inflater, parent and state are the ones from the original onCreateView call, even
        // when this action is replayed later.
        View delegateView = this.helper.delegate.onCreateView(this.inflater, this.container, this.savedInstanceState);
        frame.addView(delegateView);
    }

    @Override
    public final int getState() {
        // Rank 2; onDestroyView drops this and later calls that are still queued.
        return 2;
    }
}
