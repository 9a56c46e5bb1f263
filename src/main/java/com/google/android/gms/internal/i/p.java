package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class p extends h.a_2 {
    private final String bjL;
    private final h ceE;

    p(h outer, String adUnitId) {
        // Binds the inherited inner class h.a_2 to the same outer h instance.
        outer.super();
        this.ceE = outer;
        this.bjL = adUnitId;
    }

    @Override
    final void zza() throws RemoteException {
        ceE.ceD.endAdUnitExposure(bjL, bki);
    }
}
