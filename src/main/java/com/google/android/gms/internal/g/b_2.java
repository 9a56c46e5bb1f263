package com.google.android.gms.internal.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Result wrapping one Status, written as field 1.
 */
public final class b_2 extends com.google.android.gms.common.internal.a.AbstractSafeParcelable implements com.google.android.gms.common.api.Result
{
    private static final b_2 cdL;
    public static final Parcelable.Creator<b_2> CREATOR;
    private final Status cdM;
    
    static {
        cdL = new b_2(Status.RESULT_SUCCESS);
        CREATOR = new c_2();
    }
    
    public b_2(final Status status) {
        this.cdM = status;
    }
    
    @Override
    public final Status getStatus() {
        return this.cdM;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = com.google.android.gms.common.internal.parcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 1 must match c_2.createFromParcel.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeParcelable(parcel, 1, this.getStatus(), flags, false);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
