// Stand-in for a Play services parcel helper (not served): the tree's helper internal.i.v under this module's names.
package com.google.android.gms.internal.b;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.i.v;

public final class c_2 {
    private c_2() {
    }

    public static <T extends Parcelable> T do__2(Parcel parcel, Parcelable.Creator<T> creator) {
        return v.for_(parcel, creator);
    }

    public static void do__3(Parcel parcel, Parcelable value) {
        v.for__2(parcel, value);
    }

    public static void do__4(Parcel parcel, IInterface value) {
        v.for__3(parcel, value);
    }
}
