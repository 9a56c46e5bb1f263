package com.google.android.gms.e.a;

import android.os.Parcel;

import com.google.android.gms.common.internal.ResolveAccountRequest;

public final class i extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator<i> CREATOR;
    private final int bxE;
    private final ResolveAccountRequest cxv;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.parcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 and 2 must match those read back in j.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeInt(parcel, 1, this.bxE);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeParcelable(parcel, 2, this.cxv, flags, false);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Package-private constructor used by j when rebuilding from a parcel.
     */
    i(int versionCode, ResolveAccountRequest resolveAccountRequest) {
        this.bxE = versionCode;
        this.cxv = resolveAccountRequest;
    }

    public i(ResolveAccountRequest resolveAccountRequest) {
        // New requests are always written as version 1.
        this(1, resolveAccountRequest);
    }

    static {
        CREATOR = new j();
    }
}
