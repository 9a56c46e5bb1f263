/*
 * Rebuilds d_2 objects from a Parcel in the SafeParcel layout. createFromParcel reads the object
 * header to learn where this object's data ends, then reads tagged fields until that position, and
 * newArray gives the Parcelable framework typed arrays.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

public final class e_2 implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = com.google.android.gms.common.internal.parcel.SafeParcelReader.readObjectHeader(parcel);
      boolean flag = false;
      long firstValue = 0L;
      long secondValue = 0L;

      // Fields can arrive in any order, and an unknown field id is skipped by its encoded size.
      while(parcel.dataPosition() < end) {
         int header = com.google.android.gms.common.internal.parcel.SafeParcelReader.readHeader(parcel);
         switch(com.google.android.gms.common.internal.parcel.SafeParcelReader.getFieldId(header)) {
         case 1:
            flag = com.google.android.gms.common.internal.parcel.SafeParcelReader.readBoolean(parcel, header);
            break;
         case 2:
            secondValue = com.google.android.gms.common.internal.parcel.SafeParcelReader.readLong(parcel, header);
            break;
         case 3:
            // Field 3 fills firstValue, the constructor's second argument, while field 2 becomes
            // the third. An absent field keeps 0 or false.
            firstValue = com.google.android.gms.common.internal.parcel.SafeParcelReader.readLong(parcel, header);
            break;
         default:
            com.google.android.gms.common.internal.parcel.SafeParcelReader.skipField(parcel, header);
         }
      }

      // Checks that reading stopped exactly at end before the object is built.
      com.google.android.gms.common.internal.parcel.SafeParcelReader.ensureAtEnd(parcel, end);
      return new d_2(flag, firstValue, secondValue);
   }

   @Override
   public final Object[] newArray(int size) {
      return new d_2[size];
   }
}
