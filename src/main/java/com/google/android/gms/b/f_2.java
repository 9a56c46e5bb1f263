package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelWriter;
import com.google.android.gms.internal.clearcut.LiteMessage;
import com.google.android.gms.internal.clearcut.LogRequest;
import com.google.android.gms.internal.clearcut.gt;

import java.util.Arrays;

/**
 * One log event on its way to the clearcut service: where it comes from (gt), the event itself and
 * its extras. The event built by a logger is kept as a LogRequest and written as its encoded bytes,
 * which is all g reads back.
 */
public final class f_2 extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
   public static final Parcelable.Creator<f_2> CREATOR = new g();
   public final gt brL;
   public final LogRequest brT;
   public final a_2.c_2 brU;
   public final a_2.c_2 brY;
   public byte[] brM;
   public final int[] brN;
   public final String[] brO;
   public final int[] brP;
   public final byte[][] brQ;
   public final boolean brR;
   public final com.google.android.gms.d.ExperimentTokens[] brS;

   public f_2(gt sourceInfo, LogRequest event, a_2.c_2 extensionProvider, a_2.c_2 clientProvider, int[] testCodes, String[] packages, int[] experimentIds, byte[][] experimentTokens, com.google.android.gms.d.ExperimentTokens[] extras, boolean addPhenotype) {
      this.brL = sourceInfo;
      this.brT = event;
      this.brU = extensionProvider;
      this.brY = clientProvider;
      this.brM = null;
      this.brN = testCodes;
      this.brO = packages;
      this.brP = experimentIds;
      this.brQ = experimentTokens;
      this.brR = addPhenotype;
      this.brS = extras;
   }

   public f_2(gt sourceInfo, byte[] bytes, int[] testCodes, String[] packages, int[] experimentIds, byte[][] experimentTokens, boolean addPhenotype, com.google.android.gms.d.ExperimentTokens[] extras) {
      this.brL = sourceInfo;
      this.brT = null;
      this.brU = null;
      this.brY = null;
      this.brM = bytes;
      this.brN = testCodes;
      this.brO = packages;
      this.brP = experimentIds;
      this.brQ = experimentTokens;
      this.brR = addPhenotype;
      this.brS = extras;
   }

   /** The encoded event; a built event is encoded once, on first use. */
   public final byte[] Mg() {
      if(this.brM == null && this.brT != null) {
         this.brM = LiteMessage.toByteArray(this.brT);
      }

      return this.brM;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Ids 2 to 9 must match the cases g reads.
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeParcelable(parcel, 2, this.brL, flags, false);
      SafeParcelWriter.writeByteArray(parcel, 3, this.Mg(), false);
      SafeParcelWriter.writeIntArray(parcel, 4, this.brN, false);
      SafeParcelWriter.writeStringArray(parcel, 5, this.brO, false);
      SafeParcelWriter.writeIntArray(parcel, 6, this.brP, false);
      SafeParcelWriter.writeByteArrayArray(parcel, 7, this.brQ, false);
      SafeParcelWriter.writeBoolean(parcel, 8, this.brR);
      SafeParcelWriter.writeTypedArray(parcel, 9, this.brS, flags, false);
      SafeParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public final boolean equals(Object o) {
      if(!(o instanceof f_2)) {
         return false;
      }
      f_2 other = (f_2)o;
      return (this.brL == null ? other.brL == null : this.brL.equals(other.brL)) && Arrays.equals(this.Mg(), other.Mg()) && Arrays.equals(this.brN, other.brN) && Arrays.equals(this.brO, other.brO) && Arrays.equals(this.brP, other.brP) && Arrays.deepEquals(this.brQ, other.brQ) && this.brR == other.brR && Arrays.equals(this.brS, other.brS);
   }

   @Override
   public final int hashCode() {
      return (this.brL == null ? 0 : this.brL.hashCode()) * 31 + Arrays.hashCode(this.Mg());
   }
}
