package com.google.android.gms.internal.h;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for IBitmapDescriptorFactoryDelegate, sending the Bitmap with code 6.
 */
public final class i extends a_2 implements g {
   i(IBinder binder) {
      super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
   }

   @Override
   public final com.google.android.gms.c.b_2 final_(Bitmap bitmap) throws RemoteException {
      Parcel parcel = this.Tz();
      e_2.for__2(parcel, bitmap);
      parcel = this.byte_(6, parcel);
      // The reply carries a strong binder, which else_ wraps as a b_2.
      com.google.android.gms.c.b_2 wrapper = com.google.android.gms.c.b_2.a_2.else_(parcel.readStrongBinder());
      parcel.recycle();
      return wrapper;
   }
}
