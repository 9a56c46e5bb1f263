/*
 * Client side of a binder interface. Subclasses get a request parcel already headed by the
 * interface token, write their arguments, then send it to the remote IBinder with one of the two
 * transact helpers. Both helpers always recycle the request, and both rethrow an exception that
 * the remote side wrote into the reply.
 */
package com.google.android.gms.internal.i;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder proxies. Each call builds a request with obtainAndWriteInterfaceToken, then sends it through transactAndReadException or
 * transactAndReadExceptionReturnVoid.
 */
public class BaseProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder binder, String descriptor) {
        this.remote = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * The interface token goes first, so the receiving side can check the descriptor before
     * reading any arguments.
     */
    protected final Parcel obtainAndWriteInterfaceToken() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * The request is recycled whatever the outcome. On success the caller owns the returned reply
     * and must recycle it.
     */
    protected final Parcel transactAndReadException(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes a blocking two-way call, so the reply is filled before transact
            // returns.
            remote.transact(code, request, reply, 0);
            // Rethrows an exception written by the remote side instead of returning its reply.
            reply.readException();
        } catch (RuntimeException e) {
            // On a runtime failure the reply is recycled here, because the caller never receives
            // it.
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
    protected final void transactAndReadExceptionReturnVoid(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, request, reply, 0);
            reply.readException();
        } finally {
            request.recycle();
            // No reply data is wanted, so the reply is recycled here too, unlike in
            // transactAndReadException.
            reply.recycle();
        }
    }
}
