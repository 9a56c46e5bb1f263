// Stand-in for Play services' ILocationListener stub (not served): a local binder found in-process under its descriptor.
package com.google.android.gms.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class LocationListenerStub extends Binder implements ILocationListener {
    static final String DESCRIPTOR = "com.google.android.gms.location.ILocationListener";

    public LocationListenerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void onLocationChanged(android.location.Location location);

    /** The local object, or a holder of the remote binder. */
    public static ILocationListener asInterface(final IBinder binder) {
        // A null binder throws here, where AIDL's asInterface returns null; a remote binder gets a
        // holder that forwards nothing.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ILocationListener) {
            return (ILocationListener) local;
        }
        return new ILocationListener() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
