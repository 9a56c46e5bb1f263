/*
 * Carries one Status both as a Result and as a safe parcelable, so a callback can pass the outcome
 * of a location call across a binder. writeToParcel and FusedLocationProviderResultCreator form a
 * matching pair around field 1.
 */
package com.google.android.gms.internal.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/**
 * Result wrapping one Status, written as field 1.
 */
public final class FusedLocationProviderResult extends com.google.android.gms.common.internal.a.AbstractSafeParcelable implements com.google.android.gms.common.api.Result
{
    /**
     * A shared instance wrapping Status.RESULT_SUCCESS, built once in the static block.
     */
    private static final FusedLocationProviderResult RESULT_SUCCESS;
    public static final Parcelable.Creator<FusedLocationProviderResult> CREATOR;
    /**
     * May be null when the parcel carried no field 1, and getStatus then returns null.
     */
    private final Status status;
    
    static {
        RESULT_SUCCESS = new FusedLocationProviderResult(Status.RESULT_SUCCESS);
        CREATOR = new FusedLocationProviderResultCreator();
    }
    
    public FusedLocationProviderResult(final Status status) {
        this.status = status;
    }
    
    @Override
    public final Status getStatus() {
        return this.status;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int start = com.google.android.gms.common.internal.parcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Field id 1 must match FusedLocationProviderResultCreator.createFromParcel.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeParcelable(parcel, 1, this.getStatus(), flags, false);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
