// Stand-in for a Play services binder stub base (not served): the tree's stub base internal.g.r, handing codes to do__5.
package com.google.android.gms.internal.base;

import android.os.Parcel;
import android.os.RemoteException;

public class b_2 extends com.google.android.gms.internal.b.b_2 {
    protected b_2(String descriptor) {
        super(descriptor);
    }

    @Override
    protected final boolean do__4(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return do__5(code, data, reply, flags);
    }

    /** Handles one call; false for a code it does not know. */
    protected boolean do__5(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
