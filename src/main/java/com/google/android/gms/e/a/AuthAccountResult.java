/*
 * Parcelable sign-in account result that crosses processes and also serves as a Result. It carries
 * a version code, a connection result code and an optional resolution Intent. writeToParcel stores
 * them under field ids 1 to 3, and AuthAccountResultCreator, published as CREATOR, reads them back
 * into the package-private three-argument constructor. getStatus reduces the code to success or
 * internal error.
 */
package com.google.android.gms.e.a;

import android.content.Intent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class AuthAccountResult extends com.google.android.gms.common.internal.a.AbstractSafeParcelable implements com.google.android.gms.common.api.Result {
    public static final android.os.Parcelable.Creator<AuthAccountResult> CREATOR;
    private final int versionCode;
    private int connectionResultCode;
    private Intent resolutionIntent;

    @Override
    public final Status getStatus() {
        // Only status 0 maps to RESULT_SUCCESS; any other value, negative included, maps to RESULT_INTERNAL_ERROR.
        if (connectionResultCode == 0) {
            return Status.RESULT_SUCCESS;
        }
        return Status.RESULT_INTERNAL_ERROR;
    }

    @Override
    public final void writeToParcel(Parcel parcelable, int flags) {
        // Field ids 1 to 3 here must match those read back in AuthAccountResultCreator.createFromParcel.
        int start = com.google.android.gms.common.internal.parcel.SafeParcelWriter.beginObjectHeader(parcelable);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeInt(parcelable, 1, versionCode);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeInt(parcelable, 2, connectionResultCode);
        // With the last argument false, a null intent is not written at all, and createFromParcel
        // then leaves its intent at null.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeParcelable(parcelable, 3, resolutionIntent, flags, false);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.finishObjectHeader(parcelable, start);
    }

    AuthAccountResult(int i, int status, Intent intent) {
        versionCode = i;
        connectionResultCode = status;
        resolutionIntent = intent;
    }

    /**
     * Yields version 2, status 0 and no intent, so getStatus returns RESULT_SUCCESS.
     */
    public AuthAccountResult() {
        this(0, null);
    }

    // The arguments are ignored; always version 2 with status 0 and no intent.
    private AuthAccountResult(int statusCode, Intent signInIntent) {
        this(2, 0, null);
    }

    static {
        // Parcel finds the creator through this public static CREATOR field, so it must stay
        // public and static.
        CREATOR = new AuthAccountResultCreator();
    }
}
