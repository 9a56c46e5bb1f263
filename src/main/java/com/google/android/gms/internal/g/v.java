package com.google.android.gms.internal.g;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.a.b_2;

/**
 * Reads the layout written by u.writeToParcel.
 */
public final class v implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = b_2.z(parcel);
      IBinder callback = null;
      PendingIntent intent = null;
      IBinder listener = null;
      IBinder fusedCallback = null;
      s request = null;
      // Defaults to 1 when field 1 is absent, while u's factories write 2.
      int version = 1;

      while(parcel.dataPosition() < end) {
         int header = b_2.y(parcel);
         switch(b_2.gs(header)) {
         case 1:
            version = b_2.try_(parcel, header);
            break;
         case 2:
            request = b_2.do__5(parcel, header, s.CREATOR);
            break;
         case 3:
            callback = b_2.break_(parcel, header);
            break;
         case 4:
            intent = b_2.do__5(parcel, header, PendingIntent.CREATOR);
            break;
         case 5:
            listener = b_2.break_(parcel, header);
            break;
         case 6:
            fusedCallback = b_2.break_(parcel, header);
            break;
         default:
            b_2.if__2(parcel, header);
         }
      }

      b_2.super_(parcel, end);
      // Raw binders are passed on, and u's constructor turns them into interfaces.
      return new u(version, request, callback, intent, listener, fusedCallback);
   }

   @Override
   public final Object[] newArray(int size) {
      return new u[size];
   }
}
