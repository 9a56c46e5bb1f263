package com.google.android.gms.internal.i;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.measurement.internal.OnEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to the measurement service (ceD) for the app. Each call is an a_2 task, stamped with the
 * times it was made; b_2 makes the tasks of activity events; bkl keeps each registered event
 * listener with the c_2 proxy given to the service.
 */
public class h {
    final String bjL;
    final d_2 ceD;
    final List<Pair<OnEventListener, c_2>> bkl = new ArrayList<Pair<OnEventListener, c_2>>();

    public h(String logTag, d_2 service) {
        this.bjL = logTag;
        this.ceD = service;
    }

    /** One call to the service, run once; TC runs instead of the rest when the call throws. */
    abstract class a_2 implements Runnable {
        /** Wall-clock time the task was made. */
        final long bka;
        /** Time since boot the task was made. */
        final long bki;
        private final boolean ceF;

        a_2() {
            this(true);
        }

        a_2(boolean logErrors) {
            this.bka = System.currentTimeMillis();
            this.bki = SystemClock.elapsedRealtime();
            this.ceF = logErrors;
        }

        abstract void zza() throws RemoteException;

        protected void TC() {
        }

        @Override
        public void run() {
            try {
                this.zza();
            } catch (Exception e) {
                if (this.ceF) {
                    Log.w(h.this.bjL, "Measurement service call failed", e);
                }
                this.TC();
            }
        }
    }

    /** Activity events of one h. */
    static final class b_2 {
        final h this$0;

        b_2(h owner) {
            this.this$0 = owner;
        }
    }

    /** What the service calls back for a registered listener; each event goes to it. */
    static final class c_2 {
        private final OnEventListener cfe;

        c_2(OnEventListener listener) {
            this.cfe = listener;
        }

        public final void onEvent(String origin, String name, Bundle params, long timestamp) {
            this.cfe.onEvent(origin, name, params, timestamp);
        }
    }

    /** The measurement service. */
    public interface d_2 {
        void beginAdUnitExposure(String adUnitId, long elapsedRealtime) throws RemoteException;

        void endAdUnitExposure(String adUnitId, long elapsedRealtime) throws RemoteException;

        void clearConditionalUserProperty(String appId, String name, Bundle params) throws RemoteException;

        void generateEventId(oy receiver) throws RemoteException;

        void getCachedAppInstanceId(oy receiver) throws RemoteException;

        void getCurrentScreenClass(oy receiver) throws RemoteException;

        void getCurrentScreenName(oy receiver) throws RemoteException;

        void getGmpAppId(oy receiver) throws RemoteException;

        void getConditionalUserProperties(String appId, String name, oy receiver) throws RemoteException;

        void getMaxUserProperties(String appId, oy receiver) throws RemoteException;

        void getUserProperties(String appId, String name, boolean includeInternal, oy receiver) throws RemoteException;

        void logEvent(String origin, String name, Bundle params, boolean internal, boolean realtime, long timestamp) throws RemoteException;

        void logHealthData(int level, String message, com.google.android.gms.c.IObjectWrapper payload, com.google.android.gms.c.IObjectWrapper extra1, com.google.android.gms.c.IObjectWrapper extra2) throws RemoteException;

        void onActivityCreated(com.google.android.gms.c.IObjectWrapper activity, Bundle savedState, long elapsedRealtime) throws RemoteException;

        void onActivityStarted(com.google.android.gms.c.IObjectWrapper activity, long elapsedRealtime) throws RemoteException;

        void onActivityResumed(com.google.android.gms.c.IObjectWrapper activity, long elapsedRealtime) throws RemoteException;

        void onActivityPaused(com.google.android.gms.c.IObjectWrapper activity, long elapsedRealtime) throws RemoteException;

        void onActivityStopped(com.google.android.gms.c.IObjectWrapper activity, long elapsedRealtime) throws RemoteException;

        void onActivityDestroyed(com.google.android.gms.c.IObjectWrapper activity, long elapsedRealtime) throws RemoteException;

        void onActivitySaveInstanceState(com.google.android.gms.c.IObjectWrapper activity, oy receiver, long elapsedRealtime) throws RemoteException;

        void registerOnMeasurementEventListener(c_2 listener) throws RemoteException;

        void setDataCollectionEnabled(boolean enabled) throws RemoteException;

        void setUserProperty(String appId, String name, com.google.android.gms.c.IObjectWrapper value, boolean persistent, long timestamp) throws RemoteException;
    }
}
