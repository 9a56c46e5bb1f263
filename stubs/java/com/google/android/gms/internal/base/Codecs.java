// Stand-in for a Play services parcel helper (not served): the tree's helper internal.i.Codecs for this module.
package com.google.android.gms.internal.base;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each method passes its arguments unchanged to the same-named method of internal.i.Codecs.
 */
public final class Codecs {
    private Codecs() {
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        com.google.android.gms.internal.i.Codecs.writeBoolean(parcel, value);
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return com.google.android.gms.internal.i.Codecs.createParcelable(parcel, creator);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        com.google.android.gms.internal.i.Codecs.writeParcelable(parcel, value);
    }

    public static void writeStrongBinder(Parcel parcel, IInterface value) {
        com.google.android.gms.internal.i.Codecs.writeStrongBinder(parcel, value);
    }
}
