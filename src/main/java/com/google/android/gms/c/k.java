package com.google.android.gms.c;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * The error template's button: starts the intent that resolves the error, if anything can.
 */
final class k implements View.OnClickListener {
    private final Context bBT;
    private final Intent bBU;

    k(Context context, Intent intent) {
        this.bBT = context;
        this.bBU = intent;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.bBT.startActivity(this.bBU);
        } catch (ActivityNotFoundException e) {
            Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e);
        }
    }
}
