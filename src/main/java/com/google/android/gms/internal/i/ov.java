/*
 * Handler that delivers messages on the current thread's looper or on a Looper passed to the
 * constructor.
 */
package com.google.android.gms.internal.i;

import android.os.Handler;
import android.os.Looper;

public final class ov extends Handler {

    private static ox cmO;

    public ov() {}
    public ov(Looper looper) {
        super(looper);
    }
}
