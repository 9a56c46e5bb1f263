/*
 * Lets code subscribe to activity lifecycle events through an abstract adapter whose methods are
 * empty defaults, so a subscriber overrides only the events it needs. The manager resolves the
 * Application from any Context. On API 14 and above it also creates a registrar, which wraps each
 * adapter in a platform Application.ActivityLifecycleCallbacks, registers the wrapper and keeps it
 * in a set. unregisterCallbacks unregisters every wrapper kept so far. Below API 14 no registrar
 * exists, so registering reports false and unregistering does nothing.
 */
package fabric.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class ActivityLifecycleManager {

    private final Application application;
    private ActivityLifecycleRegistrar registrar;

    public ActivityLifecycleManager(Context context) {
        // The cast assumes getApplicationContext returns the Application; any other type throws
        // ClassCastException here.
        this.application = (Application)context.getApplicationContext();
        // Below API 14 the registrar stays null, and both public methods treat that as
        // unsupported.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.registrar = new ActivityLifecycleRegistrar(this.application);
        }

    }

    public boolean registerCallbacks(ActivityLifecycleCallbacks activityLifeCallbacks) {
        // False when there is no registrar or the registrar has no Application; true once a
        // wrapper has been registered.
        return this.registrar != null && this.registrar.register(activityLifeCallbacks);
    }

    public void unregisterCallbacks() {
        if(this.registrar != null) {
            this.registrar.unregisterAll();
        }

    }

    /**
     * Owns the platform callback objects made for each subscriber so they can be unregistered
     * later. The adapter itself is not a platform callback and could not be passed to unregister.
     */
    private static class ActivityLifecycleRegistrar {

        private final Application application;
        /**
         * Wrappers are anonymous objects compared by identity, and each register call makes a new
         * one. Registering the same adapter twice therefore adds two entries and delivers each
         * event twice.
         */
        private final Set<Application .ActivityLifecycleCallbacks> callbacks = new HashSet();

        ActivityLifecycleRegistrar(Application application) {
            this.application = application;
        }

        @TargetApi(14)
        private void unregisterAll() {
            for (Application.ActivityLifecycleCallbacks callback : this.callbacks) {
                this.application.unregisterActivityLifecycleCallbacks(callback);
            }

        }

        @TargetApi(value = 14)
        private boolean register(final ActivityLifecycleCallbacks lifecycleCallbacks) {
            boolean registered;
            // A null Application means nothing can be registered, so register reports false
            // without touching the set.
            if(this.application != null) {
                // Forwards each of the seven platform events, with its arguments unchanged, to the
                // subscriber's adapter.
                Application.ActivityLifecycleCallbacks callback = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityPaused(Activity activity) {
                        lifecycleCallbacks.onActivityPaused(activity);
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                        lifecycleCallbacks.onActivityCreated(activity, bundle);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        lifecycleCallbacks.onActivityDestroyed(activity);
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        lifecycleCallbacks.onActivityResumed(activity);
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                        lifecycleCallbacks.onActivitySaveInstanceState(activity, bundle);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        lifecycleCallbacks.onActivityStarted(activity);
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        lifecycleCallbacks.onActivityStopped(activity);
                    }
                };

                this.application.registerActivityLifecycleCallbacks(callback);
                // The wrapper is added only after the platform call returns, so the set holds only
                // wrappers the Application received.
                this.callbacks.add(callback);
                registered = true;
            } else {
                registered = false;
            }

            return registered;
        }
    }

    /**
     * Abstract only so that it must be subclassed; every method is an empty default.
     */
    public abstract static class ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        public void onActivityDestroyed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }
    }

}
