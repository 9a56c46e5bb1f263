/*
 * Client-side ISignInService for a service in another process, created by
 * SignInClientImpl.createServiceInterface. Each method starts from a parcel already holding the
 * interface token and writes its arguments in protocol order. It then sends the transaction and
 * reads back the reply's exception marker, so a failure reported by the service is thrown here.
 */
package com.google.android.gms.e.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IResolveAccountCallbacks;

public final class SignInServiceProxy extends com.google.android.gms.internal.base.BaseProxy implements ISignInService {
    /**
     * Package-private, so only code in this package, here SignInClientImpl, wraps binders in this
     * proxy.
     */
    SignInServiceProxy(IBinder binder) {
        // The descriptor must match the interface name on the service side.
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    @Override
    public final void jf(int sessionId) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeInt(sessionId);
        // Codes 7, 9 and 12 must stay in step with the service's own numbering.
        transactAndReadExceptionReturnVoid(7, parcel);
    }

    @Override
    public final void do__2(IResolveAccountCallbacks resolveAccountCallbacks, int sesssionId, boolean sessionIsLocal) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // The write order is part of the protocol: callbacks, then session id, then the local
        // flag.
        com.google.android.gms.internal.base.Codecs.writeStrongBinder(parcel, resolveAccountCallbacks);
        parcel.writeInt(sesssionId);
        com.google.android.gms.internal.base.Codecs.writeBoolean(parcel, sessionIsLocal);
        transactAndReadExceptionReturnVoid(9, parcel);
    }

    @Override
    public final void signIn(SignInRequest accountRequest, ISignInCallbacks signInCallbacks) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // The request is written first, then the callbacks binder, matching the order the service
        // reads them.
        com.google.android.gms.internal.base.Codecs.writeParcelable(parcel, accountRequest);
        // The callbacks go as a strong binder so the service can call back into this process,
        // where SignInCallbacksStub dispatches the calls.
        com.google.android.gms.internal.base.Codecs.writeStrongBinder(parcel, signInCallbacks);
        transactAndReadExceptionReturnVoid(12, parcel);
    }
}
