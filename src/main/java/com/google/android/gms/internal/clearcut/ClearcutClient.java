/*
 * Connects to the remote logger service through the GmsClient base class. It supplies the bind
 * action, the interface descriptor, a minimum version number and the value 40 passed to the
 * superclass constructor. createServiceInterface turns the binder the base class obtains into a
 * callable interface.
 */
package com.google.android.gms.internal.clearcut;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ClearcutClient
extends com.google.android.gms.common.internal.GmsClient {
    public ClearcutClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings,
            com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 40, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.clearcut.service.START";
    }

    @Override
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.clearcut.internal.IClearcutLoggerService";
    }

    @Override
    public final int getMinApkVersion() {
        return 11925000;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns an implementation only when the service lives in the same
        // process. A ClearcutLoggerService found that way is used directly, and any other binder
        // is wrapped in ClearcutLoggerProxy.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.clearcut.internal.IClearcutLoggerService");
        if (iInterface instanceof ClearcutLoggerService) {
            return iInterface;
        }
        return new ClearcutLoggerProxy(iBinder);
    }
}
