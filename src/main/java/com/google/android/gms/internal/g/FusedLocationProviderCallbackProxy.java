/*
 * Sends a FusedLocationProviderResult across a binder to the matching stub.
 */
package com.google.android.gms.internal.g;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for a fused-location callback in another process; FusedLocationProviderCallbackStub receives its code 1.
 */
final class FusedLocationProviderCallbackProxy extends BaseProxy implements IFusedLocationProviderCallback {
    FusedLocationProviderCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

    @Override
    public final void onFusedLocationProviderResult(FusedLocationProviderResult result) throws RemoteException {
        // Starts the parcel with the descriptor token, which the receiving stub checks before
        // dispatching.
        Parcel parcel = this.obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(parcel, result);
        // The call is one-way, so it returns without waiting for the other side or reading a
        // reply.
        this.transactOneway(1, parcel);
    }
}
