// Stand-in for Google Play services' ConnectionResult (not served): why a connection failed, and what may resolve it; travels in a Parcel.
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelReader;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

public class b_2 extends com.google.android.gms.common.internal.a.a_2 {
    public static final Parcelable.Creator<b_2> CREATOR = new Parcelable.Creator<b_2>() {
        @Override
        public b_2 createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.readObjectHeader(parcel);
            int errorCode = 0;
            PendingIntent resolution = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: errorCode = SafeParcelReader.readInt(parcel, header); break;
                    case 2: resolution = SafeParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR); break;
                    default: SafeParcelReader.skipField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new b_2(errorCode, resolution);
        }

        @Override
        public b_2[] newArray(int size) {
            return new b_2[size];
        }
    };

    private final int errorCode;
    private final PendingIntent resolution;

    public b_2(int errorCode) {
        this(errorCode, null);
    }

    public b_2(int errorCode, PendingIntent resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, errorCode);
        SafeParcelWriter.writeParcelable(parcel, 2, resolution, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
