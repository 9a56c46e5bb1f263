package com.google.android.gms.internal.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.a.b_2;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

/**
 * Rebuilds an s from a parcel whose values are tagged with field ids and may arrive in any order.
 */
public final class t implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = b_2.z(parcel);
      // Field 5 keeps the s.cea value when the parcel holds no id 5.
      List items = s.cea;
      LocationRequest request = null;
      String stringField6 = null;
      String stringField10 = null;
      boolean flagField7 = false;
      boolean flagField8 = false;
      boolean flagField9 = false;

      while(parcel.dataPosition() < end) {
         int header = b_2.y(parcel);
         int fieldId = b_2.gs(header);
         if(fieldId != 1) {
            switch(fieldId) {
            case 5:
               items = b_2.for__2(parcel, header, com.google.android.gms.common.internal.d_2.CREATOR);
               continue;
            case 6:
               stringField6 = b_2.void_(parcel, header);
               continue;
            case 7:
               flagField7 = b_2.for_(parcel, header);
               continue;
            case 8:
               flagField8 = b_2.for_(parcel, header);
               continue;
            case 9:
               flagField9 = b_2.for_(parcel, header);
               continue;
            case 10:
               stringField10 = b_2.void_(parcel, header);
               continue;
            // Ids not listed here go to b_2.if__2 instead of being stored.
            default:
               b_2.if__2(parcel, header);
               continue;
            }
         } else {
            request = b_2.do__5(parcel, header, LocationRequest.CREATOR);
         }
      }

      // Takes the end position read before the loop.
      b_2.super_(parcel, end);
      return new s(request, items, stringField6, flagField7, flagField8, flagField9, stringField10);
   }

   @Override
   public final Object[] newArray(int size) {
      return new s[size];
   }
}
