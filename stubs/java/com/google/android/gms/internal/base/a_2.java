// Stand-in for a Play services binder proxy base (not served): the tree's proxy base internal.i.a_2 under this module's names.
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 extends com.google.android.gms.internal.b.a_2 {
    protected a_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    /** A request that starts with the interface token. */
    protected final Parcel PT() {
        return PR();
    }

    /** Two-way call whose reply only carries a possible remote exception; both parcels are recycled. */
    protected final void int_(int code, Parcel data) throws RemoteException {
        if__3(code, data);
    }
}
