/*
 * Static helpers shared by the map delegate proxies, so that the writer and the reader of each
 * value agree on one layout.
 */
package com.google.android.gms.internal.h;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers of the proxies here: booleans as ints, nullable Parcelables behind a presence
 * int, interfaces as their binders.
 */
public final class Codecs {
   private Codecs() {
   }

   public static boolean createBoolean(Parcel parcel) {
      return parcel.readInt() != 0;
   }

   public static void writeBoolean(Parcel parcel, boolean value) {
      parcel.writeInt(value ? 1 : 0);
   }

   public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
      // Reads a 0 as null without calling the creator, matching the 0 that writeParcelable writes
      // for null.
      return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
   }

   public static void writeParcelable(Parcel parcel, Parcelable value) {
      if(value == null) {
         parcel.writeInt(0);
      } else {
         parcel.writeInt(1);
         value.writeToParcel(parcel, 0);
      }
   }

   public static void writeStrongBinder(Parcel parcel, IInterface value) {
      // A null interface is written as a null binder, which the reader gets back as null.
      parcel.writeStrongBinder(value == null ? null : value.asBinder());
   }
}
