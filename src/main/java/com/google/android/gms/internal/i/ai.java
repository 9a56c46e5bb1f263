package com.google.android.gms.internal.i;

import android.app.Activity;
import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ai extends h.a_2 {
    private final Activity ceO;
    private final oy ceX;
    private final h.b_2 cfd;

    ai(h.b_2 outer, Activity activity, oy savedInstanceState) {
        outer.this$0.super();
        this.cfd = outer;
        this.ceO = activity;
        this.ceX = savedInstanceState;
    }

    @Override
    final void zza() throws RemoteException {
        // Only the activity goes through ObjectWrapper.wrap. ceX is passed as given, together with the
        // inherited bki.
        cfd.this$0.ceD.onActivitySaveInstanceState(ObjectWrapper.wrap(ceO), ceX, bki);
    }
}
