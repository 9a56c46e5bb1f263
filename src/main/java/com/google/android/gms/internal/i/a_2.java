package com.google.android.gms.internal.i;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder proxies. Each call builds a request with TG, then sends it through byte_ or
 * case_.
 */
public class a_2 implements IInterface {

    private final IBinder bzg;
    private final String bjK;

    protected a_2(IBinder binder, String descriptor) {
        this.bzg = binder;
        this.bjK = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return bzg;
    }

    /**
     * The interface token goes first, so the receiving side can check the descriptor before
     * reading any arguments.
     */
    protected final Parcel TG() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(bjK);
        return parcel;
    }

    /**
     * The request is recycled whatever the outcome. On success the caller owns the returned reply
     * and must recycle it.
     */
    protected final Parcel byte_(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            bzg.transact(code, request, reply, 0);
            // Rethrows an exception written by the remote side instead of returning its reply.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }

        return reply;
    }

    /**
     * For calls with no reply data; both parcels are recycled whatever the outcome.
     */
    protected final void case_(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            bzg.transact(code, request, reply, 0);
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }
}
