/*
 * Exercises the analytics kit's event path against the local settings server. Events go to a
 * working file in the kit's events directory, and sendEvents uploads them. A failed upload leaves
 * them in finished, with a delay before the next try. setUp starts a fresh server and kit for each
 * test; tearDown restores the default handler.
 */
package com.crashlytics.android.answers;

import static org.junit.Assert.*;

import android.app.Application;

import fabric.core.FabricTestSupport;
import io.fabric.settings.SettingsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AnswersTest {
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    private SettingsServer server;
    private Answers answers;
    private File events;

    @Before
    public void setUp() throws Exception {
        this.server = SettingsServer.start();
        this.answers = new Answers();
        FabricTestSupport.start(this.server, this.answers);
        Application app = RuntimeEnvironment.getApplication();
        this.events = new File(app.getFilesDir(), ".Fabric/com.crashlytics.sdk.android:answers/events");
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(this.handler);
        this.server.stop();
    }

    @Test
    public void addToCartEventIsStoredAndSent() throws Exception {
        this.answers.logAddToCart(new AddToCartEvent());
        // The event is on disk right after logging, before any send.
        String stored = new String(Files.readAllBytes(new File(this.events, "working").toPath()), "UTF-8");
        assertTrue(stored.contains("\"predefinedType\":\"addToCart\""));

        this.answers.analyticsManager.sendEvents();
        // The install event written at the kit's first start, then the cart event.
        assertEquals(2, this.server.events.size());
        assertEquals("INSTALL", new JSONObject(this.server.events.get(0)).getString("type"));
        JSONObject sent = new JSONObject(this.server.events.get(1));
        assertEquals("PREDEFINED", sent.getString("type"));
        assertEquals("addToCart", sent.getString("predefinedType"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.getString("appBundleId"));
        // A successful send removes the working file and leaves finished empty, so nothing is sent
        // twice.
        assertFalse(new File(this.events, "working").exists());
        assertEquals(0, new File(this.events, "finished").list().length);
    }

    @Test
    public void failedSendKeepsTheEventsAndWaitsBeforeTryingAgain() throws Exception {
        this.answers.logAddToCart(new AddToCartEvent());
        // Only the next upload fails; later ones succeed.
        this.server.failNextUploads(1);
        this.answers.analyticsManager.sendEvents();
        this.answers.analyticsManager.sendEvents();

        // Only one POST is made: the second sendEvents, straight after the failure, sends nothing.
        assertEquals(1, this.server.requests.stream().filter(r -> r.equals("POST /events")).count());
        assertTrue(this.server.events.isEmpty());
        // The unsent events were moved from working into one finished file, kept for a later try.
        assertEquals(1, new File(this.events, "finished").list().length);
    }
}
