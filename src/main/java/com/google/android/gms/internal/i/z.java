package com.google.android.gms.internal.i;

import android.os.RemoteException;

final class z extends h.a_2 {
    private final h ceY;
    private final String bjL;
    private final oy ceX;

    z(h owner, String appId, oy callback) {
        owner.super();
        ceY = owner;
        bjL = appId;
        ceX = callback;
    }

    @Override
    final void zza() throws RemoteException {
        // The stored app id and callback are forwarded unchanged.
        ceY.ceD.getMaxUserProperties(bjL, ceX);
    }

    /**
     * TC passes a null result to the same callback.
     */
    @Override
    protected final void TC() {
        ceX.strictfp_(null);
    }
}
