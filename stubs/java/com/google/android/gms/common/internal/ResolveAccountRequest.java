// Stand-in for Google Play services' ResolveAccountRequest (not served): the account and sign-in session to resolve; travels in a Parcel.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelReader;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

public final class ResolveAccountRequest extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new Parcelable.Creator<ResolveAccountRequest>() {
        @Override
        public ResolveAccountRequest createFromParcel(Parcel parcel) {
            // This stub reads and writes the account as field 1 and the session id as field 2.
            // Play services' own ResolveAccountRequest puts a version number at field 1, the
            // account at 2, the session id at 3 and a sign-in account hint at 4.
            int end = SafeParcelReader.readObjectHeader(parcel);
            Account account = null;
            int sessionId = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1: account = SafeParcelReader.readParcelable(parcel, header, Account.CREATOR); break;
                    case 2: sessionId = SafeParcelReader.readInt(parcel, header); break;
                    default: SafeParcelReader.skipField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ResolveAccountRequest(account, sessionId);
        }

        @Override
        public ResolveAccountRequest[] newArray(int size) {
            return new ResolveAccountRequest[size];
        }
    };

    private final Account account;
    private final int sessionId;

    public ResolveAccountRequest(Account account, int sessionId) {
        this.account = account;
        this.sessionId = sessionId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, account, flags, false);
        SafeParcelWriter.writeInt(parcel, 2, sessionId);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
