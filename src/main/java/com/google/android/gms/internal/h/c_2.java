package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for IPolylineDelegate. Codes 1, 15, 16 and 17 must match the numbering on the remote side.
 */
public final class c_2 extends a_2 implements s {
   c_2(IBinder binder) {
      super(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
   }

   @Override
   public final void remove() throws RemoteException {
      this.case_(1, this.Tz());
   }

   @Override
   public final boolean do__2(s other) throws RemoteException {
      Parcel parcel = this.Tz();
      e_2.for__3(parcel, other);
      parcel = this.byte_(15, parcel);
      boolean result = e_2.B(parcel);
      parcel.recycle();
      return result;
   }

   @Override
   public final int TE() throws RemoteException {
      // The int comes right after the status that readException consumed.
      Parcel parcel = this.byte_(16, this.Tz());
      int result = parcel.readInt();
      parcel.recycle();
      return result;
   }

   @Override
   public final void setClickable(boolean clickable) throws RemoteException {
      Parcel parcel = this.Tz();
      e_2.if__2(parcel, clickable);
      this.case_(17, parcel);
   }
}
