package com.google.android.gms.e.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IResolveAccountCallbacks;

public final class h extends com.google.android.gms.internal.base.a_2 implements g {
    h(IBinder binder) {
        // The descriptor must match the interface name on the service side.
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    @Override
    public final void jf(int sessionId) throws RemoteException {
        Parcel parcel = PT();
        parcel.writeInt(sessionId);
        // Codes 7, 9 and 12 must stay in step with the service's own numbering.
        int_(7, parcel);
    }

    @Override
    public final void do__2(IResolveAccountCallbacks resolveAccountCallbacks, int sesssionId, boolean sessionIsLocal) throws RemoteException {
        Parcel parcel = PT();
        // The write order is part of the protocol: callbacks, then session id, then the local
        // flag.
        com.google.android.gms.internal.base.c_2.if__5(parcel, resolveAccountCallbacks);
        parcel.writeInt(sesssionId);
        com.google.android.gms.internal.base.c_2.if__2(parcel, sessionIsLocal);
        int_(9, parcel);
    }

    @Override
    public final void do__3(i accountRequest, e_2 signInCallbacks) throws RemoteException {
        Parcel parcel = PT();
        com.google.android.gms.internal.base.c_2.if__4(parcel, accountRequest);
        com.google.android.gms.internal.base.c_2.if__5(parcel, signInCallbacks);
        int_(12, parcel);
    }
}
