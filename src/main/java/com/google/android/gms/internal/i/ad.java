package com.google.android.gms.internal.i;

import android.os.Bundle;
import android.os.RemoteException;

final class ad extends h.a_2 {
    private final Long bkg;
    private final String zzd;
    private final String zze;
    private final Bundle ceJ;
    private final boolean zzg;
    private final boolean zzh;
    private final h cfa;

    ad(final h service, final Long ts, final String origin, final String eventName, final Bundle params, final boolean internal, final boolean realtime) {
        service.super();
        this.cfa = service;
        this.bkg = ts;
        this.zzd = origin;
        this.zze = eventName;
        this.ceJ = params;
        this.zzg = internal;
        this.zzh = realtime;
    }

    @Override
    final void zza() throws RemoteException {
        // A null timestamp falls back to the inherited bka. Unboxing a null Long directly would
        // throw a NullPointerException.
        long ts = this.bkg == null ? bka : this.bkg;
        cfa.ceD.logEvent(zzd, zze, ceJ, zzg, zzh, ts);
    }
}
