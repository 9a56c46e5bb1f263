/*
 * Rebuilds a SignInRequest from the layout that SignInRequest.writeToParcel produces. After
 * reading the object header to learn where the object ends, it reads one tagged field at a time up
 * to that position, keeping the last value seen for each id. It then checks the end and calls the
 * package-private constructor.
 */
package com.google.android.gms.e.a;

import android.os.Parcel;

import com.google.android.gms.common.internal.ResolveAccountRequest;

public final class SignInRequestCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SignInRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.parcel.SafeParcelReader.readObjectHeader(parcel);
        int versionCode = 0;
        ResolveAccountRequest resolveAccountRequest = null;

        // A parcel without field 2 gives a SignInRequest with a null request, and one without field 1 gives
        // version 0.
        while(parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.parcel.SafeParcelReader.readHeader(parcel);
            // Ids mirror SignInRequest.writeToParcel: 1 version, 2 request.
            switch(com.google.android.gms.common.internal.parcel.SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.parcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    resolveAccountRequest = com.google.android.gms.common.internal.parcel.SafeParcelReader.readParcelable(parcel, header, ResolveAccountRequest.CREATOR);
                    break;
                default:
                    // Unknown ids are stepped over using the size in their header, so extra fields
                    // from a newer writer are tolerated.
                    com.google.android.gms.common.internal.parcel.SafeParcelReader.skipField(parcel, header);
            }
        }

        // Fails when the read position is not exactly at end, so a truncated or oversized field is
        // not accepted.
        com.google.android.gms.common.internal.parcel.SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInRequest(versionCode, resolveAccountRequest);
    }
}
