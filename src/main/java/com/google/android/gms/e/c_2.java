package com.google.android.gms.e;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

final class c_2 extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, Object apiOptions, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // Options arrive untyped. A value that is not an a_2 fails this cast, while null is
        // replaced by cxm.
        a_2 options = (a_2)apiOptions;
        if(options == null) {
            options = a_2.cxm;
        }

        return new com.google.android.gms.e.a.a_2(context, looper, true, settings, options, callbacks, listener);
    }
}
