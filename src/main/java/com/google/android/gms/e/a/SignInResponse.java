/*
 * Parcelable reply to a sign-in, delivered to ISignInCallbacks.onSignInComplete after
 * SignInResponseCreator decodes it from transaction 8. It holds a version code, a ConnectionResult
 * and a ResolveAccountResponse, written under field ids 1 to 3. Values other than the fixed ones
 * set by the public constructor arrive only through the creator.
 */
package com.google.android.gms.e.a;

import android.os.Parcel;

import com.google.android.gms.common.internal.ResolveAccountResponse;

public final class SignInResponse extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
    public static final android.os.Parcelable.Creator<SignInResponse> CREATOR;
    private final int versionCode;
    private final com.google.android.gms.common.ConnectionResult connectionResult;
    private final ResolveAccountResponse resolveAccountResponse;

    /**
     * Null when field 2 was absent from the parcel.
     */
    public final com.google.android.gms.common.ConnectionResult getConnectionResult() {
        return connectionResult;
    }

    /**
     * Null unless the object was rebuilt by SignInResponseCreator from a parcel carrying field 3.
     */
    public final ResolveAccountResponse getResolveAccountResponse() {
        return resolveAccountResponse;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.android.gms.common.internal.parcel.SafeParcelWriter.beginObjectHeader(parcel);
        // Ids 1 to 3 must match those read back in SignInResponseCreator.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeInt(parcel, 1, versionCode);
        // Both parcelables pass false as the last argument, so a null one is omitted and reads
        // back as null on the other side.
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeParcelable(parcel, 2, connectionResult, flags, false);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.writeParcelable(parcel, 3, resolveAccountResponse, flags, false);
        com.google.android.gms.common.internal.parcel.SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    SignInResponse(int versionCode, com.google.android.gms.common.ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.resolveAccountResponse = resolveAccountResponse;
    }

    // The argument is ignored; the result always carries code 8.
    public SignInResponse(int versionCode) {
        this(new com.google.android.gms.common.ConnectionResult(8, null), null);
    }

    private SignInResponse(com.google.android.gms.common.ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
        // Fixes version 1 and drops the resolve argument, so the public constructor always yields
        // version 1, ConnectionResult(8, null) and a null resolve response.
        this(1, connectionResult, null);
    }

    static {
        // SignInCallbacksStub passes this CREATOR to Codecs.createParcelable when it decodes
        // transaction 8.
        CREATOR = new SignInResponseCreator();
    }
}
