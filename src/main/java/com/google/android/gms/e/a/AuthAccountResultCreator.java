/*
 * Rebuilds AuthAccountResult objects from parcels written by AuthAccountResult.writeToParcel.
 * createFromParcel reads the object header to learn where this object ends, then loops over tagged
 * fields, dispatching on each field id, and finally checks that reading stopped exactly at that
 * end. If an id appears twice, the later value wins because each case simply overwrites its
 * variable. newArray only allocates a typed array, as Parcelable.Creator requires.
 */
package com.google.android.gms.e.a;

import android.content.Intent;
import android.os.Parcel;

public final class AuthAccountResultCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new AuthAccountResult[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.parcel.SafeParcelReader.readObjectHeader(parcel);
        int statusCode = 0;
        Intent intent = null;
        int versionCode = 0;

        // Reads until the end position taken above. Fields may arrive in any order, and one absent
        // from the parcel keeps its initial value here, e.g. version 0 or a null intent.
        while(parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.parcel.SafeParcelReader.readHeader(parcel);
            // Ids mirror AuthAccountResult.writeToParcel: 1 version, 2 status, 3 intent; anything else takes the
            // default branch.
            switch(com.google.android.gms.common.internal.parcel.SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.parcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    statusCode = com.google.android.gms.common.internal.parcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    intent = com.google.android.gms.common.internal.parcel.SafeParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    // Unknown ids are stepped over using the size in their header, so fields added
                    // by a newer writer do not break this reader.
                    com.google.android.gms.common.internal.parcel.SafeParcelReader.skipField(parcel, header);
            }
        }

        // Fails when the position differs from end, rejecting a parcel whose field sizes do not
        // add up to the header.
        com.google.android.gms.common.internal.parcel.SafeParcelReader.ensureAtEnd(parcel, end);
        return new AuthAccountResult(versionCode, statusCode, intent);
    }
}
