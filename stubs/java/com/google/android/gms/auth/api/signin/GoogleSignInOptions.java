// Stand-in for Play services' GoogleSignInOptions (not served): what a sign-in asks for; travels in a Parcel.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelReader;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

public final class GoogleSignInOptions extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
    public static final Parcelable.Creator<GoogleSignInOptions> CREATOR = new Parcelable.Creator<GoogleSignInOptions>() {
        @Override
        public GoogleSignInOptions createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.readObjectHeader(parcel);
            boolean requestEmail = false;
            String serverClientId = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: requestEmail = SafeParcelReader.readBoolean(parcel, header); break;
                    case 2: serverClientId = SafeParcelReader.readString(parcel, header); break;
                    default: SafeParcelReader.skipField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new GoogleSignInOptions(requestEmail, serverClientId);
        }

        @Override
        public GoogleSignInOptions[] newArray(int size) {
            return new GoogleSignInOptions[size];
        }
    };

    /**
     * Only these two are kept; the real options also hold scopes, an account and ID-token and
     * server-auth-code requests, and are made with GoogleSignInOptions.Builder.
     */
    private final boolean requestEmail;
    private final String serverClientId;

    public GoogleSignInOptions(boolean requestEmail, String serverClientId) {
        this.requestEmail = requestEmail;
        this.serverClientId = serverClientId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, requestEmail);
        SafeParcelWriter.writeString(parcel, 2, serverClientId, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GoogleSignInOptions)) return false;
        GoogleSignInOptions other = (GoogleSignInOptions) o;
        return requestEmail == other.requestEmail && String.valueOf(serverClientId).equals(String.valueOf(other.serverClientId));
    }

    @Override
    public int hashCode() {
        return (requestEmail ? 1 : 0) * 31 + String.valueOf(serverClientId).hashCode();
    }
}
