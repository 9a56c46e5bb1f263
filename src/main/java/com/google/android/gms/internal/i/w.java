package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class w extends h.a_2 {
    private final h ceK;
    private final String bjL;
    private final String zzd;
    private final boolean zze;
    private final oy ceS;

    w(h owner, String appId, String propertyName, boolean includeInternal, oy callback) {
        owner.super();
        ceK = owner;
        bjL = appId;
        zzd = propertyName;
        zze = includeInternal;
        ceS = callback;
    }

    @Override
    final void zza() throws RemoteException {
        // Arguments go out in constructor order: app id, property name, include flag, then
        // callback.
        ceK.ceD.getUserProperties(bjL, zzd, zze, ceS);
    }

    /**
     * TC passes a null result to the callback.
     */
    @Override
    protected final void TC() {
        ceS.strictfp_(null);
    }
}
