package com.google.android.gms.internal.g;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for service stubs: the constructor registers the descriptor with attachInterface so local
 * callers get this object, and onTransact checks the interface token of every call-range code
 * before offering it to dispatchTransaction, which subclasses override and which returns false
 * here. System codes go to Binder first and reach dispatchTransaction only if Binder leaves them
 * unhandled.
 */
public class BaseStub extends Binder implements IInterface
{
    private static aa cdZ;
    
    protected BaseStub(final String descriptor) {
        this.attachInterface(this, descriptor);
    }
    
    @Override
    public IBinder asBinder() {
        return this;
    }
    
    protected boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        return false;
    }
    
    @Override
    public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
        boolean handled;
        // Codes above 0xFFFFFF are system transactions handled by Binder itself.
        if (code > LAST_CALL_TRANSACTION) {
            handled = super.onTransact(code, data, reply, flags);
        }
        else {
            data.enforceInterface(this.getInterfaceDescriptor());
            handled = false;
        }
        return handled || this.dispatchTransaction(code, data, reply, flags);
    }
}
