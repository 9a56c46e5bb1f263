package com.google.android.gms.b;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.clearcut.de;
import com.google.android.gms.internal.clearcut.fl;
import com.google.android.gms.internal.clearcut.ClearcutClient;
import com.google.android.gms.internal.clearcut.LogRequest;
import com.google.android.gms.internal.clearcut.gr;
import com.google.android.gms.internal.clearcut.gt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimeZone;

import javax.annotation.Nullable;

public final class a_2 {
   private static final com.google.android.gms.common.api.Api.ClientKey<ClearcutClient> bro = new com.google.android.gms.common.api.Api.ClientKey<>();
   private static final com.google.android.gms.common.api.Api.AbstractClientBuilder<ClearcutClient, Object> brp = new com.google.android.gms.b.b_2();
   @Deprecated
   public static final com.google.android.gms.common.api.Api<Object> bpS;
   private static final com.google.android.gms.d.ExperimentTokens[] brq;
   private static final String[] brr;
   private static final byte[][] brs;
   private final Context brt;
   private int brv;
   private final String packageName;
   private final int bru;
   private String zzj;
   private String bpN;
   private String zzm;
   private final boolean brw;
   private final com.google.android.gms.b.c_2 bry;
   private final com.google.android.gms.common.util.Clock brz;
   private d_2 brA;
   private fl.v.b_2 brx;
   private final b_2 brB;

   private a_2(Context context, int source, String sourceName, String accountName, String extra, boolean anonymous, com.google.android.gms.b.c_2 dispatcher, com.google.android.gms.common.util.Clock clock, d_2 marker, b_2 filter) {
      this.brv = -1;
      this.brx = fl.v.b_2.DEFAULT;
      this.brt = context;
      this.packageName = context.getPackageName();
      this.bru = aI(this.brt);
      this.brv = -1;
      this.zzj = sourceName;
      this.bpN = accountName;
      this.zzm = null;
      this.brw = anonymous;
      this.bry = dispatcher;
      this.brz = clock;
      this.brA = new d_2();
      this.brx = fl.v.b_2.DEFAULT;
      this.brB = filter;
      // static_ always passes anonymous with a null account, so it never trips this check.
      if(anonymous) {
         Preconditions.checkArgument(accountName == null, "can\'t be anonymous with an upload account");
      }

   }

   /**
    * Returns 0 when the package lookup fails instead of throwing.
    */
   private static int aI(Context context) {
      int versionCode = 0;

      try {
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
   private static int[] new_(ArrayList<Integer> list) {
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

   public static a_2 static_(Context context, String sourceName) {
      return new a_2(context, -1, sourceName, null, null, true, de.bj(context), DefaultClock.getInstance(), null, new gr(context));
   }

   public final a_3 default_(@Nullable byte[] payload) {
      return new a_3(payload);
   }

   static {
      // Shared empty arrays, so callers need not allocate new ones.
      bpS = new com.google.android.gms.common.api.Api<>("ClearcutLogger.API", brp, bro);
      brq = new com.google.android.gms.d.ExperimentTokens[0];
      brr = new String[0];
      brs = new byte[0][];
   }

   public interface c_2 {
      byte[] Mb();
   }

   /**
    * Snapshots the logger's settings when created, so later changes to the logger do not affect a
    * builder that already exists.
    */
   public class a_3 {
      private int brv;
      private String zzj;
      private String bpN;
      private String zzm;
      private fl.v.b_2 brx;
      private ArrayList<Integer> brD;
      private ArrayList<String> brE;
      private ArrayList<Integer> brF;
      private ArrayList<com.google.android.gms.d.ExperimentTokens> brG;
      private ArrayList<byte[]> brH;
      private boolean brI;
      private final LogRequest brJ;
      private boolean brK;
      private final c_2 brC;

      private a_3(byte[] payload) {
         this(payload, null);
      }

      private a_3(byte[] payload, c_2 provider) {
         this.brv = a_2.this.brv;
         this.zzj = a_2.this.zzj;
         this.bpN = a_2.this.bpN;
         this.zzm = null;
         this.brx = a_2.this.brx;
         this.brD = null;
         this.brE = null;
         this.brF = null;
         this.brG = null;
         this.brH = null;
         this.brI = true;
         this.brJ = new LogRequest();
         this.brK = false;
         this.bpN = a_2.this.bpN;
         this.zzm = null;
         this.brJ.sendEnabled = com.google.android.gms.internal.d.DirectBootUtils.isUserUnlocked(a_2.this.brt);
         // Both clocks are read here at construction, not when yW sends the event.
         this.brJ.eventTimeMs = a_2.this.brz.currentTimeMillis();
         this.brJ.eventUptimeMs = a_2.this.brz.elapsedRealtime();
         d_2 marker = a_2.this.brA;
         long eventTime = this.brJ.eventTimeMs;
         // time zone offset in seconds
         this.brJ.timeoutMs = TimeZone.getDefault().getOffset(eventTime) / 1000;
         // A null payload leaves extraPayload at its default.
         if(payload != null) {
            this.brJ.extraPayload = payload;
         }

         this.brC = null;
      }

      /**
       * One-shot: a second call throws.
       */
      public void yW() {
         if(this.brK) {
            throw new IllegalStateException("do not reuse LogEventBuilder");
         } else {
            // Set before filtering and dispatch, so the builder stays spent even if either of them
            // throws.
            this.brK = true;
            // The list fields are always passed as null through new_(null).
            f_2 event = new f_2(new gt(a_2.this.packageName, a_2.this.bru, this.brv, this.zzj, this.bpN, this.zzm, a_2.this.brw, this.brx), this.brJ, null, null, a_2.new_(null), null, a_2.new_(null), null, null, this.brI);
            // Only events that the filter accepts are dispatched.
            if(a_2.this.brB.do__2(event)) {
               a_2.this.bry.if__2(event);
            } else {
               // A rejected event gets a result carrying Status.bsS, which is then discarded.
               com.google.android.gms.common.api.PendingResults.immediatePendingResult(Status.RESULT_SUCCESS, null);
            }
         }
      }
   }

   public interface b_2 {
      boolean do__2(f_2 event);
   }

   public static final class d_2 {
   }
}
