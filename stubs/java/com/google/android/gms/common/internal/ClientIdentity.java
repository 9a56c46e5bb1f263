// Stand-in for Google Play services' ClientIdentity (not served): the uid and package a location request is made for; travels in a Parcel.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelReader;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

public final class ClientIdentity extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new Parcelable.Creator<ClientIdentity>() {
        @Override
        public ClientIdentity createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.readObjectHeader(parcel);
            int uid = 0;
            String packageName = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: uid = SafeParcelReader.readInt(parcel, header); break;
                    case 2: packageName = SafeParcelReader.readString(parcel, header); break;
                    default: SafeParcelReader.skipField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ClientIdentity(uid, packageName);
        }

        @Override
        public ClientIdentity[] newArray(int size) {
            return new ClientIdentity[size];
        }
    };

    private final int uid;
    private final String packageName;

    public ClientIdentity(int uid, String packageName) {
        this.uid = uid;
        this.packageName = packageName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, uid);
        SafeParcelWriter.writeString(parcel, 2, packageName, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClientIdentity)) return false;
        ClientIdentity other = (ClientIdentity) o;
        return uid == other.uid && Objects.equal(packageName, other.packageName);
    }

    @Override
    public int hashCode() {
        return uid;
    }
}
