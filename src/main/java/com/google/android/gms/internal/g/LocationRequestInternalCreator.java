/*
 * Reads the object header to find the end, loops over the tagged fields, stores each known id in a
 * local, and then passes them to the LocationRequestInternal constructor. The locals start at
 * defaults, so a field absent from the parcel yields null, false or the shared empty client list.
 */
package com.google.android.gms.internal.g;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

import java.util.List;

/**
 * Rebuilds a LocationRequestInternal from a parcel whose values are tagged with field ids and may arrive in any order.
 */
public final class LocationRequestInternalCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.readObjectHeader(parcel);
      // Field 5 keeps the LocationRequestInternal.DEFAULT_CLIENTS value when the parcel holds no id 5.
      List items = LocationRequestInternal.DEFAULT_CLIENTS;
      // Stays null unless field 1 is present.
      LocationRequest request = null;
      String stringField6 = null;
      String stringField10 = null;
      boolean flagField7 = false;
      boolean flagField8 = false;
      boolean flagField9 = false;

      while(parcel.dataPosition() < end) {
         int header = SafeParcelReader.readHeader(parcel);
         int fieldId = SafeParcelReader.getFieldId(header);
         // Field 1 is tested before the switch, and every other id goes through the switch.
         if(fieldId != 1) {
            switch(fieldId) {
            case 5:
               // Decoded element by element with ClientIdentity.CREATOR, and a later id 5 replaces
               // an earlier list.
               items = SafeParcelReader.readTypedList(parcel, header, com.google.android.gms.common.internal.ClientIdentity.CREATOR);
               continue;
            case 6:
               stringField6 = SafeParcelReader.readString(parcel, header);
               continue;
            case 7:
               flagField7 = SafeParcelReader.readBoolean(parcel, header);
               continue;
            case 8:
               flagField8 = SafeParcelReader.readBoolean(parcel, header);
               continue;
            case 9:
               flagField9 = SafeParcelReader.readBoolean(parcel, header);
               continue;
            case 10:
               stringField10 = SafeParcelReader.readString(parcel, header);
               continue;
            // Ids not listed here go to SafeParcelReader.skipField instead of being stored.
            default:
               SafeParcelReader.skipField(parcel, header);
               continue;
            }
         } else {
            // Decodes the nested LocationRequest with its own CREATOR.
            request = SafeParcelReader.readParcelable(parcel, header, LocationRequest.CREATOR);
         }
      }

      // Takes the end position read before the loop.
      SafeParcelReader.ensureAtEnd(parcel, end);
      // The argument order must match the constructor: field 6 is the tag and field 10 is the
      // module id.
      return new LocationRequestInternal(request, items, stringField6, flagField7, flagField8, flagField9, stringField10);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns an array with the requested size and null entries.
      return new LocationRequestInternal[size];
   }
}
