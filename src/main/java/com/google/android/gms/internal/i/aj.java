package com.google.android.gms.internal.i;

import android.app.Activity;
import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

final class aj extends h.a_2 {
    private final Activity ceO;
    private final h.b_2 cfb;

    aj(final h.b_2 outer, final Activity activity) {
        outer.this$0.super();
        this.cfb = outer;
        this.ceO = activity;
    }

    @Override
    final void zza() throws RemoteException {
        // The activity goes through ObjectWrapper.wrap. The inherited bki is passed, as in the other lifecycle
        // calls.
        cfb.this$0.ceD.onActivityStopped(ObjectWrapper.wrap(ceO), bki);
    }
}
