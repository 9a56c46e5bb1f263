// Stand-in for a Play services parcel helper (not served): booleans, nullable Parcelables and binder interfaces in a Parcel.
package com.google.android.gms.internal.base;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 {
    private c_2() {
    }

    public static void if__2(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    /** A 0 marker is null, anything else is followed by the object. */
    public static <T extends Parcelable> T if__3(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void if__4(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void if__5(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
