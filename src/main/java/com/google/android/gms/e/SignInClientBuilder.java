/*
 * Factory behind SignIn.API: it turns the untyped options from the API framework into
 * SignInOptions and builds a SignInClientImpl with the same context, looper, settings and
 * listeners.
 */
package com.google.android.gms.e;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

final class SignInClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object apiOptions, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // Options arrive untyped. A value that is not an SignInOptions fails this cast, while null is
        // replaced by DEFAULT.
        SignInOptions options = (SignInOptions)apiOptions;
        if(options == null) {
            options = SignInOptions.DEFAULT;
        }

        // Settings, callbacks and listener are forwarded unchanged, so connection events reach the
        // listeners the caller registered.
        return new com.google.android.gms.e.a.SignInClientImpl(context, looper, true, settings, options, callbacks, listener);
    }
}
