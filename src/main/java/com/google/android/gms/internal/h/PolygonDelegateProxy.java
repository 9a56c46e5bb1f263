/*
 * Forwards IPolygonDelegate calls to a remote polygon with codes 1, 19, 20 and 21, which must
 * match the remote side's numbering. Arguments are written with Codecs after the token, and
 * replies are read after the status and then recycled.
 */
package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class PolygonDelegateProxy extends BaseProxy implements IPolygonDelegate {
   PolygonDelegateProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate");
   }

   @Override
   public final void remove() throws RemoteException {
      this.transactAndReadExceptionReturnVoid(1, this.obtainAndWriteInterfaceToken());
   }

   @Override
   public final boolean equalsRemote(IPolygonDelegate other) throws RemoteException {
      Parcel parcel = this.obtainAndWriteInterfaceToken();
      Codecs.writeStrongBinder(parcel, other);
      parcel = this.transactAndReadException(19, parcel);
      // Any non-zero reply int counts as equal.
      boolean result = Codecs.createBoolean(parcel);
      parcel.recycle();
      return result;
   }

   @Override
   public final int hashCodeRemote() throws RemoteException {
      // The hash is read directly from the reply and is not computed locally.
      Parcel parcel = this.transactAndReadException(20, this.obtainAndWriteInterfaceToken());
      int result = parcel.readInt();
      parcel.recycle();
      return result;
   }

   @Override
   public final void setClickable(boolean clickable) throws RemoteException {
      Parcel parcel = this.obtainAndWriteInterfaceToken();
      // Example: true is sent as int 1 and false as 0.
      Codecs.writeBoolean(parcel, clickable);
      this.transactAndReadExceptionReturnVoid(21, parcel);
   }
}
