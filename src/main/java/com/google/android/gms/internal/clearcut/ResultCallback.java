/*
 * Base for the callbacks the clearcut service invokes: subclasses implement only onResult, while
 * onTransact checks the token and unpacks the Status.
 */
package com.google.android.gms.internal.clearcut;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

/**
 * The callbacks binder a log call sends along; the service answers with transaction 1 carrying a
 * Status behind a presence marker, and onResult gets it.
 */
abstract class ResultCallback
extends Binder
implements IInterface {
    static final String DESCRIPTOR = "com.google.android.gms.clearcut.internal.IClearcutLoggerCallbacks";

    ResultCallback() {
        // Registering the descriptor lets queryLocalInterface return this object when caller and
        // callee share a process.
        this.attachInterface(this, DESCRIPTOR);
    }

    public abstract void onResult(Status status);

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other code, system ones included, goes to the default handling in Binder.
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        // A zero presence int gives a null Status, so onResult implementations must accept null.
        this.onResult(data.readInt() == 0 ? null : Status.CREATOR.createFromParcel(data));
        return true;
    }
}
