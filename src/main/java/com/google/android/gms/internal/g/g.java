package com.google.android.gms.internal.g;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for a fused-location callback in another process; f_2 receives its code 1.
 */
final class g extends BaseProxy implements e_2 {
    g(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final void do__2(b_2 result) throws RemoteException {
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(parcel, result);
        this.transactOneway(1, parcel);
    }
}
