package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

/**
 * Adapter that hands each if__2 status unchanged to the m given at construction.
 */
final class n extends e_2 {
   private final m brh;

   n(m callback) {
      this.brh = callback;
   }

   @Override
   public final void if__2(Status status) {
      this.brh.try_(status);
   }
}
