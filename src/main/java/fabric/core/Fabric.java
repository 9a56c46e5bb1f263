/*
 * Keeps a process-wide singleton that gathers kits, attaches each to the app and starts their
 * background initialization in dependency order. with() builds the instance once through Builder
 * and then runs init. init registers lifecycle callbacks that track the current activity and then
 * calls setUpKits. setUpKits starts an asynchronous KitInfoLoader on the executor and attaches a
 * KitInitializer and every kit. It then links each kit's dependencies (the initializer plus kits
 * named in its RequiresKits annotation) and starts the kit. A shared countdown callback reports
 * success to the caller's callback once every kit has reported success.
 */
package fabric.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import fabric.core.services.concurrency.MissingKitException;
import fabric.core.services.concurrency.RequiresKits;
import fabric.core.services.concurrency.ThreadPools;
import device.util.AppInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class Fabric {

    /**
     * Volatile, so the unsynchronized read in with() sees the value written inside the lock.
     */
    static volatile Fabric instance;
    /**
     * Returned by getLogger while no instance exists; it drops debug and verbose output.
     */
    static final Logger defaultLogger = new LogcatLogger();

    private ActivityLifecycleManager activityLifecycleManager;
    /**
     * Weak, so remembering the last seen activity does not keep it from being garbage collected.
     */
    private WeakReference<Activity> currentActivityRef;
    private final Context context;
    private final Map<Class<? extends Kit>, Kit> kits;
    private final ExecutorService executorService;
    private final Handler mainHandler;
    final Logger logger;
    final boolean debuggable;
    private final ResultCallback<Fabric> initializationCallback;
    /**
     * Becomes true only when the kit countdown reaches zero.
     */
    private AtomicBoolean initialized;
    private final ResultCallback<?> kitCallback;
    private final AppInfo appInfo;

    /**
     * getKit goes through here, so it throws IllegalStateException until with() has assigned the
     * instance.
     */
    static Fabric getInstance() {
        if(instance == null) {
            throw new IllegalStateException("Must Initialize Fabric before using singleton()");
        } else {
            return instance;
        }
    }

    Fabric(Context context, Map<Class<? extends Kit>, Kit> kits, ThreadPools threadPools, Handler handler, Logger logger, boolean debuggable, ResultCallback initializationCallback, AppInfo appInfo, Activity activity) {
        this.context = context;
        this.kits = kits;
        this.executorService = threadPools;
        this.mainHandler = handler;
        this.logger = logger;
        this.debuggable = debuggable;
        this.initializationCallback = initializationCallback;
        this.initialized = new AtomicBoolean(false);
        // The latch size is the kit map's size, which includes kits added by providers, so success
        // needs that many success calls.
        this.kitCallback = this.createInitializationCallback(kits.size());
        this.appInfo = appInfo;
        // Stores the activity taken from the builder's context, or null when that context was not
        // an Activity.
        this.setCurrentActivity(activity);

    }

    /**
     * Double-checked locking. The outer check skips the lock once an instance exists, and the
     * inner check stops two racing threads from both building one. Later calls ignore their
     * context and kits and return the first instance.
     */
    public static Fabric with(Context context, Kit ...kits) {
        if(instance == null) {
            synchronized(Fabric.class) {
                if(instance == null) {
                    setupInstance((new Fabric.Builder(context)).withKits(kits).build());
                }
            }
        }

        return instance;
    }

    private static void setupInstance(Fabric fabric) {
        // The instance is assigned before init runs, so calls made during kit setup that go
        // through getInstance already resolve to it.
        instance = fabric;
        fabric.init();
    }

    public Fabric setCurrentActivity(Activity activity) {
        // Replaces the reference each time; a null activity gives a reference whose get() returns
        // null.
        this.currentActivityRef = new WeakReference(activity);
        return this;
    }

    public Activity getCurrentActivity() {
        return this.currentActivityRef != null?this.currentActivityRef.get():null;
    }

    private void init() {
        // The manager is created here and not in the constructor, so getActivityLifecycleManager
        // returns null until init has run.
        this.activityLifecycleManager = new ActivityLifecycleManager(this.context);
        // Created, started and resumed events each record that activity as current; pause, stop
        // and destroy leave it unchanged.
        this.activityLifecycleManager.registerCallbacks(new ActivityLifecycleManager.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Fabric.this.setCurrentActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Fabric.this.setCurrentActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Fabric.this.setCurrentActivity(activity);
            }
        });
        this.setUpKits(this.context);
    }

    void setUpKits(Context context) {
        // Kit info loading is submitted before any kit is attached, so it can run on the executor
        // while setup continues; the initializer receives the future.
        Future kitInfos = this.loadKitInfos(context);
        Collection kitCollection = this.getKits();
        KitInitializer initializer = new KitInitializer(kitInfos, kitCollection);
        ArrayList sortedKits = new ArrayList(kitCollection);
        // Sorts a copy with Kit.compareKits, which ranks a kit after any kit it requires and after
        // kits with no requirement; pairs that compare equal keep map order because
        // Collections.sort is stable.
        Collections.sort(sortedKits);
        // The initializer gets the no-op callback, so its result never counts down the kit latch.
        initializer.attach(context, this, ResultCallback.noOpCallback, this.appInfo);
        Iterator iterator = sortedKits.iterator();

        while(iterator.hasNext()) {
            Kit kit = (Kit)iterator.next();
            // Every kit shares kitCallback, whose latch expects one success per kit.
            kit.attach(context, this, this.kitCallback, this.appInfo);
        }

        // The initializer's task is submitted before any kit's task.
        initializer.initialize();
        StringBuilder builder = null;
        // The summary text is built only when debug logging is enabled; under the default INFO
        // threshold this block is skipped.
        if(this.getLogger().isLoggable("Fabric", Log.DEBUG)) {
            builder = new StringBuilder("Initializing ");
            builder.append(this.getIdentifier());
            builder.append(" [Version: ");
            builder.append(this.getVersion());
            builder.append("], with the following kits:\n");
        }

        Iterator kitIterator = sortedKits.iterator();

        while(kitIterator.hasNext()) {
            Kit kit = (Kit)kitIterator.next();
            // Each kit adds the initializer's dependency object before its own requirements are
            // linked.
            kit.dependencies.addDependency(initializer.dependencies);
            // Linking happens just before each kit starts. A kit that names a missing concrete
            // class throws MissingKitException here, after kits earlier in the sorted list have
            // already started.
            this.linkDependencies(this.kits, kit);
            kit.initialize();
            if(builder != null) {
                builder.append(kit.getIdentifier());
                builder.append(" [Version: ");
                builder.append(kit.getVersion());
                builder.append("]\n");
            }
        }

        if(builder != null) {
            this.getLogger().debug("Fabric", builder.toString());
        }

    }

    /**
     * Handles each class in the kit's RequiresKits annotation in turn. An interface links every
     * kit in the map that implements it, which may be none or the kit itself. A concrete class
     * must be a key of the map.
     */
    void linkDependencies(Map<Class<? extends Kit>, Kit> map, Kit kit) {
        RequiresKits requiredKits = kit.requirement;
        if (requiredKits != null) {
            for (Class clazz : requiredKits.value()) {
                if (clazz.isInterface()) {
                    for (Kit sibling : map.values()) {
                        if (clazz.isAssignableFrom(sibling.getClass())) {
                            kit.dependencies.addDependency(sibling.dependencies);
                        }
                    }
                } else {
                    // Lookup is by exact class, so a subclass of the required class, registered
                    // under its own class, does not satisfy the requirement.
                    if (map.get(clazz) == null) {
                        throw new MissingKitException("Referenced Kit was null, does the kit exist?");
                    }
                    kit.dependencies.addDependency(map.get(clazz).dependencies);
                }
            }
        }
    }

    private static Activity getActivity(Context context) {
        return context instanceof Activity?(Activity)context:null;
    }

    public ActivityLifecycleManager getActivityLifecycleManager() {
        return this.activityLifecycleManager;
    }

    public ExecutorService getExecutorService() {
        return this.executorService;
    }

    public Collection<Kit> getKits() {
        return this.kits.values();
    }

    /**
     * Unchecked cast. Returns null when no kit was stored under exactly that class, and throws
     * IllegalStateException before with() has run.
     */
    public static <T extends Kit> T getKit(Class<T> clazz) {
        return (T) getInstance().kits.get(clazz);
    }

    public static Logger getLogger() {
        // Usable before setup, because it falls back to the shared default logger.
        return instance == null?defaultLogger:instance.logger;
    }

    public static boolean isDebuggable() {
        return instance == null?false:instance.debuggable;
    }

    private static Map<Class<? extends Kit>, Kit> createKitMap(Collection<? extends Kit> kits) {
        // LinkedHashMap keeps insertion order. A later kit of the same class replaces the earlier
        // value but keeps the earlier position.
        LinkedHashMap kitMap = new LinkedHashMap(kits.size());
        addKitsToMap(kitMap, kits);
        return kitMap;
    }

    private static void addKitsToMap(Map<Class<? extends Kit>, Kit> kitMap, Collection<? extends Kit> kits) {
        for (Kit kit : kits) {
            kitMap.put(kit.getClass(), kit);
            // Providers also contribute the kits they bundle
            if(kit instanceof KitProvider) {
                // Recursion puts each provider before the kits it bundles, and bundled providers
                // are expanded in turn.
                addKitsToMap(kitMap, ((KitProvider)kit).getKits());
            }
        }

    }

    /**
     * The latch starts at the kit count. Each success counts it down, and the call that finds it
     * at zero marks Fabric initialized and reports this Fabric to the caller's callback. A failure
     * is forwarded at once and does not count down, so a failing kit leaves the success report
     * unsent.
     */
    ResultCallback<?> createInitializationCallback(int kitCount) {
        return new ResultCallback() {
            final CountDownLatch latch = new CountDownLatch(kitCount);

            @Override
            public void success(Object result) {
                this.latch.countDown();
                if(this.latch.getCount() == 0L) {
                    Fabric.this.initialized.set(true);
                    Fabric.this.initializationCallback.success(Fabric.this);
                }

            }

            @Override
            public void onFailure(Exception exception) {
                Fabric.this.initializationCallback.onFailure(exception);
            }
        };
    }

    Future<Map<String, KitInfo>> loadKitInfos(Context context) {
        // getPackageCodePath is the path of the app's APK; the loader reads it on the executor,
        // and its result arrives through the returned future.
        KitInfoLoader kitInfoLoader = new KitInfoLoader(context.getPackageCodePath());
        return this.getExecutorService().submit(kitInfoLoader);
    }

    public String getIdentifier() {
        return "io.fabric.sdk.android:fabric";
    }

    public String getVersion() {
        return "1.4.2.22";
    }

    public static class Builder {

        private final Context context;
        private Kit[] kits;
        private ThreadPools executorService;
        private Handler handler;
        private Logger logger;
        private boolean debuggable;
        private String packageName;
        private String appIdentifier;
        private ResultCallback<Fabric> callback;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            } else {
                this.context = context;
            }
        }

        public Fabric.Builder withKits(Kit ... kits) {
            if(this.kits != null) {
                // Kits can be set once per builder; a second call throws even if the first passed
                // an empty array.
                throw new IllegalStateException("Kits already set.");
            } else {
                this.kits = kits;
                return this;
            }
        }


        public Fabric build() {
            // Defaults are a new thread pool, a handler on the main looper, a Logcat logger at
            // DEBUG when debuggable and INFO otherwise, the context's package name and the no-op
            // callback.
            if(this.executorService == null) {
                this.executorService = ThreadPools.create();
            }

            if(this.handler == null) {
                this.handler = new Handler(Looper.getMainLooper());
            }

            if(this.logger == null) {
                if(this.debuggable) {
                    // Debuggable builds lower the threshold to debug.
                    this.logger = new LogcatLogger(Log.DEBUG);
                } else {
                    this.logger = new LogcatLogger();
                }
            }

            if(this.packageName == null) {
                this.packageName = this.context.getPackageName();
            }

            if(this.callback == null) {
                this.callback = ResultCallback.noOpCallback;
            }

            Map kitMap;
            if(this.kits == null) {
                // No kits gives an empty map, so the kit countdown starts at zero.
                kitMap = new HashMap();
            } else {
                kitMap = Fabric.createKitMap(Arrays.asList(this.kits));
            }

            // The activity is read from the original context before Fabric and AppInfo are given
            // the application context in its place.
            Activity activity = Fabric.getActivity(this.context);
            Context applicationContext = this.context.getApplicationContext();


            AppInfo appInfo = new AppInfo(applicationContext, this.packageName, this.appIdentifier, kitMap.values());
            return new Fabric(applicationContext, kitMap, this.executorService, this.handler, this.logger, this.debuggable, this.callback, appInfo, activity);
        }
    }
}
