// Stand-in for a Play services binder proxy base (not served): holds the remote binder an interface speaks to.
package com.google.android.gms.internal.e;

import android.os.IBinder;
import android.os.IInterface;

public class BaseProxy implements IInterface {
    private final IBinder remote;

    /**
     * The descriptor is dropped here, while Play services' proxy base keeps it to write the
     * interface token.
     */
    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
