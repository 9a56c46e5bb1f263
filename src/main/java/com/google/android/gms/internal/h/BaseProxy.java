/*
 * Holds a remote binder and its interface descriptor, and gives subclass proxies the steps of a
 * binder call. A call obtains a parcel carrying the descriptor token, lets the subclass write its
 * arguments, transacts, and then reads the remote exception status before any result. Subclasses
 * choose the transaction code and the reply layout.
 */
package com.google.android.gms.internal.h;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client proxy that sends calls over a remote binder. Each request starts with the interface
 * descriptor as its token.
 */
public class BaseProxy implements IInterface {
   /**
    * Returned by asBinder, so writing this proxy into a parcel sends the remote binder itself.
    */
   private final IBinder remote;
   private final String descriptor;

   protected BaseProxy(IBinder binder, String descriptor) {
      this.remote = binder;
      this.descriptor = descriptor;
   }

   @Override
   public IBinder asBinder() {
      return this.remote;
   }

   protected final Parcel obtainAndWriteInterfaceToken() {
      Parcel parcel = Parcel.obtain();
      parcel.writeInterfaceToken(this.descriptor);
      return parcel;
   }

   /**
    * Always recycles data. The caller must read and recycle the returned reply, which is recycled
    * here only when a RuntimeException escapes.
    */
   protected final Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         // Flags 0 make this a two-way call that blocks until the remote side replies.
         this.remote.transact(code, data, reply, 0);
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
    * Same as transactAndReadException but with no result, so both parcels are recycled here.
    */
   protected final void transactAndReadExceptionReturnVoid(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.remote.transact(code, data, reply, 0);
         reply.readException();
      } finally {
         data.recycle();
         reply.recycle();
      }

   }
}
