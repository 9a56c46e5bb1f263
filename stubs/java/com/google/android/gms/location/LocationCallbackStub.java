// Stand-in for Play services' ILocationCallback stub (not served): a local binder found in-process under its descriptor.
package com.google.android.gms.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class LocationCallbackStub extends Binder implements ILocationCallback {
    static final String DESCRIPTOR = "com.google.android.gms.location.ILocationCallback";

    public LocationCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void onLocationResult(LocationResult result);

    public abstract void onLocationAvailability(LocationAvailability availability);

    /** The local object, or a holder of the remote binder. */
    public static ILocationCallback asInterface(final IBinder binder) {
        // A null binder throws here, where AIDL's asInterface returns null; the holder made for a
        // remote binder forwards no calls.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof ILocationCallback) {
            return (ILocationCallback) local;
        }
        return new ILocationCallback() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
