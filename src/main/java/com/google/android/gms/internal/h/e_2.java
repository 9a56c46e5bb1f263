package com.google.android.gms.internal.h;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers of the proxies here: booleans as ints, nullable Parcelables behind a presence
 * int, interfaces as their binders.
 */
public final class e_2 {
   private e_2() {
   }

   public static boolean B(Parcel parcel) {
      return parcel.readInt() != 0;
   }

   public static void if__2(Parcel parcel, boolean value) {
      parcel.writeInt(value ? 1 : 0);
   }

   public static <T extends Parcelable> T for_(Parcel parcel, Parcelable.Creator<T> creator) {
      return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
   }

   public static void for__2(Parcel parcel, Parcelable value) {
      if(value == null) {
         parcel.writeInt(0);
      } else {
         parcel.writeInt(1);
         value.writeToParcel(parcel, 0);
      }
   }

   public static void for__3(Parcel parcel, IInterface value) {
      parcel.writeStrongBinder(value == null ? null : value.asBinder());
   }
}
