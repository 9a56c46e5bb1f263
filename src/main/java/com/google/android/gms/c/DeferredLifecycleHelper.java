/*
 * Forwards lifecycle calls to a delegate that may not exist yet. Until createDelegate delivers
 * one, each setup call becomes a ranked PendingAction in pendingActions, its saved state is merged
 * into savedState, and the delegate is requested again. Teardown calls instead remove queued
 * actions by rank. When PendingActionReplayer receives the delegate, it sets delegate, runs the
 * queue in order and clears both the queue and the state. onCreateView always returns a new frame,
 * which shows an error template until the delegate's view replaces it.
 */
package com.google.android.gms.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Defers lifecycle calls until the delegate has been created.
 */
public abstract class DeferredLifecycleHelper<T extends LifecycleDelegate> {

    /** The delegate, once it has been created */
    T delegate;
    /** State saved while the delegate is not yet created */
    Bundle savedState;
    /** Linked list of pending lifecycle calls */
    LinkedList<PendingAction> pendingActions;
    /** Callback for when the delegate becomes available */
    private final OnDelegateCreatedListener<T> onDelegateCreatedListener = new PendingActionReplayer(this);

    /**
     * Null until the replayer has received a delegate; callers must handle that case.
     */
    public T getDelegate() {
        return this.delegate;
    }

    /**
     * Subclasses obtain the delegate and pass it to the callback's onDelegateCreated. This is
     * called on every deferred call, so an implementation must cope with repeated requests while
     * one is still pending.
     */
    protected abstract void createDelegate(OnDelegateCreatedListener<T> callback);

    /**
     * Runs the call at once if the delegate exists. Otherwise it queues the call, merges its saved
     * state, and asks for the delegate again; this happens on every deferred call, not only the
     * first.
     */
    private void runOrQueue(Bundle savedState, PendingAction action) {
        /** If the delegate is created */
        if (this.delegate != null) {
            action.run(this.delegate);
        } else {
            // Save calls if the delegate isn't created
            if (pendingActions == null) {
                pendingActions = new LinkedList<PendingAction>();
            }
            // Appended at the tail, so the queue keeps call order and ranks rise along it in a
            // normal lifecycle, which dropPendingActionsFrom relies on.
            pendingActions.add(action);

            if (savedState != null) {
                if (this.savedState == null) {
                    // The first non-null state is cloned so that later changes to the caller's
                    // bundle don't reach the stored copy. Later states overwrite earlier keys of
                    // the same name.
                    this.savedState = (Bundle) savedState.clone();
                } else {
                    this.savedState.putAll(savedState);
                }
            }

            // Start the initialization process.
            createDelegate(onDelegateCreatedListener);
        }
    }

    /**
     * Drops queued calls from the tail while their rank is at least the given one, so a teardown
     * cancels the setup steps it undoes. Example: with ranks 1,2,4,5 queued, dropPendingActionsFrom(4) removes 5 and 4
     * and leaves 1,2.
     */
    private final void dropPendingActionsFrom(int state) {
        while (!this.pendingActions.isEmpty() && this.pendingActions.getLast().getState() >= state)
            this.pendingActions.removeLast();
    }

    /**
     * A hook for subclasses to show their own placeholder; by default it builds the standard error
     * template.
     */
    protected void handleGooglePlayUnavailable(FrameLayout frame) {
        showGooglePlayUnavailableMessage(frame);
    }

    /** Show a template to tell the user an error occurred */
    public static void showGooglePlayUnavailableMessage(FrameLayout frame) {
        com.google.android.gms.common.GoogleApiAvailability availability = com.google.android.gms.common.GoogleApiAvailability.getInstance();
        Context context = frame.getContext();
        // The availability code picks the title, the button text and the resolution intent used
        // below.
        int errorCode = availability.isGooglePlayServicesAvailable(context);
        String errorTitle = com.google.android.gms.common.internal.ConnectionErrorMessages.getErrorTitle(context, errorCode);
        String errorButtonText = com.google.android.gms.common.internal.ConnectionErrorMessages.getErrorButtonText(context, errorCode);
        LinearLayout container = new LinearLayout(frame.getContext());
        // Vertical layout, with wrap-content sizes.
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        frame.addView(container);
        TextView message = new TextView(frame.getContext());
        message.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        message.setText(errorTitle);
        container.addView(message);
        // The button is added only when there is an intent that resolves the error.
        Intent intent = availability.getErrorResolutionIntent(context, errorCode, null);
        if (intent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            button.setText(errorButtonText);
            container.addView(button);
            button.setOnClickListener(new ResolutionClickListener(context, intent));
        }
    }

    public void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState) {
        runOrQueue(savedInstanceState, new InflateAction(this, activity, attrs, savedInstanceState));
    }

    public void onCreate(Bundle savedInstanceState) {
        runOrQueue(savedInstanceState, new CreateAction(this, savedInstanceState));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new frame on every call; the caller receives it whether or not the delegate exists
        // yet.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        runOrQueue(savedInstanceState, new CreateViewAction(this, frame, inflater, container, savedInstanceState));
        // The delegate may still be missing after the call. In that case the error template fills
        // the frame until the queued CreateViewAction clears it.
        if (delegate == null) {
            /** Show the error state while the delegate is not created */
            handleGooglePlayUnavailable(frame);
        }
        return frame;
    }

    public void onStart() {
        // Start and resume carry no state, so nothing is merged.
        runOrQueue((Bundle) null, new StartAction(this));
    }

    public void onResume() {
        runOrQueue((Bundle) null, new ResumeAction(this));
    }

    public void onPause() {
        if (delegate != null) {
            delegate.onPause();
        } else {
            // Without a delegate, this cancels a queued resume (rank 5); earlier setup calls stay
            // queued.
            dropPendingActionsFrom(5);
        }
    }

    public void onStop() {
        if (delegate != null) {
            delegate.onStop();
        } else {
            // Cancels a queued start and any resume after it (ranks 4 and up).
            dropPendingActionsFrom(4);
        }
    }

    public void onDestroyView() {
        if (delegate != null) {
            delegate.onDestroyView();
        } else {
            // Cancels the queued view creation and any later start and resume, so the frame keeps
            // its error template.
            dropPendingActionsFrom(2);
        }
    }

    public void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        } else {
            // Cancels everything except a queued onInflate, which has rank 0.
            dropPendingActionsFrom(1);
        }
    }

    /**
     * Without a delegate, the state merged from deferred calls is passed on so it isn't lost.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
        } else if (savedState != null) {
            // Copies the merged state into outState so a later onCreate can receive it.
            outState.putAll(savedState);
        }
    }

    /**
     * Low-memory calls are neither queued nor replayed.
     */
    public void onLowMemory() {
        if (delegate != null) {
            delegate.onLowMemory();
        }
    }

    /**
     * A deferred lifecycle call with a rank: 0 inflate, 1 create, 2 create view, 4 start, 5
     * resume. The implementations call methods on the helper's delegate field rather than on the
     * argument, which is the same object at both call sites.
     */
    interface PendingAction {
        public abstract void run(LifecycleDelegate delegate);

        public abstract int getState();
    }
}
