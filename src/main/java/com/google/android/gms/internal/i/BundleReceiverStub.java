/*
 * Binder stub for the bundle-receiver interface. The constructor sets its descriptor, and
 * dispatchTransaction decodes an incoming call into onBundle, which BundleReceiver implements.
 */
package com.google.android.gms.internal.i;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BundleReceiverStub extends BaseStub implements IBundleReceiver {
    public BundleReceiverStub() {
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 1 is handled; other codes return false without reading the parcel.
        if (code != 1) return false;
        // A zero presence flag in the parcel delivers a null Bundle.
        onBundle(Codecs.createParcelable(data, Bundle.CREATOR));
        // Written only after onBundle has returned, telling the caller the call succeeded.
        reply.writeNoException();
        return true;
    }
}
