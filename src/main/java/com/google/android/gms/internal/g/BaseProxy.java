/*
 * Wraps a remote IBinder and its interface descriptor for the client proxies in this package. Once
 * a request parcel is handed to a helper, the helper owns it, so callers must neither reuse nor
 * recycle it. Only transactAndReadException passes a reply back, and that reply is then the
 * caller's to recycle.
 */
package com.google.android.gms.internal.g;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for client-side binder proxies. Subclasses build a request with obtainAndWriteInterfaceToken, then send it with one
 * of the three transact helpers, each of which recycles the request parcel.
 */
public class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(final IBinder iBinder, final String interfaceDescriptor) {
        this.remote = iBinder;
        this.descriptor = interfaceDescriptor;
    }

    /**
     * Every request must start with the interface token, or the receiving stub's descriptor check
     * rejects it.
     */
    protected final Parcel obtainAndWriteInterfaceToken() {
        final Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    @Override
    public IBinder asBinder() {
        // Returns the remote binder rather than this, since the proxy itself is not a Binder.
        return this.remote;
    }

    /**
     * Two-way call that hands the reply to the caller, who must recycle it.
     */
    protected final Parcel transactAndReadException(int code, final Parcel parcel) {
        try {
            final Parcel obtain = Parcel.obtain();
            try {
                this.remote.transact(code, parcel, obtain, 0);
                // readException rethrows an exception the remote side wrote into the reply header,
                // and otherwise leaves the returned reply positioned at the result data.
                obtain.readException();
                return obtain;
            } catch (RemoteException | RuntimeException ex) {
                // The reply is recycled here only when the call fails, since no caller will
                // receive it.
                obtain.recycle();
                throw ex;
            } finally {
                parcel.recycle();
            }
        } catch (Throwable thrown) {
            // This also rethrows a checked RemoteException from transact without declaring it.
            throw rethrow$(thrown);
        }
    }

    /**
     * Two-way call whose reply is only checked for a remote exception.
     */
    protected final void transactAndReadExceptionReturnVoid(final int code, final Parcel parcel) throws RemoteException {
        final Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, obtain, 0);
            // The reply is read only for its exception header; any result data is dropped when it
            // is recycled.
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }

    /**
     * With no reply, an exception raised on the remote side is never reported back to this caller.
     */
    protected final void transactOneway(final int code, final Parcel parcel) throws RemoteException {
        try {
            // FLAG_ONEWAY makes the call one-way, so no reply parcel is used.
            this.remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable escapes unchanged;
        // the RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
