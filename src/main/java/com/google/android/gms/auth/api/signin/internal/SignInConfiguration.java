package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

/**
 * The consumer package of a sign-in and the options it asked for, written as the fields 2 and 5
 * that x reads back.
 */
public final class SignInConfiguration extends com.google.android.gms.common.internal.a.a_2 {
   public static final Parcelable.Creator<SignInConfiguration> CREATOR = new x();
   private final String brm;
   private final GoogleSignInOptions brn;

   public SignInConfiguration(String consumerPackageName, GoogleSignInOptions options) {
      this.brm = consumerPackageName;
      this.brn = options;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeString(parcel, 2, this.brm, false);
      SafeParcelWriter.writeParcelable(parcel, 5, this.brn, flags, false);
      SafeParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public final boolean equals(Object o) {
      if(!(o instanceof SignInConfiguration)) {
         return false;
      }
      SignInConfiguration other = (SignInConfiguration)o;
      return String.valueOf(this.brm).equals(String.valueOf(other.brm)) && (this.brn == null ? other.brn == null : this.brn.equals(other.brn));
   }

   @Override
   public final int hashCode() {
      return String.valueOf(this.brm).hashCode() * 31 + (this.brn == null ? 0 : this.brn.hashCode());
   }
}
