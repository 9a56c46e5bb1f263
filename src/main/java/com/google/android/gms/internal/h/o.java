package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Proxy for IMarkerDelegate. Codes 1, 3, 4, 16, 17 and 18 must match the remote numbering.
 */
public final class o extends a_2 implements m {
   o(IBinder binder) {
      super(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
   }

   @Override
   public final void remove() throws RemoteException {
      this.case_(1, this.Tz());
   }

   @Override
   public final void if__3(LatLng position) throws RemoteException {
      Parcel parcel = this.Tz();
      // The position is written after the interface token and before the one-way call.
      e_2.for__2(parcel, position);
      this.case_(3, parcel);
   }

   @Override
   public final LatLng TF() throws RemoteException {
      Parcel parcel = this.byte_(4, this.Tz());
      // The LatLng is read from the reply with LatLng.CREATOR, after the status.
      LatLng position = e_2.for_(parcel, LatLng.CREATOR);
      parcel.recycle();
      return position;
   }

   @Override
   public final boolean do__2(m other) throws RemoteException {
      Parcel parcel = this.Tz();
      e_2.for__3(parcel, other);
      parcel = this.byte_(16, parcel);
      boolean result = e_2.B(parcel);
      parcel.recycle();
      return result;
   }

   @Override
   public final int TE() throws RemoteException {
      Parcel parcel = this.byte_(17, this.Tz());
      int result = parcel.readInt();
      parcel.recycle();
      return result;
   }

   @Override
   public final void if__2(com.google.android.gms.c.IObjectWrapper wrapper) throws RemoteException {
      Parcel parcel = this.Tz();
      // The wrapper is written with the same helper that do__2 uses for the other delegate.
      e_2.for__3(parcel, wrapper);
      this.case_(18, parcel);
   }
}
