package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class r extends h.a_2 {
    private final h ceE;
    private final oy ceQ;

    r(h owner, oy callback) {
        owner.super();
        ceE = owner;
        ceQ = callback;
    }

    @Override
    final void zza() throws RemoteException {
        ceE.ceD.getCachedAppInstanceId(ceQ);
    }

    @Override
    protected final void TC() {
        ceQ.strictfp_(null);
    }
}
