/*
 * Turns a safe-parcel record back into a DeviceOrientationRequestUpdateData. It reads the object
 * header to learn where the record ends, then loops over tagged fields in whatever order they
 * arrive. It keeps the raw binders for fields 3 and 4 and hands them to the constructor, which
 * converts them into callback interfaces.
 */
package com.google.android.gms.internal.g;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a DeviceOrientationRequestUpdateData. The version defaults to 1 and the other fields to null when absent.
 */
public final class DeviceOrientationRequestUpdateDataCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // end is the position just past this object's fields, and both the loop and ensureAtEnd
        // rely on it.
        final int end = com.google.android.gms.common.internal.parcel.SafeParcelReader.readObjectHeader(parcel);
        IBinder callbackBinder = null;
        DeviceOrientationRequestInternal request = null;
        IBinder listenerBinder = null;
        int version = 1;
        // Each pass consumes one field header and its payload, so the position moves toward end.
        while (parcel.dataPosition() < end) {
            final int header = com.google.android.gms.common.internal.parcel.SafeParcelReader.readHeader(parcel);
            switch (com.google.android.gms.common.internal.parcel.SafeParcelReader.getFieldId(header)) {
                // Field 4 holds the fused callback and field 3 the location callback.
                case 4: {
                    callbackBinder = com.google.android.gms.common.internal.parcel.SafeParcelReader.readIBinder(parcel, header);
                    continue;
                }
                case 3: {
                    listenerBinder = com.google.android.gms.common.internal.parcel.SafeParcelReader.readIBinder(parcel, header);
                    continue;
                }
                case 2: {
                    request = com.google.android.gms.common.internal.parcel.SafeParcelReader.readParcelable(parcel, header, DeviceOrientationRequestInternal.CREATOR);
                    continue;
                }
                case 1: {
                    version = com.google.android.gms.common.internal.parcel.SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                default: {
                    // Unknown ids are skipped by their recorded length, so a record with extra
                    // fields still parses.
                    com.google.android.gms.common.internal.parcel.SafeParcelReader.skipField(parcel, header);
                    continue;
                }
            }
        }
        // Checks that reading stopped exactly at end.
        com.google.android.gms.common.internal.parcel.SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the field 3 binder before the field 4 binder. Swapping them would
        // attach each binder to the wrong callback interface.
        return new DeviceOrientationRequestUpdateData(version, request, listenerBinder, callbackBinder);
    }
    
    @Override
    public final Object[] newArray(final int size) {
        // Returns an array of the concrete type with the requested size, and every entry starts
        // null.
        return new DeviceOrientationRequestUpdateData[size];
    }
}
