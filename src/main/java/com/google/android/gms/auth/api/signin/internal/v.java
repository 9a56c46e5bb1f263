package com.google.android.gms.auth.api.signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class v extends com.google.android.gms.internal.b.a_2 implements u {
   v(IBinder binder) {
      super(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
   }

   @Override
   public final void do__2(s callbacks, GoogleSignInOptions options) throws RemoteException {
      // Each call writes the callback binder and then the options; the receiving side must read
      // them in the same order.
      Parcel data = this.PR();
      com.google.android.gms.internal.b.c_2.do__4(data, callbacks);
      com.google.android.gms.internal.b.c_2.do__3(data, options);
      // Code 102 selects this call on the receiving side, so it must not be swapped with 103.
      this.if__3(102, data);
   }

   @Override
   public final void if__2(s callbacks, GoogleSignInOptions options) throws RemoteException {
      Parcel data = this.PR();
      com.google.android.gms.internal.b.c_2.do__4(data, callbacks);
      com.google.android.gms.internal.b.c_2.do__3(data, options);
      this.if__3(103, data);
   }
}
