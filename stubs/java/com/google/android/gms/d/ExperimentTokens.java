// Stand-in for Play services' ExperimentTokens (not served): the experiment tokens a log event carries for one user; travels in a Parcel.
package com.google.android.gms.d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelReader;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

import java.util.Arrays;

/**
 * Carries a user string as field 2 and an array of token byte arrays as field 3 of a SafeParcel
 * object. CREATOR reads both back and skips any other field id. Equality and hash compare the
 * token arrays by content.
 */
public final class ExperimentTokens extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
    public static final Parcelable.Creator<ExperimentTokens> CREATOR = new Parcelable.Creator<ExperimentTokens>() {
        @Override
        public ExperimentTokens createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.readObjectHeader(parcel);
            String user = null;
            byte[][] tokens = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2: user = SafeParcelReader.readString(parcel, header); break;
                    case 3: tokens = SafeParcelReader.readByteArrayArray(parcel, header); break;
                    default: SafeParcelReader.skipField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ExperimentTokens(user, tokens);
        }

        @Override
        public ExperimentTokens[] newArray(int size) {
            return new ExperimentTokens[size];
        }
    };

    private final String user;
    private final byte[][] tokens;

    public ExperimentTokens(String user, byte[][] tokens) {
        this.user = user;
        this.tokens = tokens;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, user, false);
        SafeParcelWriter.writeByteArrayArray(parcel, 3, tokens, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ExperimentTokens)) return false;
        ExperimentTokens other = (ExperimentTokens) o;
        return (user == null ? other.user == null : user.equals(other.user)) && Arrays.deepEquals(tokens, other.tokens);
    }

    @Override
    public int hashCode() {
        return (user == null ? 0 : user.hashCode()) * 31 + Arrays.deepHashCode(tokens);
    }
}
