/*
 * Forwards IMarkerDelegate calls to a remote marker. Each method builds a request from the token,
 * writes any argument with Codecs and transacts with its fixed code. Getters read the result after
 * the status and recycle the reply. Setters use the void helper, which recycles both parcels.
 */
package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Proxy for IMarkerDelegate. Codes 1, 3, 4, 16, 17 and 18 must match the remote numbering.
 */
public final class MarkerDelegateProxy extends BaseProxy implements IMarkerDelegate {
   MarkerDelegateProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
   }

   @Override
   public final void remove() throws RemoteException {
      this.transactAndReadExceptionReturnVoid(1, this.obtainAndWriteInterfaceToken());
   }

   @Override
   public final void setPosition(LatLng position) throws RemoteException {
      Parcel parcel = this.obtainAndWriteInterfaceToken();
      // The position is written after the interface token and before the one-way call.
      Codecs.writeParcelable(parcel, position);
      // The call waits for the reply, because the void helper transacts with flags 0 and then
      // checks the status.
      this.transactAndReadExceptionReturnVoid(3, parcel);
   }

   @Override
   public final LatLng getPosition() throws RemoteException {
      Parcel parcel = this.transactAndReadException(4, this.obtainAndWriteInterfaceToken());
      // The LatLng is read from the reply with LatLng.CREATOR, after the status.
      LatLng position = Codecs.createParcelable(parcel, LatLng.CREATOR);
      parcel.recycle();
      return position;
   }

   @Override
   public final boolean equalsRemote(IMarkerDelegate other) throws RemoteException {
      Parcel parcel = this.obtainAndWriteInterfaceToken();
      // Null is allowed and is sent as a null binder.
      Codecs.writeStrongBinder(parcel, other);
      parcel = this.transactAndReadException(16, parcel);
      // A non-zero int in the reply means the remote marker considers the two equal.
      boolean result = Codecs.createBoolean(parcel);
      parcel.recycle();
      return result;
   }

   @Override
   public final int hashCodeRemote() throws RemoteException {
      // The reply holds only the status and one int.
      Parcel parcel = this.transactAndReadException(17, this.obtainAndWriteInterfaceToken());
      int result = parcel.readInt();
      parcel.recycle();
      return result;
   }

   @Override
   public final void setIcon(com.google.android.gms.c.IObjectWrapper wrapper) throws RemoteException {
      Parcel parcel = this.obtainAndWriteInterfaceToken();
      // The wrapper is written with the same helper that equalsRemote uses for the other delegate.
      Codecs.writeStrongBinder(parcel, wrapper);
      this.transactAndReadExceptionReturnVoid(18, parcel);
   }
}
