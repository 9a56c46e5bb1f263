// Stand-in for Play services' ILocationListener stub (not served): a local binder found in-process under its descriptor.
package com.google.android.gms.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class aa extends Binder implements z {
    static final String DESCRIPTOR = "com.google.android.gms.location.ILocationListener";

    public aa() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract void onLocationChanged(android.location.Location location);

    /** asInterface: the local object, or a holder of the remote binder. */
    public static z float_(final IBinder binder) {
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof z) {
            return (z) local;
        }
        return new z() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
