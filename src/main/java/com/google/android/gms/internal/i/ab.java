package com.google.android.gms.internal.i;

import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;
import com.google.android.gms.measurement.internal.OnEventListener;

final class ab extends h.a_2 {
    private final OnEventListener ceZ;
    private final h ceE;

    ab(final h service, final OnEventListener listener) {
        service.super();
        this.ceE = service;
        this.ceZ = listener;
    }

    @Override
    final void zza() throws RemoteException {
        // Listeners are matched by equals against the first element of each pair. A repeat
        // registration only logs a warning and changes nothing.
        int i = 0;
        while (i < ceE.bkl.size()) {
            if (ceZ.equals(((Pair) ceE.bkl.get(i)).first)) {
                Log.w(ceE.bjL, "OnEventListener already registered.");
                return;
            }
            i++;
        }

        // Listener and proxy are stored as a pair, so each listener is wrapped and registered at
        // most once.
        h.c_2 mMeasurementEventListenerProxy = new h.c_2(ceZ);
        ceE.bkl.add(new Pair(ceZ, mMeasurementEventListenerProxy));
        ceE.ceD.registerOnMeasurementEventListener(mMeasurementEventListenerProxy);
    }
}
