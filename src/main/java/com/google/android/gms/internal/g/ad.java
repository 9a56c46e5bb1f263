package com.google.android.gms.internal.g;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

/**
 * Parcelable holding a request n, a client list and a tag, written as fields 1 to 3.
 */
public final class ad extends com.google.android.gms.common.internal.a.AbstractSafeParcelable
{
    public static final Parcelable.Creator<ad> CREATOR;
    static final List<com.google.android.gms.common.internal.ClientIdentity> cea;
    static final com.google.android.gms.location.n ceq;
    private List<com.google.android.gms.common.internal.ClientIdentity> cec;
    private com.google.android.gms.location.n cer;
    private String tag;
    
    static {
        // These are the defaults ae uses when a field is absent from the parcel.
        ceq = new com.google.android.gms.location.n();
        cea = Collections.emptyList();
        CREATOR = new ae();
    }
    
    ad(final com.google.android.gms.location.n request, final List<com.google.android.gms.common.internal.ClientIdentity> clients, final String tag) {
        this.cer = request;
        this.cec = clients;
        this.tag = tag;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof ad)) {
            return false;
        }
        final ad other = (ad)o;
        return com.google.android.gms.common.internal.Objects.equal(this.cer, other.cer) && com.google.android.gms.common.internal.Objects.equal(this.cec, other.cec) && com.google.android.gms.common.internal.Objects.equal(this.tag, other.tag);
    }
    
    /**
     * Hashing only cer is consistent with equals, because equal objects have equal cer.
     */
    @Override
    public final int hashCode() {
        return this.cer.hashCode();
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = com.google.android.gms.common.internal.parcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 to 3 must match the cases in ae.createFromParcel.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeParcelable(parcel, 1, this.cer, flags, false);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeTypedList(parcel, 2, this.cec, false);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeString(parcel, 3, this.tag, false);
        // Pairs with the call that returned start, so every field write must sit between the two.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
