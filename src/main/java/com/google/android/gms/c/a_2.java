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
public abstract class a_2<T extends c_2> {

    /** The delegate, once it has been created */
    T bBH;
    /** State saved while the delegate is not yet created */
    Bundle bBI;
    /** Linked list of pending lifecycle calls */
    LinkedList<a_3> bBJ;
    /** Callback for when the delegate becomes available */
    private final e_2<T> bBK = new g(this);

    public T PN() {
        return this.bBH;
    }

    protected abstract void do__5(e_2<T> callback);

    /**
     * Runs the call at once if the delegate exists. Otherwise it queues the call, merges its saved
     * state, and asks for the delegate again; this happens on every deferred call, not only the
     * first.
     */
    private void do__2(Bundle savedState, a_3 action) {
        /** If the delegate is created */
        if (this.bBH != null) {
            action.do__2(this.bBH);
        } else {
            // Save calls if the delegate isn't created
            if (bBJ == null) {
                bBJ = new LinkedList<a_3>();
            }
            bBJ.add(action);

            if (savedState != null) {
                if (this.bBI == null) {
                    // The first non-null state is cloned so that later changes to the caller's
                    // bundle don't reach the stored copy. Later states overwrite earlier keys of
                    // the same name.
                    this.bBI = (Bundle) savedState.clone();
                } else {
                    this.bBI.putAll(savedState);
                }
            }

            // Start the initialization process.
            do__5(bBK);
        }
    }

    /**
     * Drops queued calls from the tail while their rank is at least the given one, so a teardown
     * cancels the setup steps it undoes. Example: with ranks 1,2,4,5 queued, gx(4) removes 5 and 4
     * and leaves 1,2.
     */
    private final void gx(int state) {
        while (!this.bBJ.isEmpty() && this.bBJ.getLast().getState() >= state)
            this.bBJ.removeLast();
    }

    protected void do__4(FrameLayout frame) {
        if__2(frame);
    }

    /** Show a template to tell the user an error occurred */
    public static void if__2(FrameLayout frame) {
        com.google.android.gms.common.d_2 availability = com.google.android.gms.common.d_2.Mf();
        Context context = frame.getContext();
        int errorCode = availability.isGooglePlayServicesAvailable(context);
        String errorTitle = com.google.android.gms.common.internal.f_2.import_(context, errorCode);
        String errorButtonText = com.google.android.gms.common.internal.f_2.public_(context, errorCode);
        LinearLayout container = new LinearLayout(frame.getContext());
        // Vertical layout, with wrap-content sizes (-2).
        container.setOrientation(1);
        container.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        frame.addView(container);
        TextView message = new TextView(frame.getContext());
        message.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        message.setText(errorTitle);
        container.addView(message);
        // The button is added only when there is an intent that resolves the error.
        Intent intent = availability.for_(context, errorCode, null);
        if (intent != null) {
            Button button = new Button(context);
            button.setId(android.R.id.button1);
            button.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
            button.setText(errorButtonText);
            container.addView(button);
            button.setOnClickListener(new k(context, intent));
        }
    }

    public void do__3(Activity activity, Bundle attrs, Bundle savedInstanceState) {
        do__2(savedInstanceState, new h(this, activity, attrs, savedInstanceState));
    }

    public void onCreate(Bundle savedInstanceState) {
        do__2(savedInstanceState, new i(this, savedInstanceState));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        do__2(savedInstanceState, new j(this, frame, inflater, container, savedInstanceState));
        // The delegate may still be missing after the call. In that case the error template fills
        // the frame until the queued j action clears it.
        if (bBH == null) {
            /** Show the error state while the delegate is not created */
            do__4(frame);
        }
        return frame;
    }

    public void onStart() {
        do__2((Bundle) null, new l(this));
    }

    public void onResume() {
        do__2((Bundle) null, new m(this));
    }

    public void onPause() {
        if (bBH != null) {
            bBH.onPause();
        } else {
            gx(5);
        }
    }

    public void onStop() {
        if (bBH != null) {
            bBH.onStop();
        } else {
            gx(4);
        }
    }

    public void onDestroyView() {
        if (bBH != null) {
            bBH.onDestroyView();
        } else {
            gx(2);
        }
    }

    public void onDestroy() {
        if (bBH != null) {
            bBH.onDestroy();
        } else {
            gx(1);
        }
    }

    /**
     * Without a delegate, the state merged from deferred calls is passed on so it isn't lost.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (bBH != null) {
            bBH.onSaveInstanceState(outState);
        } else if (bBI != null) {
            outState.putAll(bBI);
        }
    }

    /**
     * Low-memory calls are neither queued nor replayed.
     */
    public void onLowMemory() {
        if (bBH != null) {
            bBH.onLowMemory();
        }
    }

    interface a_3 {
        public abstract void do__2(c_2 delegate);

        public abstract int getState();
    }
}
