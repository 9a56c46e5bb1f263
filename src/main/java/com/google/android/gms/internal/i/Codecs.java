/*
 * Static helpers that read and write values in the parcel layout used by the stubs and proxies.
 * Booleans go as ints, nullable parcelables go behind an int presence flag, binders go through
 * their IInterface, and maps are read with this class's loader. Each create call must read exactly
 * what its write wrote, in the same order.
 */
package com.google.android.gms.internal.i;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class Codecs {
    private static final ClassLoader CLASS_LOADER = Codecs.class.getClassLoader();

    private Codecs() {
    }

    /**
     * Booleans travel as ints, so any nonzero value reads as true.
     */
    public static boolean createBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }

    public static void writeBoolean(Parcel parcel, boolean z) {
        // Always writes 1 or 0, so createBoolean reads the value back as written.
        parcel.writeInt(z ? 1 : 0);
    }

    /**
     * Nullable parcelables carry an int flag first; 0 means null and nothing more is read.
     */
    public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Writes the matching flag; writeToParcel gets no extra flags.
     */
    public static void writeParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, 0);
    }

    public static void writeStrongBinder(Parcel parcel, IInterface iInterface) {
        if (iInterface == null) {
            // A null interface writes a null binder, which the other side reads back as null.
            parcel.writeStrongBinder(null);
        } else {
            parcel.writeStrongBinder(iInterface.asBinder());
        }
    }

    public static HashMap createMap(Parcel parcel) {
        // Map entries are loaded with this class's loader.
        return parcel.readHashMap(CLASS_LOADER);
    }
}
