package com.google.android.gms.e;

import com.google.android.gms.common.api.Scope;

public final class b_2 {
    private static final com.google.android.gms.common.api.Api.ClientKey<com.google.android.gms.e.a.a_2> bro;
    private static final com.google.android.gms.common.api.Api.ClientKey<com.google.android.gms.e.a.a_2> cxx;
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder<com.google.android.gms.e.a.a_2, a_2> bzy;
    private static final com.google.android.gms.common.api.Api.AbstractClientBuilder<com.google.android.gms.e.a.a_2, Object> cxy;
    private static final Scope bqn;
    private static final Scope bqo;
    public static final com.google.android.gms.common.api.Api<a_2> bpS;
    private static final com.google.android.gms.common.api.Api<Object> cxz;

    static {
        bro = new com.google.android.gms.common.api.Api.ClientKey<>();
        cxx = new com.google.android.gms.common.api.Api.ClientKey<>();
        bzy = new c_2();
        cxy = new d_2();
        bqn = new Scope("profile");
        bqo = new Scope("email");
        // bzy and bro are assigned above; static fields initialise in textual order, so building
        // the APIs earlier would pass nulls.
        bpS = new com.google.android.gms.common.api.Api<>("SignIn.API",
                b_2.bzy, b_2.bro);
        // The internal API is paired with the d_2 factory.
        cxz = new com.google.android.gms.common.api.Api<>("SignIn.INTERNAL_API",
                b_2.cxy, b_2.cxx);
    }
}
