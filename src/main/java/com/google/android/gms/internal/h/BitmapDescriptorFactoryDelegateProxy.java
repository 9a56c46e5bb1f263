/*
 * Sends fromBitmap calls to a remote bitmap descriptor factory. The bitmap is written behind a
 * presence int, and the reply's strong binder is wrapped into an IObjectWrapper before the reply
 * parcel is recycled.
 */
package com.google.android.gms.internal.h;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for IBitmapDescriptorFactoryDelegate, sending the Bitmap with code 6.
 */
public final class BitmapDescriptorFactoryDelegateProxy extends BaseProxy implements IBitmapDescriptorFactoryDelegate {
   BitmapDescriptorFactoryDelegateProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
   }

   @Override
   public final com.google.android.gms.c.IObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException {
      Parcel parcel = this.obtainAndWriteInterfaceToken();
      // A null bitmap is sent as a presence int of 0 with nothing after it.
      Codecs.writeParcelable(parcel, bitmap);
      parcel = this.transactAndReadException(6, parcel);
      // The reply carries a strong binder, which asInterface wraps as an IObjectWrapper.
      com.google.android.gms.c.IObjectWrapper wrapper = com.google.android.gms.c.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
      // Recycled here because transactAndReadException hands ownership of the reply to the caller.
      parcel.recycle();
      return wrapper;
   }
}
