/*
 * Contract for the sign-in client kept by the API framework: it can connect, start a sign-in that
 * reports to ISignInCallbacks, and make the two other calls below.
 */
package com.google.android.gms.e;

import com.google.android.gms.common.internal.IResolveAccountCallbacks;

public interface SignInClient extends com.google.android.gms.common.api.Api.Client {
    public void connect();

    /**
     * Results reach the given callbacks through the methods declared in e.a.ISignInCallbacks.
     */
    void signIn(com.google.android.gms.e.a.ISignInCallbacks signInCallbacks);

    void aeO();

    void do__3(IResolveAccountCallbacks resolveAccountCallbacks, boolean bool);
}
