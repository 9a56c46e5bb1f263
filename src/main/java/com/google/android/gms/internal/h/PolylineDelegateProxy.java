/*
 * Forwards IPolylineDelegate calls to a remote polyline. Each method sends the token and any
 * argument, transacts with its fixed code, and reads any result after the status.
 */
package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for IPolylineDelegate. Codes 1, 15, 16 and 17 must match the numbering on the remote side.
 */
public final class PolylineDelegateProxy extends BaseProxy implements IPolylineDelegate {
   PolylineDelegateProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
   }

   @Override
   public final void remove() throws RemoteException {
      // Sends only the token and reads nothing back.
      this.transactAndReadExceptionReturnVoid(1, this.obtainAndWriteInterfaceToken());
   }

   @Override
   public final boolean equalsRemote(IPolylineDelegate other) throws RemoteException {
      Parcel parcel = this.obtainAndWriteInterfaceToken();
      // The other polyline travels as its binder, and null as a null binder.
      Codecs.writeStrongBinder(parcel, other);
      parcel = this.transactAndReadException(15, parcel);
      // A non-zero int means the two are equal.
      boolean result = Codecs.createBoolean(parcel);
      parcel.recycle();
      return result;
   }

   @Override
   public final int hashCodeRemote() throws RemoteException {
      // The int comes right after the status that readException consumed.
      Parcel parcel = this.transactAndReadException(16, this.obtainAndWriteInterfaceToken());
      int result = parcel.readInt();
      parcel.recycle();
      return result;
   }

   @Override
   public final void setClickable(boolean clickable) throws RemoteException {
      Parcel parcel = this.obtainAndWriteInterfaceToken();
      // Sent as int 1 for true and 0 for false.
      Codecs.writeBoolean(parcel, clickable);
      this.transactAndReadExceptionReturnVoid(17, parcel);
   }
}
