package com.google.android.gms.internal.g;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request carrying a version, an ad and two optional callbacks, which are sent as binders in
 * fields 3 and 4.
 */
public final class af extends com.google.android.gms.common.internal.a.AbstractSafeParcelable
{
    public static final Parcelable.Creator<af> CREATOR;
    private e_2 cen;
    private com.google.android.gms.location.t cet;
    private ad ces;
    private int cei;
    
    static {
        CREATOR = new ag();
    }
    
    /**
     * binder arrives from field 3 and binder2 from field 4. Either may be null, which leaves its
     * callback null.
     */
    af(final int version, final ad request, final IBinder binder, final IBinder binder2) {
        this.cei = version;
        this.ces = request;
        com.google.android.gms.location.t locationCallback;
        if (binder == null) {
            locationCallback = null;
        }
        else {
            locationCallback = com.google.android.gms.location.u.const_(binder);
        }
        this.cet = locationCallback;
        e_2 fusedCallback = null;
        resolveCallback: {
            if (binder2 != null) {
                // If binder2 lives in this process and already implements e_2, that object is used
                // as is. Otherwise a new g wraps binder2.
                final IInterface queryLocalInterface = binder2.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
                if (queryLocalInterface instanceof e_2) {
                    fusedCallback = (e_2)queryLocalInterface;
                    break resolveCallback;
                }
                if (binder2 != null) {
                    fusedCallback = new g(binder2);
                    break resolveCallback;
                }
            }
            // Reached only when binder2 is null.
            fusedCallback = null;
        }
        this.cen = fusedCallback;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = com.google.android.gms.common.internal.parcel.SafeParcelWriter.beginObjectHeader(parcel);
        // ag defaults the version to 1 when field 1 is missing.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeInt(parcel, 1, this.cei);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeParcelable(parcel, 2, this.ces, flags, false);
        // Each callback travels as its binder, and a null callback writes a null binder.
        final com.google.android.gms.location.t locationCallback = this.cet;
        IBinder binder;
        if (locationCallback == null) {
            binder = null;
        }
        else {
            binder = locationCallback.asBinder();
        }
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeIBinder(parcel, 3, binder, false);
        final e_2 fusedCallback = this.cen;
        IBinder binder2 = null;
        if (fusedCallback != null) {
            binder2 = fusedCallback.asBinder();
        }
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeIBinder(parcel, 4, binder2, false);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
