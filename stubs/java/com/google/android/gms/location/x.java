// Stand-in for Play services' ILocationCallback stub (not served): a local binder found in-process under its descriptor.
package com.google.android.gms.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class x extends Binder implements w {
    static final String DESCRIPTOR = "com.google.android.gms.location.ILocationCallback";

    public x() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void onLocationResult(LocationResult result);

    public abstract void onLocationAvailability(LocationAvailability availability);

    /** asInterface: the local object, or a holder of the remote binder. */
    public static w final_(final IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof w) {
            return (w) local;
        }
        return new w() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
