package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelWriter;

/**
 * A flag and two times. The first time is written as id 3 and the second as id 2, which is how
 * e_2 hands them back to the constructor.
 */
public final class d_2 extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
   public static final Parcelable.Creator<d_2> CREATOR = new e_2();
   private final boolean brV;
   private final long brW;
   private final long brX;

   public d_2(boolean flag, long firstValue, long secondValue) {
      this.brV = flag;
      this.brW = firstValue;
      this.brX = secondValue;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeBoolean(parcel, 1, this.brV);
      SafeParcelWriter.writeLong(parcel, 2, this.brX);
      SafeParcelWriter.writeLong(parcel, 3, this.brW);
      SafeParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public final boolean equals(Object o) {
      if(!(o instanceof d_2)) {
         return false;
      }
      d_2 other = (d_2)o;
      return this.brV == other.brV && this.brW == other.brW && this.brX == other.brX;
   }

   @Override
   public final int hashCode() {
      return (int)(this.brW * 31 + this.brX) * 31 + (this.brV ? 1 : 0);
   }
}
