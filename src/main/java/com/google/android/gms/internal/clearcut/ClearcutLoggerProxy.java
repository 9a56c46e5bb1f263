/*
 * Wraps the IBinder of a clearcut service in another process, so that ClearcutLoggerApiImpl.flush
 * can call log on it as a ClearcutLoggerService.
 */
package com.google.android.gms.internal.clearcut;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.b.LogEventParcelable;

/**
 * Proxy for a clearcut service in another process: log is transaction 1, one-way, with the
 * callbacks binder and then the event behind a presence marker.
 */
final class ClearcutLoggerProxy implements ClearcutLoggerService {
    private final IBinder remote;

    ClearcutLoggerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void log(ResultCallback callbacks, LogEventParcelable event) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(callbacks);
            if (event == null) {
                // The leading 0 or 1 tells the reader whether an event follows, which lets a null
                // event be sent.
                data.writeInt(0);
            } else {
                data.writeInt(1);
                event.writeToParcel(data, 0);
            }
            // No reply parcel is passed because a one-way call returns without waiting for the
            // service, so errors on the service side never reach this caller.
            this.remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled in finally, so the pooled parcel is returned even when transact throws.
            data.recycle();
        }
    }
}
