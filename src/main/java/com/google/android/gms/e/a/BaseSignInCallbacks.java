/*
 * Ready-made ISignInCallbacks binder stub: SignInCallbacksStub decodes incoming calls and
 * dispatches them here, where every handler does nothing. A subclass that overrides
 * onSignInComplete receives each SignInResponse arriving as transaction 8.
 */
package com.google.android.gms.e.a;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

/**
 * No-op callbacks that discard every result. Only onSignInComplete is not final, so subclasses can react to
 * resolve responses.
 */
public class BaseSignInCallbacks extends SignInCallbacksStub {
    @Override
    public final void do__3(Status status, GoogleSignInAccount googleSignInAccount) {
    }

    @Override
    public final void do__2(com.google.android.gms.common.ConnectionResult connectionResult, AuthAccountResult signInResponse) {
    }

    @Override
    public final void final_(Status status) {
    }

    @Override
    public final void float_(Status status) {
    }

    @Override
    public void onSignInComplete(SignInResponse resolveResponse) {
    }
}
