/*
 * Rebuilds a DeviceOrientationRequestInternal from a SafeParcel object: it reads the header to
 * find where the object ends, walks every field header up to that position, keeps the last value
 * seen for each known id, and checks that reading stopped exactly at the end. The class is
 * raw-typed, so callers get Object back and must cast it.
 */
package com.google.android.gms.internal.g;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reads a DeviceOrientationRequestInternal with its fields in any order. Ids must match DeviceOrientationRequestInternal.writeToParcel.
 */
public final class DeviceOrientationRequestInternalCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = com.google.android.gms.common.internal.parcel.SafeParcelReader.readObjectHeader(parcel);
        // An absent field keeps ad's shared default object, and an absent tag stays null.
        com.google.android.gms.location.DeviceOrientationRequest request = DeviceOrientationRequestInternal.DEFAULT_REQUEST;
        List clients = DeviceOrientationRequestInternal.DEFAULT_CLIENTS;
        String tag = null;
        // Each readHeader moves past a field's header, and each read or skip consumes its body, so
        // the loop ends once the object's bytes are used up.
        while (parcel.dataPosition() < end) {
            final int header = com.google.android.gms.common.internal.parcel.SafeParcelReader.readHeader(parcel);
            switch (com.google.android.gms.common.internal.parcel.SafeParcelReader.getFieldId(header)) {
                case 3: {
                    tag = com.google.android.gms.common.internal.parcel.SafeParcelReader.readString(parcel, header);
                    continue;
                }
                case 2: {
                    clients = com.google.android.gms.common.internal.parcel.SafeParcelReader.readTypedList(parcel, header, com.google.android.gms.common.internal.ClientIdentity.CREATOR);
                    continue;
                }
                case 1: {
                    request = com.google.android.gms.common.internal.parcel.SafeParcelReader.readParcelable(parcel, header, com.google.android.gms.location.DeviceOrientationRequest.CREATOR);
                    continue;
                }
                // Ids other than 1 to 3 go to skipField instead of ending the read.
                default: {
                    com.google.android.gms.common.internal.parcel.SafeParcelReader.skipField(parcel, header);
                    continue;
                }
            }
        }
        // The end offset comes from readObjectHeader, read before the loop.
        com.google.android.gms.common.internal.parcel.SafeParcelReader.ensureAtEnd(parcel, end);
        // Example: for an object holding only field 3, the result has DEFAULT_REQUEST,
        // DEFAULT_CLIENTS and the tag that was read.
        return new DeviceOrientationRequestInternal(request, clients, tag);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        // Only sizes the array; its slots start as null.
        return new DeviceOrientationRequestInternal[size];
    }
}
