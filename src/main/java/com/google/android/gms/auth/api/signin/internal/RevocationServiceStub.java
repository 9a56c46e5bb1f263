/*
 * Receiving side of IRevocationService: the base stub is bound to the interface descriptor, and an
 * incoming code 1 or 2 runs LY or LZ without reading anything from data.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;

public abstract class RevocationServiceStub extends com.google.android.gms.internal.b.BaseStub implements IRevocationService {
   public RevocationServiceStub() {
      super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
   }

   @Override
   protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      switch(code) {
      case 1:
         this.LY();
         break;
      case 2:
         this.LZ();
         break;
      // Other codes return false and are left unhandled.
      default:
         return false;
      }

      return true;
   }
}
