/*
 * Calls a client can make on the sign-in service. Each may throw RemoteException when the binder
 * call fails, and results, where there are any, come back through the callback objects passed in
 * rather than as return values.
 */
package com.google.android.gms.e.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.IResolveAccountCallbacks;

/**
 * Remote sign-in service; SignInServiceProxy sends jf, do__2 and signIn as codes 7, 9 and 12.
 */
public interface ISignInService extends IInterface {
    void jf(int sessionId) throws RemoteException;

    void do__2(IResolveAccountCallbacks resolveAccountCallbacks, int sessionId, boolean sessionIsLocal) throws RemoteException;

    void signIn(SignInRequest accountRequest, ISignInCallbacks signInCallbacks) throws RemoteException;
}
