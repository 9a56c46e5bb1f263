package com.google.android.gms.internal.i;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

final class y extends h.a_2 {
    private final h ceW;
    private final int zzc;
    private final String zzd;
    private final Object ceT;
    private final Object ceU;
    private final Object ceV;

    // The level is fixed at 5 and only the message and first object are kept; the other arguments are ignored.
    y(h owner, boolean flag, int level, String message, Object payload, Object extra1, Object extra2) {
        owner.super(false);
        ceW = owner;
        zzc = 5;
        zzd = message;
        ceT = payload;
        ceU = null;
        ceV = null;
    }

    @Override
    final void zza() throws RemoteException {
        // ceU and ceV are never read here; the last two slots are always wrapped nulls, whatever
        // extras the caller passed.
        ceW.ceD.logHealthData(zzc, zzd, ObjectWrapper.wrap(ceT), ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
    }
}
