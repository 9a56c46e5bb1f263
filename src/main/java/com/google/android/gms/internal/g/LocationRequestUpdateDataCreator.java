/*
 * Rebuilds a LocationRequestUpdateData from a safe-parcel block. It reads the block header to
 * learn where the object ends, then reads field headers until that position. Each known field id
 * is stored and unknown ones are skipped. Finally everything is passed to the data class's
 * constructor.
 */
package com.google.android.gms.internal.g;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelReader;

/**
 * Reads the layout written by LocationRequestUpdateData.writeToParcel.
 */
public final class LocationRequestUpdateDataCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.readObjectHeader(parcel);
      IBinder callback = null;
      PendingIntent intent = null;
      IBinder listener = null;
      IBinder fusedCallback = null;
      LocationRequestInternal request = null;
      // Defaults to 1 when field 1 is absent, while u's factories write 2.
      int version = 1;

      // Fields may arrive in any order or be missing. An absent field keeps its initial value, and
      // a repeated id overwrites the earlier read.
      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         switch(SafeParcelReader.getFieldId(header)) {
         case 1:
            version = SafeParcelReader.readInt(parcel, header);
            break;
         case 2:
            request = SafeParcelReader.readParcelable(parcel, header, LocationRequestInternal.CREATOR);
            break;
         case 3:
            callback = SafeParcelReader.readIBinder(parcel, header);
            break;
         case 4:
            intent = SafeParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
            break;
         case 5:
            listener = SafeParcelReader.readIBinder(parcel, header);
            break;
         case 6:
            fusedCallback = SafeParcelReader.readIBinder(parcel, header);
            break;
         // Unknown ids are skipped by their encoded size, so a writer that adds fields can still
         // be parsed.
         default:
            SafeParcelReader.skipField(parcel, header);
         }
      }

      // Checks that reading stopped exactly at the block end before the object is built.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // Raw binders are passed on, and u's constructor turns them into interfaces.
      return new LocationRequestUpdateData(version, request, callback, intent, listener, fusedCallback);
   }

   @Override
   public final Object[] newArray(int size) {
      // Required by Parcelable.Creator for typed array creation. The array comes back filled with
      // nulls.
      return new LocationRequestUpdateData[size];
   }
}
