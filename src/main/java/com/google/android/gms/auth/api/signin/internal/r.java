package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;

public abstract class r extends com.google.android.gms.internal.b.b_2 implements q {
   public r() {
      super("com.google.android.gms.auth.api.signin.internal.IRevocationService");
   }

   @Override
   protected final boolean do__4(int code, Parcel data, Parcel reply, int flags) {
      switch(code) {
      case 1:
         this.LY();
         break;
      case 2:
         this.LZ();
         break;
      default:
         return false;
      }

      return true;
   }
}
