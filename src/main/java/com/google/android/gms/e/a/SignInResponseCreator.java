/*
 * Decodes SignInResponse objects for SignInCallbacksStub's transaction 8. createFromParcel finds
 * the object's end from its header and walks the tagged fields up to it, decoding ids 1 to 3 and
 * skipping the rest. It verifies that reading stopped exactly at the end, then builds the response
 * with the package-private three-argument constructor, the only path that keeps a received resolve
 * response.
 */
package com.google.android.gms.e.a;

import android.os.Parcel;

import com.google.android.gms.common.internal.ResolveAccountResponse;

public final class SignInResponseCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new SignInResponse[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.parcel.SafeParcelReader.readObjectHeader(parcel);
        int versionCode = 0;
        com.google.android.gms.common.ConnectionResult connectionResult = null;
        ResolveAccountResponse resolveAccountResponse = null;

        // Fields may arrive in any order and any missing one keeps its initial value, so a parcel
        // without field 2 gives a SignInResponse whose getConnectionResult returns null.
        while(parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.parcel.SafeParcelReader.readHeader(parcel);
            // Ids mirror SignInResponse.writeToParcel: 1 version, 2 connection result, 3 resolve response.
            switch(com.google.android.gms.common.internal.parcel.SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = com.google.android.gms.common.internal.parcel.SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    connectionResult = com.google.android.gms.common.internal.parcel.SafeParcelReader.readParcelable(parcel, header, com.google.android.gms.common.ConnectionResult.CREATOR);
                    break;
                case 3:
                    // The nested ResolveAccountResponse is decoded with its own CREATOR, bounded
                    // by the size recorded in this field's header.
                    resolveAccountResponse = com.google.android.gms.common.internal.parcel.SafeParcelReader.readParcelable(parcel, header, ResolveAccountResponse.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped by their header size, so fields added by a
                    // newer writer do not break decoding.
                    com.google.android.gms.common.internal.parcel.SafeParcelReader.skipField(parcel, header);
            }
        }

        // A mismatch between the reached position and end throws instead of returning a half-read
        // response.
        com.google.android.gms.common.internal.parcel.SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInResponse(versionCode, connectionResult, resolveAccountResponse);
    }
}
