// Stand-in for a Play services binder stub base (not served): a local Binder that checks the interface token and hands codes to do__4.
package com.google.android.gms.internal.b;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class b_2 extends Binder implements IInterface {
    protected b_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return do__4(code, data, reply, flags);
    }

    /** Handles one call; false for a code it does not know. */
    protected boolean do__4(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
