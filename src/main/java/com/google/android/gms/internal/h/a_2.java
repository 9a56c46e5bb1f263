package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client proxy that sends calls over a remote binder. Each request starts with the interface
 * descriptor as its token.
 */
public class a_2 implements IInterface {
   private final IBinder bzg;
   private final String bjK;

   protected a_2(IBinder binder, String descriptor) {
      this.bzg = binder;
      this.bjK = descriptor;
   }

   @Override
   public IBinder asBinder() {
      return this.bzg;
   }

   protected final Parcel Tz() {
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(this.bjK);
      return parcel;
   }

   /**
    * Always recycles data. The caller must read and recycle the returned reply, which is recycled
    * here only when a RuntimeException escapes.
    */
   protected final Parcel byte_(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.bzg.transact(code, data, reply, 0);
         // Rethrows an exception that the remote side wrote into the reply.
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return reply;
   }

   /**
    * Same as byte_ but with no result, so both parcels are recycled here.
    */
   protected final void case_(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.bzg.transact(code, data, reply, 0);
         reply.readException();
      } finally {
         data.recycle();
         reply.recycle();
      }

   }
}
