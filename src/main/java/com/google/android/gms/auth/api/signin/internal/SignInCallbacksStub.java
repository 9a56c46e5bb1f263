/*
 * Receiving side of ISignInCallbacks: the base stub is bound to the callbacks descriptor, and
 * dispatchTransaction turns each incoming code into one callback, decoding its Parcelable
 * arguments from data with the matching CREATOR. After a handled callback it writes an empty
 * exception header to reply.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends com.google.android.gms.internal.b.BaseStub implements ISignInCallbacks {
   public SignInCallbacksStub() {
      super("com.google.android.gms.auth.api.signin.internal.ISignInCallbacks");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      // Unknown codes return false without writing a reply, leaving the transaction to the caller
      // of dispatchTransaction.
      switch(code) {
      case 101:
         // The account is read before the status, so the sender must write them in that order.
         this.onSignIn(com.google.android.gms.internal.b.Codecs.createParcelable(data, GoogleSignInAccount.CREATOR), com.google.android.gms.internal.b.Codecs.createParcelable(data, Status.CREATOR));
         break;
      case 102:
         // Codes 102 and 103 each carry a single Status and differ only in which callback receives
         // it.
         this.do__2(com.google.android.gms.internal.b.Codecs.createParcelable(data, Status.CREATOR));
         break;
      case 103:
         this.if__2(com.google.android.gms.internal.b.Codecs.createParcelable(data, Status.CREATOR));
         break;
      default:
         return false;
      }

      // Reached only for a handled code, after the callback has returned.
      reply.writeNoException();
      return true;
   }
}
