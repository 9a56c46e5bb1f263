// Stand-in for Play services' IDeviceOrientationListener stub (not served): a local binder found in-process under its descriptor.
package com.google.android.gms.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class u extends Binder implements t {
    static final String DESCRIPTOR = "com.google.android.gms.location.IDeviceOrientationListener";

    public u() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** asInterface: the local object, or a holder of the remote binder. */
    public static t const_(final IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof t) {
            return (t) local;
        }
        return new t() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
