// Stand-in for Google Play services' GmsClient (not served): binds to a service of the Play services process and hands its binder interface to the subclass.
package com.google.android.gms.common.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * connect() binds to the subclass's start action in the Play services package. The service's
 * binder becomes the subclass's interface through createServiceInterface; callbacks and listener hear about it on
 * the given Looper. Bound at once (an in-process host) or never: there is no retry.
 */
public abstract class GmsClient implements com.google.android.gms.common.api.Api.Client {
    private final Context context;
    private final Handler handler;
    private final GoogleApiClient.ConnectionCallbacks callbacks;
    private final GoogleApiClient.OnConnectionFailedListener listener;
    private ServiceConnection connection;
    private IInterface service;

    /**
     * serviceId and settings are not kept here, unlike Play services' client, which uses them in
     * its service requests.
     */
    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
        this.listener = listener;
    }

    protected abstract String getStartServiceAction();

    protected abstract String getServiceDescriptor();

    public abstract int getMinApkVersion();

    protected abstract IInterface createServiceInterface(IBinder binder);

    @Override
    public void connect() {
        if (connection != null) return;
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                IInterface connected = binder == null ? null : createServiceInterface(binder);
                if (connected == null) {
                    fail(8);
                    return;
                }
                service = connected;
                // Called straight from onServiceConnected on the main thread, not posted to the
                // given Looper as Play services' client does.
                if (callbacks != null) callbacks.onConnected(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                if (callbacks != null) callbacks.onConnectionSuspended(1);
            }
        };
        boolean bound;
        try {
            // getMinApkVersion() and getServiceDescriptor() are never consulted before or after
            // binding, unlike Play services' client.
            bound = context.bindService(new Intent(getStartServiceAction()).setPackage("com.google.android.gms"), connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            connection = null;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onConnectionFailed(new com.google.android.gms.common.ConnectionResult(1));
                }
            });
        }
    }

    private void fail(int errorCode) {
        disconnect();
        if (listener != null) listener.onConnectionFailed(new com.google.android.gms.common.ConnectionResult(errorCode));
    }

    @Override
    public void disconnect() {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        service = null;
    }

    @Override
    public boolean isConnected() {
        return service != null;
    }

    /** The service's interface; only while connected. */
    public IInterface getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
