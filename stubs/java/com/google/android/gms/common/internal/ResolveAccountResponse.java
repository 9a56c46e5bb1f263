// Stand-in for Google Play services' ResolveAccountResponse (not served): how resolving an account went; travels in a Parcel.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelReader;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

public final class ResolveAccountResponse extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new Parcelable.Creator<ResolveAccountResponse>() {
        @Override
        public ResolveAccountResponse createFromParcel(Parcel parcel) {
            // This stub reads and writes only the connection result, as field 1. Play services'
            // own ResolveAccountResponse writes a version number at field 1, an account accessor
            // binder at 2, the connection result at 3 and two boolean flags at 4 and 5.
            int end = SafeParcelReader.readObjectHeader(parcel);
            com.google.android.gms.common.ConnectionResult connectionResult = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 1) {
                    connectionResult = SafeParcelReader.readParcelable(parcel, header, com.google.android.gms.common.ConnectionResult.CREATOR);
                } else {
                    SafeParcelReader.skipField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ResolveAccountResponse(connectionResult);
        }

        @Override
        public ResolveAccountResponse[] newArray(int size) {
            return new ResolveAccountResponse[size];
        }
    };

    private final com.google.android.gms.common.ConnectionResult connectionResult;

    public ResolveAccountResponse(com.google.android.gms.common.ConnectionResult connectionResult) {
        this.connectionResult = connectionResult;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, connectionResult, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
