/*
 * Client factory for SignIn.INTERNAL_API that never produces a client: any caller of buildClient
 * gets an error instead.
 */
package com.google.android.gms.e;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Factory registered for SignIn.INTERNAL_API in SignIn; every call throws rather than returning a
 * client.
 */
final class InternalSignInClientBuilder extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object apiOptions, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // This is an Error, not an Exception, so catch blocks written for Exception do not stop
        // it.
        throw new NoSuchMethodError();
    }
}
