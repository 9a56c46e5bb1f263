package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * v sends do__2 as transaction code 102 and if__2 as code 103.
 */
public interface u extends IInterface {
   void do__2(s callbacks, GoogleSignInOptions options) throws RemoteException;

   void if__2(s callbacks, GoogleSignInOptions options) throws RemoteException;
}
