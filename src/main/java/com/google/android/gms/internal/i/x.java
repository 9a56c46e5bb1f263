package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class x extends h.a_2 {
    private final h ceE;
    private final oy ceQ;

    x(h owner, oy callback) {
        owner.super();
        ceE = owner;
        ceQ = callback;
    }

    @Override
    final void zza() throws RemoteException {
        ceE.ceD.getCurrentScreenClass(ceQ);
    }

    /**
     * TC passes a null result to the same callback that zza forwards.
     */
    @Override
    protected final void TC() {
        ceQ.strictfp_(null);
    }
}
