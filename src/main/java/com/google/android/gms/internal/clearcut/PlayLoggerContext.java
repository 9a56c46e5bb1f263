/*
 * Carries the identity of a logging app and its log source across a binder call in SafeParcel
 * form. The CREATOR reads fields by id until the object's end, so their order is free and unknown
 * ids are skipped, while writeToParcel always emits all eight fields in id order. equals compares
 * every field, and hashCode uses only a subset of them, which keeps it consistent with equals.
 */
package com.google.android.gms.internal.clearcut;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelReader;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

/**
 * Where a log event comes from: the app, its log source and account, and the service quality it
 * asks for. Written as fields 2 to 9.
 */
public final class PlayLoggerContext
extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
    public static final Parcelable.Creator<PlayLoggerContext> CREATOR = new Parcelable.Creator<PlayLoggerContext>() {
        @Override
        public PlayLoggerContext createFromParcel(Parcel parcel) {
            // end marks where this object's bytes stop in the parcel; fields are read only up to
            // it.
            int end = SafeParcelReader.readObjectHeader(parcel);
            String packageName = null;
            int versionCode = 0;
            int logSource = 0;
            String logSourceName = null;
            String uploadAccount = null;
            String loggingId = null;
            // These are the values for ids missing from the parcel; anonymous starts as true,
            // unlike the other zero or null values.
            boolean anonymous = true;
            int qosTier = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                // A repeated id overwrites the earlier value, so its last occurrence wins.
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2: packageName = SafeParcelReader.readString(parcel, header); break;
                    case 3: versionCode = SafeParcelReader.readInt(parcel, header); break;
                    case 4: logSource = SafeParcelReader.readInt(parcel, header); break;
                    case 5: logSourceName = SafeParcelReader.readString(parcel, header); break;
                    case 6: uploadAccount = SafeParcelReader.readString(parcel, header); break;
                    case 7: loggingId = SafeParcelReader.readString(parcel, header); break;
                    case 8: anonymous = SafeParcelReader.readBoolean(parcel, header); break;
                    case 9: qosTier = SafeParcelReader.readInt(parcel, header); break;
                    // Skipping consumes the unknown field's body, so the next readHeader lands on
                    // a header.
                    default: SafeParcelReader.skipField(parcel, header);
                }
            }
            // Reading must stop exactly at end; a field that ran past it makes this check fail.
            SafeParcelReader.ensureAtEnd(parcel, end);
            // The tier travels as an ordinal, and any value outside QosTier's range throws
            // ArrayIndexOutOfBoundsException here; with DEFAULT alone, only 0 reads back.
            return new PlayLoggerContext(packageName, versionCode, logSource, logSourceName, uploadAccount, loggingId, anonymous, ClientAnalytics.QosTierConfiguration.QosTier.values()[qosTier]);
        }

        @Override
        public PlayLoggerContext[] newArray(int size) {
            return new PlayLoggerContext[size];
        }
    };

    public final String packageName;
    public final int versionCode;
    public final int logSource;
    public final String logSourceName;
    public final String uploadAccount;
    public final String loggingId;
    public final boolean anonymous;
    public final ClientAnalytics.QosTierConfiguration.QosTier qosTier;

    public PlayLoggerContext(String packageName, int versionCode, int logSource, String logSourceName, String uploadAccount, String loggingId, boolean anonymous, ClientAnalytics.QosTierConfiguration.QosTier qosTier) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        this.uploadAccount = uploadAccount;
        this.loggingId = loggingId;
        this.anonymous = anonymous;
        this.qosTier = qosTier;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.packageName, false);
        SafeParcelWriter.writeInt(parcel, 3, this.versionCode);
        SafeParcelWriter.writeInt(parcel, 4, this.logSource);
        SafeParcelWriter.writeString(parcel, 5, this.logSourceName, false);
        SafeParcelWriter.writeString(parcel, 6, this.uploadAccount, false);
        SafeParcelWriter.writeString(parcel, 7, this.loggingId, false);
        SafeParcelWriter.writeBoolean(parcel, 8, this.anonymous);
        // Writing the ordinal ties the parcel to the order of QosTier's constants, so reordering
        // them changes what a stored parcel decodes to.
        SafeParcelWriter.writeInt(parcel, 9, this.qosTier.ordinal());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof PlayLoggerContext)) {
            return false;
        }
        PlayLoggerContext other = (PlayLoggerContext)object;
        // String.valueOf turns null into the text null, so null fields compare without a
        // NullPointerException.
        return String.valueOf(this.packageName).equals(String.valueOf(other.packageName)) && this.versionCode == other.versionCode
                && this.logSource == other.logSource && String.valueOf(this.logSourceName).equals(String.valueOf(other.logSourceName))
                && String.valueOf(this.uploadAccount).equals(String.valueOf(other.uploadAccount))
                && String.valueOf(this.loggingId).equals(String.valueOf(other.loggingId)) && this.anonymous == other.anonymous
                && this.qosTier == other.qosTier;
    }

    @Override
    public final int hashCode() {
        // Example: packageName a, logSource 1 and logSourceName null give (97 * 31 + 1) * 31 +
        // 3392903 = 3486151; versionCode, account, id, flag and tier are left out.
        return (String.valueOf(this.packageName).hashCode() * 31 + this.logSource) * 31 + String.valueOf(this.logSourceName).hashCode();
    }
}
