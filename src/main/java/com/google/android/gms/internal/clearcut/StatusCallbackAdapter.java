/*
 * Passes the Status delivered to onResult, unchanged, to the wrapped ClearcutCallback's setResult.
 */
package com.google.android.gms.internal.clearcut;

import com.google.android.gms.common.api.Status;

final class StatusCallbackAdapter
extends ResultCallback {
    private final ClearcutCallback callback;

    StatusCallbackAdapter(ClearcutCallback clearcutCallback) {
        this.callback = clearcutCallback;
    }

    @Override
    public final void onResult(Status status) {
        this.callback.setResult(status);
    }
}
