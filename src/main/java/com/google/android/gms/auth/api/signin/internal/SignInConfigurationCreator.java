/*
 * Rebuilds a SignInConfiguration from its safe-parcel form: read the object header to learn where
 * the object ends, then read field headers until that position, keeping the package name and the
 * options.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class SignInConfigurationCreator implements Parcelable.Creator {
   /**
    * Each slot of the typed array starts out null.
    */
   @Override
   public final Object[] newArray(int size) {
      return new SignInConfiguration[size];
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      // end is the absolute parcel position just past this object's data.
      int end = com.google.android.gms.common.internal.parcel.SafeParcelReader.readObjectHeader(parcel);
      String name = null;
      GoogleSignInOptions options = null;

      // Fields are read by id until the declared end, so their order in the parcel does not
      // matter.
      while(parcel.dataPosition() < end) {
         // Each header holds a field id and size, which readString, readParcelable and skipField
         // use to consume exactly that field.
         int header = com.google.android.gms.common.internal.parcel.SafeParcelReader.readHeader(parcel);
         // Only ids 2 and 5 are kept; any other id is skipped by skipField, not rejected.
         switch(com.google.android.gms.common.internal.parcel.SafeParcelReader.getFieldId(header)) {
         case 2:
            name = com.google.android.gms.common.internal.parcel.SafeParcelReader.readString(parcel, header);
            break;
         case 5:
            options = com.google.android.gms.common.internal.parcel.SafeParcelReader.readParcelable(parcel, header, GoogleSignInOptions.CREATOR);
            break;
         default:
            com.google.android.gms.common.internal.parcel.SafeParcelReader.skipField(parcel, header);
         }
      }

      // Fails when the position is not exactly at end, so a length that does not match its fields
      // is not accepted.
      com.google.android.gms.common.internal.parcel.SafeParcelReader.ensureAtEnd(parcel, end);
      // Fields that are absent from the parcel reach the constructor as null.
      return new SignInConfiguration(name, options);
   }
}
