/*
 * Sets up analytics once settings arrive in doInBackground. It builds a file store, a metadata
 * factory and a session manager, writes a one-time install event, and registers lifecycle
 * callbacks and a background detector, so the manager sends stored events when the app leaves the
 * foreground. The analyticsManager field is the state shared with logAddToCart, which reads it on
 * the caller's thread. The field stays null until setup ends, or holds a no-op handler when
 * analytics is off.
 */
package com.crashlytics.android.answers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sdk.kit.core.services.util.SystemClock;
import fabric.core.Fabric;
import fabric.core.Kit;
import fabric.core.services.network.DefaultHttpRequestFactory;
import io.fabric.sdk.android.services.events.EventsStorage;
import io.fabric.settings.SettingsController;
import io.fabric.settings.SettingsSnapshot;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * The analytics kit: records the app's install, its activity lifecycle and the events logged
 * through it, and sends them when the app goes to the background.
 */
public class Answers extends Kit<Boolean> {

    /**
     * Written once by doInBackground and read without locking by logging calls; it stays null
     * before start and when the package info could not be read.
     */
    AnswersEventsHandler analyticsManager;

    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    /**
     * False when there are no settings or they turn analytics off.
     */
    @Override
    protected Boolean doInBackground() {
        // Blocks this background thread until the settings are loaded or known to be missing.
        SettingsSnapshot settings = SettingsController.getInstance().awaitSettingsData();
        if (settings == null || !settings.features.collectAnalytics) {
            // events logged while analytics is off are dropped
            this.analyticsManager = new NoOpEventsHandler();
            return false;
        }
        Context context = getContext();
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Fabric.getLogger().error("Answers", "Failed to read the package", e);
            return false;
        }
        // Events go to an "events" directory under the app's files directory, and EventTransform
        // serializes each one as a JSON object.
        TapEventFileStore store = new TapEventFileStore(context, new EventTransform(), new SystemClock(), new EventsStorage(new File(context.getFilesDir(), "events")));
        EventMetadataFactory metadataFactory = new EventMetadataFactory(context, getAppInfo(), Integer.toString(packageInfo.versionCode), packageInfo.versionName);
        final SessionAnalyticsManager manager = new SessionAnalyticsManager(store, metadataFactory, new DefaultHttpRequestFactory());
        // The settings are applied before any event is written, so the install event already uses
        // them. The random UUID is this start's execution id, which is sent with every batch as
        // X-Execution-Id.
        manager.setAnalyticsSettings(settings.analyticsSettings, UUID.randomUUID().toString());
        AnswersPreferences preferences = AnswersPreferences.create(context);
        // The preference flag makes the install event appear only on the first start with
        // analytics on, and that event carries the package's first install time.
        if (!preferences.isAnalyticsLaunched()) {
            manager.writeEvent(SessionEvent.createInstallEvent(packageInfo.firstInstallTime));
            preferences.markAnalyticsLaunched();
        }
        // Events are sent only when the detector reports that the app went to the background, and
        // the detector runs on its own single scheduled thread.
        BackgroundDetector backgroundDetector = new BackgroundDetector(Executors.newSingleThreadScheduledExecutor());
        backgroundDetector.addListener(new BackgroundDetector.Listener() {
            @Override
            public void onBackground() {
                manager.sendEvents();
            }
        });
        getFabric().getActivityLifecycleManager().registerCallbacks(new AnswersLifecycleCallbacks(manager, backgroundDetector));
        // Assigned only after everything above is wired, so an event logged earlier is ignored
        // rather than written to a half-built manager.
        this.analyticsManager = manager;
        return true;
    }

    /**
     * Ignored until the kit has started.
     */
    public void logAddToCart(AddToCartEvent event) {
        // Read into a local once, so the null check and the write use the same handler even if
        // doInBackground assigns the field in between.
        AnswersEventsHandler manager = this.analyticsManager;
        if (manager == null) {
            return;
        }
        SessionEvent.SessionEventBuilder builder = new SessionEvent.SessionEventBuilder(SessionEvent.SessionEventType.PREDEFINED);
        builder.predefinedType = event.getEventType();
        // Null attribute holders are passed on as null maps, and EventTransform then leaves the
        // matching key out.
        builder.predefinedAttributes = event.predefinedAttributes == null ? null : event.predefinedAttributes.attributes;
        builder.customAttributes = event.attributes == null ? null : event.attributes.attributes;
        manager.writeEvent(builder);
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:answers";
    }

    @Override
    public String getVersion() {
        return "2.9.2.24";
    }
}
