package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class q extends h.a_2 {
    private final h ceE;
    private final String bjL;

    q(h owner, String appId) {
        owner.super();
        ceE = owner;
        bjL = appId;
    }

    @Override
    final void zza() throws RemoteException {
        // bki is inherited from the base class, not set in this constructor.
        ceE.ceD.beginAdUnitExposure(bjL, bki);
    }
}
