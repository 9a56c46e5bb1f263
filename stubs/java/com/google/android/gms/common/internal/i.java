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

import com.google.android.gms.common.api.f_2;

/**
 * connect() binds to the subclass's start action in the Play services package. The service's
 * binder becomes the subclass's interface through for__2; callbacks and listener hear about it on
 * the given Looper. Bound at once (an in-process host) or never: there is no retry.
 */
public abstract class i implements com.google.android.gms.common.api.a_2.f_2 {
    private final Context context;
    private final Handler handler;
    private final f_2.b_2 callbacks;
    private final f_2.c_2 listener;
    private ServiceConnection connection;
    private IInterface service;

    protected i(Context context, Looper looper, int serviceId, e_2 settings, f_2.b_2 callbacks, f_2.c_2 listener) {
        this.context = context;
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
        this.listener = listener;
    }

    /** getStartServiceAction */
    protected abstract String LT();

    /** getServiceDescriptor */
    protected abstract String LU();

    /** getMinApkVersion */
    public abstract int LX();

    /** createServiceInterface */
    protected abstract IInterface for__2(IBinder binder);

    @Override
    public void connect() {
        if (connection != null) return;
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                IInterface connected = binder == null ? null : for__2(binder);
                if (connected == null) {
                    fail(8);
                    return;
                }
                service = connected;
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
            bound = context.bindService(new Intent(LT()).setPackage("com.google.android.gms"), connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            connection = null;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onConnectionFailed(new com.google.android.gms.common.b_2(1));
                }
            });
        }
    }

    private void fail(int errorCode) {
        disconnect();
        if (listener != null) listener.onConnectionFailed(new com.google.android.gms.common.b_2(errorCode));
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
