/*
 * Holds the static registry entries for sign-in: two Api descriptors, each pairing a display name
 * with a client factory and a ClientKey. API uses SignInClientBuilder, which makes
 * SignInClientImpl instances configured by SignInOptions, while INTERNAL_API uses
 * InternalSignInClientBuilder. Every field is set once in the static initialiser, and the Api
 * objects are built last because they read the builders and keys.
 */
package com.google.android.gms.e;

import com.google.android.gms.common.api.Scope;

public final class SignIn {
    private static final com.google.android.gms.common.api.Api.ClientKey<com.google.android.gms.e.a.SignInClientImpl> CLIENT_KEY;
    private static final com.google.android.gms.common.api.Api.ClientKey<com.google.android.gms.e.a.SignInClientImpl> INTERNAL_CLIENT_KEY;
    public static final com.google.android.gms.common.api.Api.AbstractClientBuilder<com.google.android.gms.e.a.SignInClientImpl, SignInOptions> CLIENT_BUILDER;
    private static final com.google.android.gms.common.api.Api.AbstractClientBuilder<com.google.android.gms.e.a.SignInClientImpl, Object> INTERNAL_CLIENT_BUILDER;
    private static final Scope SCOPE_PROFILE;
    private static final Scope SCOPE_EMAIL;
    public static final com.google.android.gms.common.api.Api<SignInOptions> API;
    private static final com.google.android.gms.common.api.Api<Object> INTERNAL_API;

    static {
        // Two separate ClientKey instances, so the two Api descriptors never share a key even
        // though both key types name SignInClientImpl.
        CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey<>();
        INTERNAL_CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey<>();
        CLIENT_BUILDER = new SignInClientBuilder();
        INTERNAL_CLIENT_BUILDER = new InternalSignInClientBuilder();
        SCOPE_PROFILE = new Scope("profile");
        SCOPE_EMAIL = new Scope("email");
        // CLIENT_BUILDER and CLIENT_KEY are assigned above; static fields initialise in textual order, so building
        // the APIs earlier would pass nulls.
        API = new com.google.android.gms.common.api.Api<>("SignIn.API",
                SignIn.CLIENT_BUILDER, SignIn.CLIENT_KEY);
        // The internal API is paired with the InternalSignInClientBuilder factory.
        INTERNAL_API = new com.google.android.gms.common.api.Api<>("SignIn.INTERNAL_API",
                SignIn.INTERNAL_CLIENT_BUILDER, SignIn.INTERNAL_CLIENT_KEY);
    }
}
