/*
 * Parcelable request sent to the sign-in service by SignInServiceProxy.signIn, wrapping one
 * ResolveAccountRequest with a version code. writeToParcel stores the two under field ids 1 and 2,
 * and SignInRequestCreator, published as CREATOR, reads them back through the package-private
 * constructor.
 */
package com.google.android.gms.e.a;

import android.os.Parcel;

import com.google.android.gms.common.internal.ResolveAccountRequest;

public final class SignInRequest extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator<SignInRequest> CREATOR;
    private final int versionCode;
    private final ResolveAccountRequest resolveAccountRequest;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.parcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 and 2 must match those read back in SignInRequestCreator.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        // Because the last argument is false, a null request is skipped rather than written, so
        // the copy rebuilt on the reading side holds null.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeParcelable(parcel, 2, this.resolveAccountRequest, flags, false);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Package-private constructor used by SignInRequestCreator when rebuilding from a parcel.
     */
    SignInRequest(int versionCode, ResolveAccountRequest resolveAccountRequest) {
        this.versionCode = versionCode;
        this.resolveAccountRequest = resolveAccountRequest;
    }

    public SignInRequest(ResolveAccountRequest resolveAccountRequest) {
        // New requests are always written as version 1.
        this(1, resolveAccountRequest);
    }

    static {
        // Parcel and Codecs.writeParcelable's reader locate SignInRequestCreator through this
        // public static field.
        CREATOR = new SignInRequestCreator();
    }
}
