/*
 * Receiving side of the pattern that BaseProxy sends. The constructor registers the stub under its
 * descriptor, and onTransact checks the caller's interface token on user codes and forwards them.
 * Subclasses override dispatchTransaction to handle their codes.
 */
package com.google.android.gms.internal.i;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for local binders: attached under its descriptor, it checks the caller's token and hands
 * user codes to dispatchTransaction.
 */
public class BaseStub extends Binder implements IInterface {
    protected BaseStub(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system codes, such as the descriptor query, and
        // are left to Binder's own handling.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(this.getInterfaceDescriptor());
        return this.dispatchTransaction(code, data, reply, flags);
    }

    /** Handles one code; false for a code it does not know. */
    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
