package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class aa extends h.a_2 {
    private final boolean cev;
    private final h ceE;

    aa(final h service, final boolean enabled) {
        service.super();
        this.ceE = service;
        this.cev = enabled;
    }

    @Override
    final void zza() throws RemoteException {
        // Sends the flag captured at construction, not a value read at run time.
        ceE.ceD.setDataCollectionEnabled(cev);
    }
}
