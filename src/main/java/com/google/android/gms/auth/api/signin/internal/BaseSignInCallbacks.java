/*
 * Gives every sign-in callback an empty body, so a subclass overrides only the results it needs
 * and the rest are received and dropped.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Sign-in callbacks that ignore every result; subclasses such as StatusCallbacks override the ones they wait for.
 */
public class BaseSignInCallbacks extends SignInCallbacksStub {
   @Override
   public void onSignIn(GoogleSignInAccount account, Status status) {
   }

   @Override
   public void do__2(Status status) {
   }

   @Override
   public void if__2(Status status) {
   }
}
