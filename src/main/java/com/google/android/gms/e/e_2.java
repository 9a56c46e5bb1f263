package com.google.android.gms.e;

import com.google.android.gms.common.internal.IResolveAccountCallbacks;

public interface e_2 extends com.google.android.gms.common.api.Api.Client {
    public void connect();

    /**
     * Results reach the given callbacks through the methods declared in e.a.e_2.
     */
    void do__2(com.google.android.gms.e.a.e_2 signInCallbacks);

    void aeO();

    void do__3(IResolveAccountCallbacks resolveAccountCallbacks, boolean bool);
}
