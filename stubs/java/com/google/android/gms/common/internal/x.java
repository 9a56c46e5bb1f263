// Stand-in for Google Play services' ResolveAccountResponse (not served): how resolving an account went; travels in a Parcel.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelReader;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

public final class x extends com.google.android.gms.common.internal.a.a_2 {
    public static final Parcelable.Creator<x> CREATOR = new Parcelable.Creator<x>() {
        @Override
        public x createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.readObjectHeader(parcel);
            com.google.android.gms.common.b_2 connectionResult = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                if (SafeParcelReader.getFieldId(header) == 1) {
                    connectionResult = SafeParcelReader.readParcelable(parcel, header, com.google.android.gms.common.b_2.CREATOR);
                } else {
                    SafeParcelReader.skipField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new x(connectionResult);
        }

        @Override
        public x[] newArray(int size) {
            return new x[size];
        }
    };

    private final com.google.android.gms.common.b_2 connectionResult;

    public x(com.google.android.gms.common.b_2 connectionResult) {
        this.connectionResult = connectionResult;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, connectionResult, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
