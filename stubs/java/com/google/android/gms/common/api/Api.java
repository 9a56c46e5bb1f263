// Stand-in for Google Play services' Api (not served): names a service a client is built for; the
// Play services fragments make theirs with the builder of their client and the key it is known by.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

/**
 * The app's own tokens are made with a name alone; no client is built from a token here.
 */
public class Api<O> {

    public Api(String name) {
    }

    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        // The builder and key are dropped here, unlike Play services' Api, which keeps them to
        // build its clients.
        this(name);
    }

    public abstract static class AbstractClientBuilder<T extends Client, O> {
        public abstract T buildClient(Context context, Looper looper, ClientSettings settings, O options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener);
    }

    /** A connection to one service of the Play services process. */
    public interface Client {
        void connect();

        void disconnect();

        boolean isConnected();
    }

    /** Identity only. */
    public static final class ClientKey<C extends Client> {
    }

    public interface ApiOptions {
        interface Optional extends ApiOptions {
        }
    }
}
