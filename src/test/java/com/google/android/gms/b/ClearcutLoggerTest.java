/*
 * Exercises ClearcutLogger against a ClearcutServiceHost bound into the application. An event's
 * payload, source, anonymity, time and zone offset must reach the host. A source sampled at zero
 * must be dropped, and a builder must refuse to log twice. Delivery goes over a service bind, so
 * each test idles the main looper before reading host.events.
 */
package com.google.android.gms.b;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.internal.clearcut.ClearcutServiceHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ClearcutLoggerTest {
    /**
     * Saved when the instance is built, so restoreZone can put the zone back. JUnit builds a new
     * instance for each test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void logsAnEventWithItsExtrasToTheClient() {
        Application app = RuntimeEnvironment.getApplication();
        ClearcutServiceHost host = new ClearcutServiceHost().install(app);
        // GMT+02:00 is two hours ahead, so the event's offset is 2 * 3600 = 7200 seconds.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        // Taken before logging, so eventTimeMs must be at or after it.
        long before = System.currentTimeMillis();

        ClearcutLogger.anonymousLogger(app, "RIDE_LOG").newEvent(new byte[] {1, 2, 3}).log();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, host.events.size());
        LogEventParcelable event = host.events.get(0);
        assertEquals(app.getPackageName(), event.loggerContext.packageName);
        assertEquals("RIDE_LOG", event.loggerContext.logSourceName);
        assertTrue(event.loggerContext.anonymous);
        assertArrayEquals(new byte[] {1, 2, 3}, event.event.extraPayload);
        assertEquals(7200L, event.event.timezoneOffsetSeconds);
        assertTrue(event.event.eventTimeMs >= before);
        assertTrue(event.addPhenotype);
    }

    @Test
    public void aBuilderLogsOnceAndAnUnsampledSourceIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        ClearcutServiceHost host = new ClearcutServiceHost().install(app);
        // A stored rate of 0 for MUTED makes that source send nothing, while KEPT has no entry.
        // commit writes synchronously, so the logger sees the rate.
        app.getSharedPreferences("com.google.android.gms.clearcut.sampling", 0).edit().putFloat("MUTED", 0f).commit();

        ClearcutLogger.anonymousLogger(app, "MUTED").newEvent(null).log();
        ClearcutLogger.LogEventBuilder builder = ClearcutLogger.anonymousLogger(app, "KEPT").newEvent(null);
        builder.log();
        try {
            // The second log on the same builder throws IllegalStateException. The first log still
            // counts, so exactly one event arrives.
            builder.log();
            fail("a builder must not log twice");
        } catch (IllegalStateException expected) {
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, host.events.size());
        assertEquals("KEPT", host.events.get(0).loggerContext.logSourceName);
    }
}
