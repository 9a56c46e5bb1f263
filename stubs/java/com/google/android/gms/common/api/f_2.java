// Stand-in for Google Play services' GoogleApiClient (not served): connects at once on this device, reporting on the main Looper.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Built with new f_2.a_2(context).for_(callbacks).do__2(failedListener).do__3(api).ME().
 * connect() succeeds (there is no Play services process to fail): onConnected(null) is posted to
 * the main Looper for every callback. disconnect() drops the connection at once.
 */
public class f_2 {

    /** ConnectionCallbacks */
    public interface b_2 {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** OnConnectionFailedListener */
    public interface c_2 {
        void onConnectionFailed(com.google.android.gms.common.b_2 result);
    }

    /** Builder */
    public static class a_2 {
        private final Context context;
        private final List<b_2> callbacks = new ArrayList<>();
        private final List<c_2> failedListeners = new ArrayList<>();

        public a_2(Context context) {
            this.context = context;
        }

        /** addConnectionCallbacks */
        public a_2 for_(b_2 callback) {
            callbacks.add(callback);
            return this;
        }

        /** addOnConnectionFailedListener */
        public a_2 do__2(c_2 listener) {
            failedListeners.add(listener);
            return this;
        }

        /** addApi: every Api is at hand on this device */
        public a_2 do__3(Api api) {
            return this;
        }

        /** build */
        public f_2 ME() {
            return new f_2(this);
        }
    }

    private final Context context;
    private final List<b_2> callbacks;
    // kept, but never called: connecting cannot fail here
    private final List<c_2> failedListeners;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;

    private f_2(a_2 builder) {
        this.context = builder.context;
        this.callbacks = new ArrayList<>(builder.callbacks);
        this.failedListeners = new ArrayList<>(builder.failedListeners);
    }

    public void connect() {
        if (connected || connecting) return;
        connecting = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // a disconnect() before this ran called the connection off
                if (!connecting) return;
                connecting = false;
                connected = true;
                for (b_2 callback : callbacks) {
                    callback.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public Context getContext() {
        return context;
    }
}
