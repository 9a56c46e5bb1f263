// Stand-in for Play services' DeviceOrientationRequest (not served): a request for orientation updates, with the default settings only; travels in a Parcel.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelReader;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

public final class DeviceOrientationRequest extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
    public static final Parcelable.Creator<DeviceOrientationRequest> CREATOR = new Parcelable.Creator<DeviceOrientationRequest>() {
        @Override
        public DeviceOrientationRequest createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.readObjectHeader(parcel);
            while (parcel.dataPosition() < end) {
                // Every field a sender wrote is read past and dropped, and equals treats all
                // requests as alike; Play services' request keeps and compares its settings.
                SafeParcelReader.skipField(parcel, SafeParcelReader.readHeader(parcel));
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new DeviceOrientationRequest();
        }

        @Override
        public DeviceOrientationRequest[] newArray(int size) {
            return new DeviceOrientationRequest[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceOrientationRequest;
    }

    @Override
    public int hashCode() {
        return DeviceOrientationRequest.class.hashCode();
    }
}
