package com.google.android.gms.internal.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelWriter;
import com.google.android.gms.location.LocationRequest;

import java.util.Collections;
import java.util.List;

/**
 * A location request with the clients it is made for, a tag, three flags and a module name,
 * written as the fields 1 and 5 to 10 that t reads.
 */
public final class s extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
    static final List<com.google.android.gms.common.internal.ClientIdentity> cea = Collections.emptyList();
    public static final Parcelable.Creator<s> CREATOR = new t();
    private final LocationRequest cdB;
    private final List<com.google.android.gms.common.internal.ClientIdentity> cec;
    private final String tag;
    private final boolean ceb;
    private final boolean cee;
    private final boolean cef;
    private final String ceg;

    s(LocationRequest request, List<com.google.android.gms.common.internal.ClientIdentity> clients, String tag, boolean flag7, boolean flag8, boolean flag9, String moduleId) {
        this.cdB = request;
        this.cec = clients;
        this.tag = tag;
        this.ceb = flag7;
        this.cee = flag8;
        this.cef = flag9;
        this.ceg = moduleId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.cdB, flags, false);
        SafeParcelWriter.writeTypedList(parcel, 5, this.cec, false);
        SafeParcelWriter.writeString(parcel, 6, this.tag, false);
        SafeParcelWriter.writeBoolean(parcel, 7, this.ceb);
        SafeParcelWriter.writeBoolean(parcel, 8, this.cee);
        SafeParcelWriter.writeBoolean(parcel, 9, this.cef);
        SafeParcelWriter.writeString(parcel, 10, this.ceg, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
