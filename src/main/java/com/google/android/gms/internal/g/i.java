package com.google.android.gms.internal.g;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy whose descriptor must match the remote service.
 */
public final class i extends a_2 implements h
{
    i(final IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
    
    @Override
    public final Location ed(final String s) {
        final Parcel parcelWithToken = this.PR();
        parcelWithToken.writeString(s);
        // The reply is recycled only after the Location has been read from it.
        final Parcel reply = this.do__4(21, parcelWithToken);
        final Location location = z.for_(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }
    
    @Override
    public final void do__3(final u updateData) throws RemoteException {
        final Parcel parcelWithToken = this.PR();
        z.for__2(parcelWithToken, updateData);
        // Codes 59, 75 and 12 must match the remote service's numbering.
        this.if__2(59, parcelWithToken);
    }
    
    @Override
    public final void do__2(final af request) throws RemoteException {
        final Parcel parcelWithToken = this.PR();
        z.for__2(parcelWithToken, request);
        this.if__2(75, parcelWithToken);
    }
    
    @Override
    public final void zza(final boolean b) throws RemoteException {
        final Parcel parcelWithToken = this.PR();
        z.do__2(parcelWithToken, b);
        this.if__2(12, parcelWithToken);
    }
}
