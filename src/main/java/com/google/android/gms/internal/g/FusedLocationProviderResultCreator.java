/*
 * Rebuilds a FusedLocationProviderResult from a safe parcel. It reads the object header to find
 * the end, walks the tagged fields, and decodes field 1 with Status.CREATOR.
 */
package com.google.android.gms.internal.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Reads a FusedLocationProviderResult. Only field 1 is kept, and other ids go to skipField.
 */
public final class FusedLocationProviderResultCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = com.google.android.gms.common.internal.parcel.SafeParcelReader.readObjectHeader(parcel);
        // Stays null when field 1 is absent, so the FusedLocationProviderResult then holds a null Status.
        Status status = null;
        // Fields may arrive in any order, and if field 1 appears twice the later value wins.
        while (parcel.dataPosition() < end) {
            final int header = com.google.android.gms.common.internal.parcel.SafeParcelReader.readHeader(parcel);
            if (com.google.android.gms.common.internal.parcel.SafeParcelReader.getFieldId(header) != 1) {
                com.google.android.gms.common.internal.parcel.SafeParcelReader.skipField(parcel, header);
            }
            else {
                status = com.google.android.gms.common.internal.parcel.SafeParcelReader.readParcelable(parcel, header, Status.CREATOR);
            }
        }
        // Checks that the position landed exactly on end once the loop stops.
        com.google.android.gms.common.internal.parcel.SafeParcelReader.ensureAtEnd(parcel, end);
        return new FusedLocationProviderResult(status);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        // Returns an array with the requested size and null entries.
        return new FusedLocationProviderResult[size];
    }
}
