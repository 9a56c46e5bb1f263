/*
 * Client side of IGoogleLocationManagerService. Each method writes the descriptor token and its
 * argument, then makes a blocking transaction whose code selects the remote method.
 * getLastLocation reads a Location back from the reply, and the others read only the exception
 * status.
 */
package com.google.android.gms.internal.g;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy whose descriptor must match the remote service.
 */
public final class GoogleLocationManagerServiceProxy extends BaseProxy implements IGoogleLocationManagerService
{
    GoogleLocationManagerServiceProxy(final IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
    
    @Override
    public final Location getLastLocation(final String s) {
        final Parcel parcelWithToken = this.obtainAndWriteInterfaceToken();
        parcelWithToken.writeString(s);
        // The reply is recycled only after the Location has been read from it.
        final Parcel reply = this.transactAndReadException(21, parcelWithToken);
        // The Location is decoded with Location.CREATOR from the reply that the service wrote.
        final Location location = Codecs.createParcelable(reply, Location.CREATOR);
        reply.recycle();
        return location;
    }
    
    @Override
    public final void updateLocationRequest(final LocationRequestUpdateData updateData) throws RemoteException {
        final Parcel parcelWithToken = this.obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(parcelWithToken, updateData);
        // Codes 59, 75 and 12 must match the remote service's numbering.
        this.transactAndReadExceptionReturnVoid(59, parcelWithToken);
    }
    
    @Override
    public final void updateDeviceOrientationRequest(final DeviceOrientationRequestUpdateData request) throws RemoteException {
        final Parcel parcelWithToken = this.obtainAndWriteInterfaceToken();
        Codecs.writeParcelable(parcelWithToken, request);
        // Code 75 carries a DeviceOrientationRequestUpdateData encoded by its own writeToParcel.
        this.transactAndReadExceptionReturnVoid(75, parcelWithToken);
    }
    
    @Override
    public final void setMockMode(final boolean b) throws RemoteException {
        final Parcel parcelWithToken = this.obtainAndWriteInterfaceToken();
        // Codecs.writeBoolean encodes the flag, and the remote side must decode it the same way.
        Codecs.writeBoolean(parcelWithToken, b);
        this.transactAndReadExceptionReturnVoid(12, parcelWithToken);
    }
}
