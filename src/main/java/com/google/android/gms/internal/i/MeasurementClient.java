/*
 * Every public operation becomes a ServiceTask that captures its arguments and both clocks when
 * built. Its run makes exactly one MeasurementService call, with no retry and no return value.
 * Results reach callers only through BundleReceiver callbacks, and failures reach them only
 * through onFailure. Lifecycle tasks reach the service through an ActivityEvents holder's client
 * field.
 */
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
 * Talks to the measurement service (service) for the app. Each call is a ServiceTask, stamped with the
 * times it was made; ActivityEvents makes the tasks of activity events; eventListeners keeps each registered event
 * listener with the EventListenerProxy given to the service.
 */
public class MeasurementClient {
    /**
     * Tag for the warning written when a task's call throws and logErrors is set.
     */
    final String logTag;
    final MeasurementService service;
    /**
     * Pairs each listener with its proxy. It is a plain ArrayList with no locking shown, so
     * concurrent use needs outside synchronization.
     */
    final List<Pair<OnEventListener, EventListenerProxy>> eventListeners = new ArrayList<Pair<OnEventListener, EventListenerProxy>>();

    public MeasurementClient(String logTag, MeasurementService service) {
        this.logTag = logTag;
        this.service = service;
    }

    /** One call to the service, run once; onFailure runs instead of the rest when the call throws. */
    abstract class ServiceTask implements Runnable {
        /** Wall-clock time the task was made. */
        final long timestamp;
        /** Time since boot the task was made. */
        final long elapsedRealtime;
        /**
         * When false, a failed call is not logged, but onFailure still runs.
         */
        private final boolean logErrors;

        ServiceTask() {
            this(true);
        }

        ServiceTask(boolean logErrors) {
            // Both clocks are read here, so a task queued before running reports when it was made,
            // not when it ran.
            this.timestamp = System.currentTimeMillis();
            this.elapsedRealtime = SystemClock.elapsedRealtime();
            this.logErrors = logErrors;
        }

        /**
         * Subclasses make one service call here; a RemoteException and runtime exceptions both end
         * in onFailure.
         */
        abstract void call() throws RemoteException;

        /**
         * Does nothing by default. Tasks whose callers wait on a BundleReceiver override it to
         * deliver null.
         */
        protected void onFailure() {
        }

        @Override
        public void run() {
            // Catches Exception only, so an Error from call leaves run without onFailure.
            try {
                this.call();
            } catch (Exception e) {
                if (this.logErrors) {
                    Log.w(MeasurementClient.this.logTag, "Measurement service call failed", e);
                }
                // Runs whether or not the failure was logged.
                this.onFailure();
            }
        }
    }

    /** Activity events of one MeasurementClient. */
    static final class ActivityEvents {
        /**
         * Tasks built from an ActivityEvents call the service as events.client.service.
         */
        final MeasurementClient client;

        ActivityEvents(MeasurementClient owner) {
            this.client = owner;
        }
    }

    /** What the service calls back for a registered listener; each event goes to it. */
    static final class EventListenerProxy {
        private final OnEventListener listener;

        EventListenerProxy(OnEventListener listener) {
            this.listener = listener;
        }

        /**
         * Forwards each event to the wrapped listener unchanged, on the calling thread.
         */
        public final void onEvent(String origin, String name, Bundle params, long timestamp) {
            this.listener.onEvent(origin, name, params, timestamp);
        }
    }

    /** The measurement service. */
    public interface MeasurementService {
        /**
         * The exposure calls take boot-relative time, which changes to the wall clock do not
         * shift.
         */
        void beginAdUnitExposure(String adUnitId, long elapsedRealtime) throws RemoteException;

        void endAdUnitExposure(String adUnitId, long elapsedRealtime) throws RemoteException;

        void clearConditionalUserProperty(String appId, String name, Bundle params) throws RemoteException;

        void generateEventId(BundleReceiver receiver) throws RemoteException;

        void getCachedAppInstanceId(BundleReceiver receiver) throws RemoteException;

        void getCurrentScreenClass(BundleReceiver receiver) throws RemoteException;

        void getCurrentScreenName(BundleReceiver receiver) throws RemoteException;

        void getGmpAppId(BundleReceiver receiver) throws RemoteException;

        void getConditionalUserProperties(String appId, String name, BundleReceiver receiver) throws RemoteException;

        void getMaxUserProperties(String appId, BundleReceiver receiver) throws RemoteException;

        void getUserProperties(String appId, String name, boolean includeInternal, BundleReceiver receiver) throws RemoteException;

        /**
         * Takes a wall-clock timestamp; LogEventTask substitutes the task's creation time when the
         * caller passed null.
         */
        void logEvent(String origin, String name, Bundle params, boolean internal, boolean realtime, long timestamp) throws RemoteException;

        void logHealthData(int level, String message, com.google.android.gms.c.IObjectWrapper payload, com.google.android.gms.c.IObjectWrapper extra1, com.google.android.gms.c.IObjectWrapper extra2) throws RemoteException;

        /**
         * The activity arrives wrapped by ObjectWrapper.wrap; each lifecycle call takes the task's
         * elapsedRealtime.
         */
        void onActivityCreated(com.google.android.gms.c.IObjectWrapper activity, Bundle savedState, long elapsedRealtime) throws RemoteException;

        void onActivityStarted(com.google.android.gms.c.IObjectWrapper activity, long elapsedRealtime) throws RemoteException;

        void onActivityResumed(com.google.android.gms.c.IObjectWrapper activity, long elapsedRealtime) throws RemoteException;

        void onActivityPaused(com.google.android.gms.c.IObjectWrapper activity, long elapsedRealtime) throws RemoteException;

        void onActivityStopped(com.google.android.gms.c.IObjectWrapper activity, long elapsedRealtime) throws RemoteException;

        void onActivityDestroyed(com.google.android.gms.c.IObjectWrapper activity, long elapsedRealtime) throws RemoteException;

        /**
         * Unlike onActivityCreated, the saved state here is exchanged through a BundleReceiver
         * rather than a Bundle.
         */
        void onActivitySaveInstanceState(com.google.android.gms.c.IObjectWrapper activity, BundleReceiver receiver, long elapsedRealtime) throws RemoteException;

        /**
         * The service receives the proxy, never the OnEventListener itself.
         */
        void registerOnMeasurementEventListener(EventListenerProxy listener) throws RemoteException;

        void setDataCollectionEnabled(boolean enabled) throws RemoteException;

        void setUserProperty(String appId, String name, com.google.android.gms.c.IObjectWrapper value, boolean persistent, long timestamp) throws RemoteException;
    }
}
