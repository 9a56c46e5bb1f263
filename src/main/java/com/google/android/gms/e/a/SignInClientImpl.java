/*
 * Supplies the GmsClient base class with the sign-in service's start action, interface descriptor
 * and minimum version. createServiceInterface turns the bound IBinder into an ISignInService,
 * either the service object itself or a SignInServiceProxy.
 */
package com.google.android.gms.e.a;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The client of the sign-in service. A service in this process is used as it is; one in another
 * process is reached through a SignInServiceProxy.
 */
public final class SignInClientImpl extends com.google.android.gms.common.internal.GmsClient {
    public SignInClientImpl(Context context, Looper looper, boolean flag, com.google.android.gms.common.internal.ClientSettings settings, com.google.android.gms.e.SignInOptions options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        // Only the context, looper, settings and the two listeners reach the base class, together
        // with the constant 44.
        super(context, looper, 44, settings, callbacks, listener);
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.signin.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.signin.internal.ISignInService";
    }

    @Override
    public final int getMinApkVersion() {
        return 11925000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // A null binder gives a null interface rather than a proxy wrapping nothing.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.signin.internal.ISignInService");
        // The lookup string must equal getServiceDescriptor's value and SignInServiceProxy's;
        // otherwise a service in this process would be missed and wrapped in a proxy.
        return local instanceof ISignInService ? local : new SignInServiceProxy(binder);
    }
}
