/*
 * Starts the bundled crash kit against a local settings server and checks the whole startup. It
 * covers which kits start and in what order, the server calls made for a new app, the cached
 * settings, and each kit's visible side effects. tearDown restores the default uncaught handler
 * that the core kit replaces, and stops the server.
 */
package com.crashlytics.android;

import static org.junit.Assert.*;

import android.app.Application;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;
import com.crashlytics.android.update.Beta;

import fabric.core.Fabric;
import fabric.core.FabricTestSupport;
import io.fabric.settings.SettingsController;
import io.fabric.settings.SettingsServer;
import io.fabric.settings.SettingsSnapshot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CrashlyticsKitTest {
    /**
     * Captured at construction, before any kit installs its own handler.
     */
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    private SettingsServer server;

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(this.handler);
        this.server.stop();
    }

    @Test
    public void startsItsKitsWithSettingsFromTheServerCached() throws Exception {
        this.server = SettingsServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Fabric fabric = FabricTestSupport.start(this.server, new CrashlyticsKit());

        assertNotNull(Fabric.getKit(Answers.class));
        assertNotNull(Fabric.getKit(Beta.class));
        assertNotNull(Fabric.getKit(CrashlyticsCore.class));
        // started in the order the crash kit bundles them: answers, beta, core
        java.util.List<Class<?>> order = new java.util.ArrayList<>();
        for (fabric.core.Kit kit : fabric.getKits()) order.add(kit.getClass());
        // CrashlyticsKit itself is listed first, ahead of the kits it bundles.
        assertEquals(Arrays.asList(CrashlyticsKit.class, Answers.class, Beta.class, CrashlyticsCore.class), order);
        // A new app is created at the server, then its settings are loaded again.
        String settings = "GET /spi/v2/platforms/android/apps/" + app.getPackageName() + "/settings";
        assertEquals(Arrays.asList(settings, "POST /apps", settings), this.server.requests);
        // the settings request names the app, its instance and its version
        String query = this.server.queries.get(0);
        // The trailing & shows that app_identifier and instance_id are not the last parameters;
        // the instance id must equal the app icon hash.
        assertTrue(query, query.contains("app_identifier=" + app.getPackageName() + "&") && query.contains("instance_id=" + device.util.DeviceUtils.getAppIconHash(app) + "&") && query.endsWith("sdk_version=1.0"));
        assertEquals(app.getPackageName(), this.server.apps.get(app.getPackageName()).getString("identifier"));
        SettingsSnapshot snapshot = SettingsController.getInstance().awaitSettingsData();
        assertEquals("configured", snapshot.appSettings.status);
        // An analytics URL equal to this server's own events address shows the snapshot came from
        // this server's answer.
        assertEquals(this.server.url("/events"), snapshot.analyticsSettings.url);
        // The cache sits inside the app's files directory, under .Fabric in a folder named
        // io.fabric.sdk.android:fabric.
        File cache = new File(app.getFilesDir(), ".Fabric/io.fabric.sdk.android:fabric/settings.json");
        assertTrue(new String(Files.readAllBytes(cache.toPath()), "UTF-8").contains("\"configured\""));
        // Each kit ran: analytics marked launched, the crash handler installed.
        assertTrue(app.getSharedPreferences("com.crashlytics.sdk.android:answers:settings", 0).getBoolean("analytics_launched", false));
        // Compared by name, so the test needs no access to the listener class.
        assertEquals("com.crashlytics.android.core.UncaughtExceptionListener", Thread.getDefaultUncaughtExceptionHandler().getClass().getName());
    }
}
