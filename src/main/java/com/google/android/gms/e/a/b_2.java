package com.google.android.gms.e.a;

import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class b_2 extends com.google.android.gms.common.internal.a.AbstractSafeParcelable implements com.google.android.gms.common.api.Result {
    public static final android.os.Parcelable.Creator<b_2> CREATOR;
    private final int bxE;
    private int cxt;
    private Intent cxu;

    @Override
    public final Status getStatus() {
        // Only status 0 maps to RESULT_SUCCESS; any other value, negative included, maps to RESULT_INTERNAL_ERROR.
        if (cxt == 0) {
            return Status.RESULT_SUCCESS;
        }
        return Status.RESULT_INTERNAL_ERROR;
    }

    @Override
    public final void writeToParcel(Parcel parcelable, int flags) {
        // Field ids 1 to 3 here must match those read back in c_2.createFromParcel.
        int start = com.google.android.gms.common.internal.parcel.SafeParcelWriter.beginObjectHeader(parcelable);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeInt(parcelable, 1, bxE);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeInt(parcelable, 2, cxt);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeParcelable(parcelable, 3, cxu, flags, false);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.finishObjectHeader(parcelable, start);
    }

    b_2(int i, int status, Intent intent) {
        bxE = i;
        cxt = status;
        cxu = intent;
    }

    /**
     * Yields version 2, status 0 and no intent, so getStatus returns RESULT_SUCCESS.
     */
    public b_2() {
        this(0, null);
    }

    // The arguments are ignored; always version 2 with status 0 and no intent.
    private b_2(int statusCode, Intent signInIntent) {
        this(2, 0, null);
    }

    static {
        CREATOR = new c_2();
    }
}
