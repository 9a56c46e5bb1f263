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
public final class c_2 {
   private static c_2 bqW;
   private final SharedPreferences bqX;

   private c_2(Context context) {
      this.bqX = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
   }

   public static synchronized c_2 aE(Context context) {
      if(bqW == null) {
         bqW = new c_2(context.getApplicationContext());
      }

      return bqW;
   }

   /** The stored account, or null. */
   public final GoogleSignInAccount LO() {
      return this.read("googleSignInAccount", GoogleSignInAccount.CREATOR);
   }

   /** The stored options, or null. */
   public final GoogleSignInOptions LP() {
      return this.read("googleSignInOptions", GoogleSignInOptions.CREATOR);
   }

   /** Both values are written together; commit, so they are on disk when this returns. */
   public final void do__2(GoogleSignInAccount account, GoogleSignInOptions options) {
      this.bqX.edit().putString("googleSignInAccount", write(account)).putString("googleSignInOptions", write(options)).commit();
   }

   public final void clear() {
      this.bqX.edit().clear().commit();
   }

   private static String write(Parcelable value) {
      if(value == null) {
         return null;
      }
      Parcel parcel = Parcel.obtain();
      try {
         value.writeToParcel(parcel, 0);
         return Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
      } finally {
         parcel.recycle();
      }
   }

   private <T> T read(String key, Parcelable.Creator<T> creator) {
      String stored = this.bqX.getString(key, null);
      if(stored == null) {
         return null;
      }
      byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
      Parcel parcel = Parcel.obtain();
      try {
         parcel.unmarshall(bytes, 0, bytes.length);
         parcel.setDataPosition(0);
         return creator.createFromParcel(parcel);
      } finally {
         parcel.recycle();
      }
   }
}
