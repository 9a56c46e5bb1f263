/*
 * Parcelable value pairing a consumer package name with GoogleSignInOptions, written in the
 * safe-parcel layout and rebuilt through CREATOR.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

/**
 * The consumer package of a sign-in and the options it asked for, written as the fields 2 and 5
 * that SignInConfigurationCreator reads back.
 */
public final class SignInConfiguration extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
   /**
    * Android finds this static CREATOR field by name when it rebuilds instances from a Parcel.
    */
   public static final Parcelable.Creator<SignInConfiguration> CREATOR = new SignInConfigurationCreator();
   private final String consumerPackageName;
   private final GoogleSignInOptions options;

   public SignInConfiguration(String consumerPackageName, GoogleSignInOptions options) {
      this.consumerPackageName = consumerPackageName;
      this.options = options;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // finishObjectHeader closes the header begun here, giving the reader the end position that
      // its field loop stops at.
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      // The final false means a null value is left out rather than written, and the creator then
      // leaves that field null.
      SafeParcelWriter.writeString(parcel, 2, this.consumerPackageName, false);
      SafeParcelWriter.writeParcelable(parcel, 5, this.options, flags, false);
      SafeParcelWriter.finishObjectHeader(parcel, start);
   }
}
