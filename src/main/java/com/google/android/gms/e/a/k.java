package com.google.android.gms.e.a;

import android.os.Parcel;

import com.google.android.gms.common.internal.ResolveAccountResponse;

public final class k extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator<k> CREATOR;
    private final int bxE;
    private final com.google.android.gms.common.ConnectionResult bwS;
    private final ResolveAccountResponse cxw;

    /**
     * Null when field 2 was absent from the parcel.
     */
    public final com.google.android.gms.common.ConnectionResult Ob() {
        return bwS;
    }

    /**
     * Null unless the object was rebuilt by l from a parcel carrying field 3.
     */
    public final ResolveAccountResponse aeP() {
        return cxw;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.parcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 to 3 must match those read back in l.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeInt(parcel, 1, bxE);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeParcelable(parcel, 2, bwS, flags, false);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeParcelable(parcel, 3, cxw, flags, false);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    k(int versionCode, com.google.android.gms.common.ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
        this.bxE = versionCode;
        this.bwS = connectionResult;
        this.cxw = resolveAccountResponse;
    }

    // The argument is ignored; the result always carries code 8.
    public k(int versionCode) {
        this(new com.google.android.gms.common.ConnectionResult(8, null), null);
    }

    private k(com.google.android.gms.common.ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
        this(1, connectionResult, null);
    }

    static {
        CREATOR = new l();
    }
}
