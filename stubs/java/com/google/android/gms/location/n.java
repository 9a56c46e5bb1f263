// Stand-in for Play services' DeviceOrientationRequest (not served): a request for orientation updates, with the default settings only; travels in a Parcel.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelReader;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

public final class n extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
    public static final Parcelable.Creator<n> CREATOR = new Parcelable.Creator<n>() {
        @Override
        public n createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                SafeParcelReader.skipField(parcel, SafeParcelReader.readHeader(parcel));
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new n();
        }

        @Override
        public n[] newArray(int size) {
            return new n[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof n;
    }

    @Override
    public int hashCode() {
        return n.class.hashCode();
    }
}
