package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class p {
   private static p bri;
   private c_2 brj;
   private GoogleSignInAccount brk;
   private GoogleSignInOptions brl;

   private p(Context context) {
      this.brj = c_2.aE(context);
      this.brk = this.brj.LO();
      this.brl = this.brj.LP();
   }

   /**
    * Always resolves to the application context, so the cached instance never holds on to a
    * shorter-lived context passed by the caller.
    */
   public static synchronized p aG(Context context) {
      return aH(context.getApplicationContext());
   }

   /**
    * Only the first caller's context is read; later calls get the same instance whatever context
    * they pass.
    */
   private static synchronized p aH(Context context) {
      if (bri == null) {
         bri = new p(context);
      }

      return bri;
   }

   public final synchronized void clear() {
      this.brj.clear();
      this.brk = null;
      this.brl = null;
   }

   /**
    * The store is written before the cached fields, so if it throws, the cache keeps its old
    * values.
    */
   public final synchronized void do__2(GoogleSignInOptions options, GoogleSignInAccount account) {
      this.brj.do__2(account, options);
      this.brk = account;
      this.brl = options;
   }
}
