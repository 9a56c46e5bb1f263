/*
 * Receives incoming binder calls. onTransact lets Binder handle system codes, checks the interface
 * token on user codes, and hands anything still unhandled to dispatchTransaction, which subclasses
 * override.
 */
package com.google.android.gms.internal.h;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for local binders. It attaches itself under the descriptor so that queryLocalInterface can
 * return it in-process.
 */
public class BaseStub extends Binder implements IInterface {
   private static f_2 ceu;

   protected BaseStub(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   @Override
   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Stays false for user codes, so they always reach dispatchTransaction. A system code goes
      // there only when Binder's own handling returns false.
      boolean handled = false;
      // Codes above the user call range are left to Binder's own handling.
      if(code > LAST_CALL_TRANSACTION) {
         handled = super.onTransact(code, data, reply, flags);
      } else {
         // Throws SecurityException when the caller's interface token does not match.
         data.enforceInterface(this.getInterfaceDescriptor());
      }

      return handled?true:this.dispatchTransaction(code, data, reply, flags);
   }

   @Override
   public IBinder asBinder() {
      // The stub is its own binder, so a caller in the same process gets this object back.
      return this;
   }

   /**
    * Subclasses override this to handle codes. The default reports every code as unhandled.
    */
   protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      return false;
   }
}
