/*
 * Holds one clearcut log event with its source context, test codes, package names, experiment ids
 * and tokens, a phenotype flag and experiment-token parcelables, and writes them as a safe parcel.
 * The first constructor keeps a built LogRequest and its two producers. The second, used by
 * LogEventParcelableCreator, keeps only already encoded bytes. getEventBytes joins the two forms:
 * writeToParcel, equals and hashCode all go through it, so a built event is sent and compared by
 * its encoding.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.parcel.SafeParcelWriter;
import com.google.android.gms.internal.clearcut.LiteMessage;
import com.google.android.gms.internal.clearcut.LogRequest;
import com.google.android.gms.internal.clearcut.PlayLoggerContext;

import java.util.Arrays;

/**
 * One log event on its way to the clearcut service: where it comes from (PlayLoggerContext), the event itself and
 * its extras. The event built by a logger is kept as a LogRequest and written as its encoded bytes,
 * which is all LogEventParcelableCreator reads back.
 */
public final class LogEventParcelable extends com.google.android.gms.common.internal.a.AbstractSafeParcelable {
   /**
    * Rebuilds instances through the second constructor, so on the reading side the LogRequest and
    * both producers are always null.
    */
   public static final Parcelable.Creator<LogEventParcelable> CREATOR = new LogEventParcelableCreator();
   public final PlayLoggerContext loggerContext;
   public final LogRequest event;
   public final ClearcutLogger.MessageProducer extensionProducer;
   public final ClearcutLogger.MessageProducer clientProducer;
   /**
    * Not final because getEventBytes fills it lazily; objects from the first constructor hold null
    * here until then.
    */
   public byte[] eventBytes;
   public final int[] testCodes;
   public final String[] packages;
   public final int[] experimentIds;
   public final byte[][] experimentTokens;
   public final boolean addPhenotype;
   public final com.google.android.gms.d.ExperimentTokens[] experimentTokenParcelables;

   /**
    * Keeps the unencoded event and leaves eventBytes null until the first getEventBytes call. The
    * two producers are stored, but writeToParcel never writes them.
    */
   public LogEventParcelable(PlayLoggerContext sourceInfo, LogRequest event, ClearcutLogger.MessageProducer extensionProvider, ClearcutLogger.MessageProducer clientProvider, int[] testCodes, String[] packages, int[] experimentIds, byte[][] experimentTokens, com.google.android.gms.d.ExperimentTokens[] extras, boolean addPhenotype) {
      this.loggerContext = sourceInfo;
      this.event = event;
      this.extensionProducer = extensionProvider;
      this.clientProducer = clientProvider;
      this.eventBytes = null;
      this.testCodes = testCodes;
      this.packages = packages;
      this.experimentIds = experimentIds;
      this.experimentTokens = experimentTokens;
      this.addPhenotype = addPhenotype;
      this.experimentTokenParcelables = extras;
   }

   /**
    * Builds an event from bytes that are already encoded, as read from a parcel. With event null,
    * getEventBytes returns these bytes unchanged, including null.
    */
   public LogEventParcelable(PlayLoggerContext sourceInfo, byte[] bytes, int[] testCodes, String[] packages, int[] experimentIds, byte[][] experimentTokens, boolean addPhenotype, com.google.android.gms.d.ExperimentTokens[] extras) {
      this.loggerContext = sourceInfo;
      this.event = null;
      this.extensionProducer = null;
      this.clientProducer = null;
      this.eventBytes = bytes;
      this.testCodes = testCodes;
      this.packages = packages;
      this.experimentIds = experimentIds;
      this.experimentTokens = experimentTokens;
      this.addPhenotype = addPhenotype;
      this.experimentTokenParcelables = extras;
   }

   /** The encoded event; a built event is encoded once, on first use. */
   public final byte[] getEventBytes() {
      // If eventBytes and event are both null, null is returned and nothing is cached, so later
      // calls check again.
      if(this.eventBytes == null && this.event != null) {
         this.eventBytes = LiteMessage.toByteArray(this.event);
      }

      return this.eventBytes;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Ids 2 to 9 must match the cases LogEventParcelableCreator reads.
      int start = SafeParcelWriter.beginObjectHeader(parcel);
      SafeParcelWriter.writeParcelable(parcel, 2, this.loggerContext, flags, false);
      SafeParcelWriter.writeByteArray(parcel, 3, this.getEventBytes(), false);
      SafeParcelWriter.writeIntArray(parcel, 4, this.testCodes, false);
      SafeParcelWriter.writeStringArray(parcel, 5, this.packages, false);
      SafeParcelWriter.writeIntArray(parcel, 6, this.experimentIds, false);
      SafeParcelWriter.writeByteArrayArray(parcel, 7, this.experimentTokens, false);
      SafeParcelWriter.writeBoolean(parcel, 8, this.addPhenotype);
      SafeParcelWriter.writeTypedArray(parcel, 9, this.experimentTokenParcelables, flags, false);
      SafeParcelWriter.finishObjectHeader(parcel, start);
   }

   @Override
   public final boolean equals(Object o) {
      if(!(o instanceof LogEventParcelable)) {
         return false;
      }
      LogEventParcelable other = (LogEventParcelable)o;
      // Events are compared by their encodings, so an object holding a LogRequest can equal one
      // rebuilt from that LogRequest's bytes when the other fields match. The token arrays are
      // nested, hence deepEquals.
      return (this.loggerContext == null ? other.loggerContext == null : this.loggerContext.equals(other.loggerContext)) && Arrays.equals(this.getEventBytes(), other.getEventBytes()) && Arrays.equals(this.testCodes, other.testCodes) && Arrays.equals(this.packages, other.packages) && Arrays.equals(this.experimentIds, other.experimentIds) && Arrays.deepEquals(this.experimentTokens, other.experimentTokens) && this.addPhenotype == other.addPhenotype && Arrays.equals(this.experimentTokenParcelables, other.experimentTokenParcelables);
   }

   @Override
   public final int hashCode() {
      // Hashes only the context and the event bytes, a subset of what equals compares, so equal
      // objects still hash alike. Example: a null context and an empty byte array give 0 * 31 +
      // Arrays.hashCode(new byte[0]) = 1.
      return (this.loggerContext == null ? 0 : this.loggerContext.hashCode()) * 31 + Arrays.hashCode(this.getEventBytes());
   }
}
