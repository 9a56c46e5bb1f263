/*
 * Receives sign-in results across a binder: onSignIn gets an account with its Status, while do__2
 * and if__2 each get only a Status.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Callbacks that SignInCallbacksStub dispatches from transaction codes 101, 102 and 103, in that order.
 */
public interface ISignInCallbacks extends IInterface {
   void onSignIn(GoogleSignInAccount account, Status status);

   void do__2(Status status);

   void if__2(Status status);
}
