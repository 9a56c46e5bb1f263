/*
 * Reading reverses the stored form: decode the Base64 text, unmarshall it into a fresh Parcel,
 * rewind, and let the given creator rebuild the value. getInstance keeps one instance built from
 * the application context, so every caller shares the same preference file.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Keeps the signed-in account and its options in the app's private preferences, one instance per
 * process. Each value is kept as the Base64 of its parceled form.
 */
public final class SignInStorage {
   /**
    * Built on the first getInstance call; contexts passed later are ignored.
    */
   private static SignInStorage instance;
   private final SharedPreferences preferences;

   private SignInStorage(Context context) {
      this.preferences = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
   }

   public static synchronized SignInStorage getInstance(Context context) {
      if(instance == null) {
         instance = new SignInStorage(context.getApplicationContext());
      }

      return instance;
   }

   /** The stored account, or null. */
   public final GoogleSignInAccount getSavedAccount() {
      return this.read("googleSignInAccount", GoogleSignInAccount.CREATOR);
   }

   /** The stored options, or null. */
   public final GoogleSignInOptions getSavedOptions() {
      return this.read("googleSignInOptions", GoogleSignInOptions.CREATOR);
   }

   /** Both values are written together; commit, so they are on disk when this returns. */
   public final void save(GoogleSignInAccount account, GoogleSignInOptions options) {
      // A null account or options becomes a null string, which SharedPreferences treats as
      // removing that key, so a later read of it returns null.
      this.preferences.edit().putString("googleSignInAccount", write(account)).putString("googleSignInOptions", write(options)).commit();
   }

   public final void clear() {
      // Removes every key in the preference file, which includes both stored values.
      this.preferences.edit().clear().commit();
   }

   private static String write(Parcelable value) {
      if(value == null) {
         return null;
      }
      // Parcels come from a pool, so the finally block returns this one even when writing throws.
      Parcel parcel = Parcel.obtain();
      try {
         value.writeToParcel(parcel, 0);
         // NO_WRAP keeps the text on one line, and read decodes it with the same flag.
         return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
      } finally {
         parcel.recycle();
      }
   }

   private <T> T read(String key, Parcelable.Creator<T> creator) {
      // A missing key gives null.
      String stored = this.preferences.getString(key, null);
      if(stored == null) {
         return null;
      }
      // Base64.decode throws IllegalArgumentException on malformed text.
      byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
      Parcel parcel = Parcel.obtain();
      try {
         parcel.unmarshall(bytes, 0, bytes.length);
         // unmarshall leaves the position at the end of the data, so it is rewound before the
         // creator reads.
         parcel.setDataPosition(0);
         return creator.createFromParcel(parcel);
      } finally {
         parcel.recycle();
      }
   }
}
