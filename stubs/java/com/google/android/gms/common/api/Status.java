// Stand-in for Google Play services' Status (not served): a status code and message that travel in a Parcel.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelReader;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

public final class Status extends com.google.android.gms.common.internal.a.AbstractSafeParcelable implements Result {
    public static final Status RESULT_SUCCESS = new Status(0);
    public static final Status RESULT_INTERNAL_ERROR = new Status(8);

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.readObjectHeader(parcel);
            int code = 0;
            String message = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: code = SafeParcelReader.readInt(parcel, header); break;
                    case 2: message = SafeParcelReader.readString(parcel, header); break;
                    default: SafeParcelReader.skipField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new Status(code, message);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    private final int statusCode;
    /**
     * No getters here, unlike Play services' Status, which offers getStatusCode(),
     * getStatusMessage() and isSuccess().
     */
    private final String message;

    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, statusCode);
        SafeParcelWriter.writeString(parcel, 2, message, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
