/*
 * Holds the context and resolution intent from showGooglePlayUnavailableMessage and launches the
 * intent when the button is clicked.
 */
package com.google.android.gms.c;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * The error template's button: starts the intent that resolves the error, if anything can.
 */
final class ResolutionClickListener implements View.OnClickListener {
    private final Context context;
    private final Intent intent;

    ResolutionClickListener(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.context.startActivity(this.intent);
        } catch (ActivityNotFoundException e) {
            // A missing target activity is only logged, so the click has no other effect and the
            // template stays as it is.
            Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
        }
    }
}
