/*
 * Forwards if__2 results to a StatusListener, while the other callbacks keep the empty bodies of
 * BaseSignInCallbacks.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

/**
 * Adapter that hands each if__2 status unchanged to the StatusListener given at construction.
 */
final class StatusCallbacks extends BaseSignInCallbacks {
   private final StatusListener listener;

   StatusCallbacks(StatusListener callback) {
      this.listener = callback;
   }

   @Override
   public final void if__2(Status status) {
      // The constructor does not check listener, so a null one fails here on the first status.
      this.listener.onStatus(status);
   }
}
