/*
 * Reads a LogEventParcelable back from a safe parcel written by LogEventParcelable.writeToParcel.
 * It reads the object header to get the end position, then reads tagged fields in any order up to
 * that position, assigning each one by its id. It finally builds the object through the byte-based
 * constructor.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.clearcut.PlayLoggerContext;

public final class LogEventParcelableCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // end is the parcel position where this object's fields stop; fields are read only while the
      // position is before it.
      int end = com.google.android.gms.common.internal.parcel.SafeParcelReader.readObjectHeader(parcel);
      PlayLoggerContext sourceInfo = null;
      byte[] bytes = null;
      int[] firstInts = null;
      String[] strings = null;
      int[] secondInts = null;
      byte[][] byteArrays = null;
      com.google.android.gms.d.ExperimentTokens[] extras = null;
      // The flag defaults to true when field 8 is absent; every other field defaults to null.
      boolean flag = true;

      while(parcel.dataPosition() < end) {
         // The header holds the field id that the switch uses, and the read and skip calls take it
         // to know how much of the parcel to consume.
         int header = com.google.android.gms.common.internal.parcel.SafeParcelReader.readHeader(parcel);
         switch(com.google.android.gms.common.internal.parcel.SafeParcelReader.getFieldId(header)) {
         case 2:
            sourceInfo = com.google.android.gms.common.internal.parcel.SafeParcelReader.readParcelable(parcel, header, PlayLoggerContext.CREATOR);
            break;
         case 3:
            bytes = com.google.android.gms.common.internal.parcel.SafeParcelReader.readByteArray(parcel, header);
            break;
         case 4:
            // Ids 4 and 6 are read the same way but fill separate arrays; keep them distinct.
            firstInts = com.google.android.gms.common.internal.parcel.SafeParcelReader.readIntArray(parcel, header);
            break;
         case 5:
            strings = com.google.android.gms.common.internal.parcel.SafeParcelReader.readStringArray(parcel, header);
            break;
         case 6:
            secondInts = com.google.android.gms.common.internal.parcel.SafeParcelReader.readIntArray(parcel, header);
            break;
         case 7:
            byteArrays = com.google.android.gms.common.internal.parcel.SafeParcelReader.readByteArrayArray(parcel, header);
            break;
         case 8:
            flag = com.google.android.gms.common.internal.parcel.SafeParcelReader.readBoolean(parcel, header);
            break;
         case 9:
            extras = com.google.android.gms.common.internal.parcel.SafeParcelReader.readTypedArray(parcel, header, com.google.android.gms.d.ExperimentTokens.CREATOR);
            break;
         default:
            // Unknown ids are skipped, not rejected.
            com.google.android.gms.common.internal.parcel.SafeParcelReader.skipField(parcel, header);
         }
      }

      // Fails if the fields did not stop exactly at end, reporting a size mismatch instead of
      // leaving the parcel at the wrong position.
      com.google.android.gms.common.internal.parcel.SafeParcelReader.ensureAtEnd(parcel, end);
      // Argument order differs from id order: the flag (id 8) comes before the extras (id 9).
      return new LogEventParcelable(sourceInfo, bytes, firstInts, strings, secondInts, byteArrays, flag, extras);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns an array of nulls of the requested length, as Parcelable.Creator requires for
      // typed array reads.
      return new LogEventParcelable[size];
   }
}
