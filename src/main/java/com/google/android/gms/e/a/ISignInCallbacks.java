/*
 * Callbacks the sign-in service calls back into. Each method takes the parcelables decoded from
 * one incoming transaction and returns nothing, so each reply carries only the no-exception
 * marker.
 */
package com.google.android.gms.e.a;

import android.os.IInterface;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * Sign-in result callbacks; SignInCallbacksStub maps incoming transaction codes 3, 4, 6, 7 and 8 onto these
 * methods.
 */
public interface ISignInCallbacks extends IInterface {
    void do__2(com.google.android.gms.common.ConnectionResult connectionResult, AuthAccountResult signInResponse);

    void final_(Status status);

    void float_(Status status);

    void do__3(Status status, GoogleSignInAccount googleSignInAccount);

    void onSignInComplete(SignInResponse resolveResponse);
}
