/*
 * Remote sign-in service with two calls, each taking the callbacks object that receives the reply
 * and the GoogleSignInOptions to apply; either may throw RemoteException.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * SignInServiceProxy sends do__2 as transaction code 102 and if__2 as code 103.
 */
public interface ISignInService extends IInterface {
   void do__2(ISignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException;

   void if__2(ISignInCallbacks callbacks, GoogleSignInOptions options) throws RemoteException;
}
