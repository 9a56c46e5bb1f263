// Stand-in for Google Play services' Api (not served): an Api token made with its client's builder and key.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.e_2;

/**
 * The app's own tokens are plain Api objects; these are made with the a_3 that builds their client
 * and the g key it is known by, and no client is built from the token here.
 */
public final class a_2<O> extends Api {

    public <C extends f_2> a_2(String name, a_3<C, O> clientBuilder, g<C> clientKey) {
        super(name);
    }

    /** AbstractClientBuilder */
    public abstract static class a_3<T extends f_2, O> {
        public abstract T do__2(Context context, Looper looper, e_2 settings, O options, com.google.android.gms.common.api.f_2.b_2 callbacks, com.google.android.gms.common.api.f_2.c_2 listener);
    }

    /** Client: a connection to one service of the Play services process. */
    public interface f_2 {
        void connect();

        void disconnect();

        boolean isConnected();
    }

    /** ClientKey: identity only. */
    public static final class g<C extends f_2> {
    }

    /** ApiOptions */
    public interface d_2 {
        /** Optional */
        interface e_2 extends d_2 {
        }
    }
}
