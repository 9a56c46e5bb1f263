/*
 * Builds analytics log events and hands them to a dispatcher. anonymousLogger creates a logger
 * that records the app's package name and version code; newEvent then returns a LogEventBuilder
 * that copies the logger's source, account and tier and stamps the event with wall-clock and
 * uptime readings. log wraps the event in a PlayLoggerContext, asks the LogSampler whether to keep
 * it, and passes accepted events to ClearcutLoggerApi.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.clearcut.ClearcutLoggerApiImpl;
import com.google.android.gms.internal.clearcut.ClientAnalytics;
import com.google.android.gms.internal.clearcut.ClearcutClient;
import com.google.android.gms.internal.clearcut.LogRequest;
import com.google.android.gms.internal.clearcut.LogSamplerImpl;
import com.google.android.gms.internal.clearcut.PlayLoggerContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;

import javax.annotation.Nullable;

public final class ClearcutLogger {
   /**
    * The key identifies the built ClearcutClient, and together with the builder it defines the Api
    * published as API.
    */
   private static final com.google.android.gms.common.api.Api.ClientKey<ClearcutClient> CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey<>();
   private static final com.google.android.gms.common.api.Api.AbstractClientBuilder<ClearcutClient, Object> CLIENT_BUILDER = new ClearcutClientBuilder();
   @Deprecated
   public static final com.google.android.gms.common.api.Api<Object> API;
   private static final com.google.android.gms.d.ExperimentTokens[] EMPTY_EXPERIMENT_TOKENS;
   private static final String[] EMPTY_STRINGS;
   private static final byte[][] EMPTY_BYTES;
   private final Context context;
   /**
    * Set to -1 by the constructor; each builder copies this value.
    */
   private int logSource;
   private final String packageName;
   /**
    * 0 when the package lookup failed.
    */
   private final int versionCode;
   private String logSourceName;
   private String uploadAccount;
   private String loggingId;
   /**
    * When true, the constructor requires that no upload account was given.
    */
   private final boolean anonymous;
   private final ClearcutLoggerApi api;
   private final com.google.android.gms.common.util.Clock clock;
   /**
    * The constructor always assigns a new d_2 here, whatever marker argument is passed.
    */
   private d_2 marker;
   private ClientAnalytics.QosTierConfiguration.QosTier qosTier;
   private final LogSampler sampler;

   /**
    * Reads the package name and version code from context once, so every event from this logger
    * carries the same pair.
    */
   private ClearcutLogger(Context context, int source, String sourceName, String accountName, String extra, boolean anonymous, ClearcutLoggerApi dispatcher, com.google.android.gms.common.util.Clock clock, d_2 marker, LogSampler filter) {
      this.logSource = -1;
      this.qosTier = ClientAnalytics.QosTierConfiguration.QosTier.DEFAULT;
      this.context = context;
      this.packageName = context.getPackageName();
      this.versionCode = getVersionCode(this.context);
      this.logSource = -1;
      this.logSourceName = sourceName;
      this.uploadAccount = accountName;
      this.loggingId = null;
      this.anonymous = anonymous;
      this.api = dispatcher;
      this.clock = clock;
      this.marker = new d_2();
      this.qosTier = ClientAnalytics.QosTierConfiguration.QosTier.DEFAULT;
      this.sampler = filter;
      // anonymousLogger always passes anonymous with a null account, so it never trips this check.
      if(anonymous) {
         Preconditions.checkArgument(accountName == null, "can\'t be anonymous with an upload account");
      }

   }

   /**
    * Returns 0 when the package lookup fails instead of throwing.
    */
   private static int getVersionCode(Context context) {
      int versionCode = 0;

      try {
         // Flag 0 asks only for the basic PackageInfo of the app's own package.
         versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
      } catch (PackageManager.NameNotFoundException e) {
         Log.wtf("ClearcutLogger", "This can't happen.", e);
      }

      return versionCode;
   }

   /**
    * A null list gives null, not an empty array. For example, [3, 7] gives {3, 7}. A null element
    * throws on unboxing.
    */
   private static int[] toIntArray(ArrayList<Integer> list) {
      if(list == null) {
         return null;
      } else {
         int[] result = new int[list.size()];
         int index = 0;

         for(Iterator<Integer> it = list.iterator(); it.hasNext(); ++index) {
            Integer value = it.next();
            result[index] = value.intValue();
         }

         return result;
      }
   }

   /**
    * Creates a logger with no upload account, anonymous set, the default clock, a null marker and
    * a LogSamplerImpl filter.
    */
   public static ClearcutLogger anonymousLogger(Context context, String sourceName) {
      return new ClearcutLogger(context, -1, sourceName, null, null, true, ClearcutLoggerApiImpl.create(context), DefaultClock.getInstance(), null, new LogSamplerImpl(context));
   }

   /**
    * The payload array is put into the event by reference when the builder is created.
    */
   public final LogEventBuilder newEvent(@Nullable byte[] payload) {
      return new LogEventBuilder(payload);
   }

   static {
      // Shared empty arrays, so callers need not allocate new ones.
      API = new com.google.android.gms.common.api.Api<>("ClearcutLogger.API", CLIENT_BUILDER, CLIENT_KEY);
      EMPTY_EXPERIMENT_TOKENS = new com.google.android.gms.d.ExperimentTokens[0];
      EMPTY_STRINGS = new String[0];
      EMPTY_BYTES = new byte[0][];
   }

   /**
    * Supplies bytes on demand; a builder's extensionProducer is always null.
    */
   public interface MessageProducer {
      byte[] Mb();
   }

   /**
    * Snapshots the logger's settings when created, so later changes to the logger do not affect a
    * builder that already exists.
    */
   public class LogEventBuilder {
      private int logSource;
      private String logSourceName;
      private String uploadAccount;
      private String loggingId;
      private ClientAnalytics.QosTierConfiguration.QosTier qosTier;
      /**
       * These optional lists stay null, and log passes nulls in their place.
       */
      private ArrayList<Integer> testCodes;
      private ArrayList<String> packages;
      private ArrayList<Integer> experimentIds;
      private ArrayList<com.google.android.gms.d.ExperimentTokens> experimentTokenParcelables;
      private ArrayList<byte[]> experimentTokens;
      /**
       * Passed to LogEventParcelable as its last argument and always true.
       */
      private boolean addPhenotype;
      private final LogRequest event;
      /**
       * Guards log against a second use of the same builder.
       */
      private boolean logged;
      private final MessageProducer extensionProducer;

      private LogEventBuilder(byte[] payload) {
         this(payload, null);
      }

      private LogEventBuilder(byte[] payload, MessageProducer provider) {
         this.logSource = ClearcutLogger.this.logSource;
         this.logSourceName = ClearcutLogger.this.logSourceName;
         this.uploadAccount = ClearcutLogger.this.uploadAccount;
         this.loggingId = null;
         this.qosTier = ClearcutLogger.this.qosTier;
         this.testCodes = null;
         this.packages = null;
         this.experimentIds = null;
         this.experimentTokenParcelables = null;
         this.experimentTokens = null;
         this.addPhenotype = true;
         this.event = new LogRequest();
         this.logged = false;
         this.uploadAccount = ClearcutLogger.this.uploadAccount;
         this.loggingId = null;
         // Records whether the user is unlocked at build time, which matters on devices that start
         // in direct-boot mode.
         this.event.sendEnabled = com.google.android.gms.internal.d.DirectBootUtils.isUserUnlocked(ClearcutLogger.this.context);
         // Both clocks are read here at construction, not when log sends the event.
         this.event.eventTimeMs = ClearcutLogger.this.clock.currentTimeMillis();
         this.event.eventUptimeMs = ClearcutLogger.this.clock.elapsedRealtime();
         long eventTime = this.event.eventTimeMs;
         // time zone offset in seconds
         this.event.timezoneOffsetSeconds = TimeZone.getDefault().getOffset(eventTime) / 1000;
         // A null payload leaves extraPayload at its default.
         if(payload != null) {
            this.event.extraPayload = payload;
         }

         this.extensionProducer = null;
      }

      /**
       * One-shot: a second call throws.
       */
      public void log() {
         if(this.logged) {
            throw new IllegalStateException("do not reuse LogEventBuilder");
         } else {
            // Set before filtering and dispatch, so the builder stays spent even if either of them
            // throws.
            this.logged = true;
            // The list fields are always passed as null through toIntArray(null).
            LogEventParcelable event = new LogEventParcelable(new PlayLoggerContext(ClearcutLogger.this.packageName, ClearcutLogger.this.versionCode, this.logSource, this.logSourceName, this.uploadAccount, this.loggingId, ClearcutLogger.this.anonymous, this.qosTier), this.event, null, null, ClearcutLogger.toIntArray(null), null, ClearcutLogger.toIntArray(null), null, null, this.addPhenotype);
            // Only events that the filter accepts are dispatched.
            if(ClearcutLogger.this.sampler.shouldLog(event)) {
               // log returns right after handing the event over; any result of logEvent is not
               // read.
               ClearcutLogger.this.api.logEvent(event);
            } else {
               // A rejected event gets a result carrying Status.RESULT_SUCCESS, which is then discarded.
               com.google.android.gms.common.api.PendingResults.immediatePendingResult(Status.RESULT_SUCCESS, null);
            }
         }
      }
   }

   /**
    * Consulted once for each log call; returning false drops that event.
    */
   public interface LogSampler {
      boolean shouldLog(LogEventParcelable event);
   }

   public static final class d_2 {
   }
}
