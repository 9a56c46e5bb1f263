/*
 * Sending side of ISignInService: each call packs the interface token, the callbacks binder and
 * the options into a parcel, sends it over the wrapped IBinder with its transaction code, and
 * rethrows any exception the remote reply reports.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInServiceProxy extends com.google.android.gms.internal.b.BaseProxy implements ISignInService {
   /**
    * Package-private; the descriptor passed here is the interface token every call writes first.
    */
   SignInServiceProxy(IBinder binder) {
      super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
   }

   @Override
   public final void do__2(ISignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException {
      // Each call writes the callback binder and then the options; the receiving side must read
      // them in the same order.
      Parcel data = this.obtainAndWriteInterfaceToken();
      com.google.android.gms.internal.b.Codecs.writeStrongBinder(data, callbacks);
      com.google.android.gms.internal.b.Codecs.writeParcelable(data, options);
      // Code 102 selects this call on the receiving side, so it must not be swapped with 103.
      this.transactAndReadExceptionReturnVoid(102, data);
   }

   @Override
   public final void if__2(ISignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException {
      // Same parcel layout as do__2; only the transaction code, 103, differs.
      Parcel data = this.obtainAndWriteInterfaceToken();
      com.google.android.gms.internal.b.Codecs.writeStrongBinder(data, callbacks);
      com.google.android.gms.internal.b.Codecs.writeParcelable(data, options);
      this.transactAndReadExceptionReturnVoid(103, data);
   }
}
