package com.google.android.gms.internal.i;

import android.os.RemoteException;
import com.google.android.gms.dynamic.ObjectWrapper;

final class ac extends h.a_2 {
    private final String bjL;
    private final boolean zzf;
    private final String zzd;
    private final Object ceT;
    private final h ceK;

    ac(final h service, final String appId, final String name, final Object value, final boolean persistent) {
        service.super();
        this.ceK = service;
        this.bjL = appId;
        this.zzd = name;
        this.ceT = value;
        this.zzf = persistent;
    }

    @Override
    final void zza() throws RemoteException {
        // Uses the arguments captured at construction. The value goes through ObjectWrapper.wrap, and the
        // inherited bka is appended.
        ceK.ceD.setUserProperty(bjL, this.zzd, ObjectWrapper.wrap(this.ceT), zzf, bka);
    }
}
