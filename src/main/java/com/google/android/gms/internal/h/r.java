package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class r extends a_2 implements p {
   r(IBinder binder) {
      super(binder, "com.google.android.gms.maps.model.internal.IPolygonDelegate");
   }

   @Override
   public final void remove() throws RemoteException {
      this.case_(1, this.Tz());
   }

   @Override
   public final boolean do__2(p other) throws RemoteException {
      Parcel parcel = this.Tz();
      e_2.for__3(parcel, other);
      parcel = this.byte_(19, parcel);
      boolean result = e_2.B(parcel);
      parcel.recycle();
      return result;
   }

   @Override
   public final int TE() throws RemoteException {
      Parcel parcel = this.byte_(20, this.Tz());
      int result = parcel.readInt();
      parcel.recycle();
      return result;
   }

   @Override
   public final void setClickable(boolean clickable) throws RemoteException {
      Parcel parcel = this.Tz();
      e_2.if__2(parcel, clickable);
      this.case_(21, parcel);
   }
}
