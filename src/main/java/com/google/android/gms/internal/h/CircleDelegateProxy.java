/*
 * Forwards ICircleDelegate calls to a remote circle. remove sends only the token, equalsRemote
 * sends the other delegate's binder and reads a boolean, and hashCodeRemote reads an int. Each
 * reply is recycled after its value is read.
 */
package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for ICircleDelegate. Its codes (1, 17, 18) differ from the polyline's 15 and 16, so
 * numbering is set per interface.
 */
public final class CircleDelegateProxy extends BaseProxy implements ICircleDelegate {
   CircleDelegateProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.model.internal.ICircleDelegate");
   }

   @Override
   public final void remove() throws RemoteException {
      this.transactAndReadExceptionReturnVoid(1, this.obtainAndWriteInterfaceToken());
   }

   @Override
   public final boolean equalsRemote(ICircleDelegate other) throws RemoteException {
      Parcel parcel = this.obtainAndWriteInterfaceToken();
      Codecs.writeStrongBinder(parcel, other);
      // The other delegate is written into the request before the call.
      parcel = this.transactAndReadException(17, parcel);
      // Any non-zero int reads as true.
      boolean result = Codecs.createBoolean(parcel);
      parcel.recycle();
      return result;
   }

   @Override
   public final int hashCodeRemote() throws RemoteException {
      // Example: a reply whose int after the status is 42 gives a hash of 42, with no hashing done
      // locally.
      Parcel parcel = this.transactAndReadException(18, this.obtainAndWriteInterfaceToken());
      int result = parcel.readInt();
      parcel.recycle();
      return result;
   }
}
