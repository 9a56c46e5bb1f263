// Stand-in for a Play services binder proxy base (not served): the tree's proxy base internal.i.a_2 under this module's names.
package com.google.android.gms.internal.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 extends com.google.android.gms.internal.i.a_2 {
    protected a_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    /** A request that starts with the interface token. */
    protected final Parcel PR() {
        return TG();
    }

    /** Two-way call whose reply only carries a possible remote exception; both parcels are recycled. */
    protected final void if__3(int code, Parcel data) throws RemoteException {
        case_(code, data);
    }
}
