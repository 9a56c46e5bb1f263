// Stand-in for Play services' IDeviceOrientationListener stub (not served): a local binder found in-process under its descriptor.
package com.google.android.gms.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DeviceOrientationListenerStub extends Binder implements IDeviceOrientationListener {
    static final String DESCRIPTOR = "com.google.android.gms.location.IDeviceOrientationListener";

    public DeviceOrientationListenerStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The local object, or a holder of the remote binder. */
    public static IDeviceOrientationListener asInterface(final IBinder binder) {
        // A null binder throws here, where AIDL's asInterface returns null; the remote holder
        // forwards no calls, only asBinder.
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IDeviceOrientationListener) {
            return (IDeviceOrientationListener) local;
        }
        return new IDeviceOrientationListener() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
