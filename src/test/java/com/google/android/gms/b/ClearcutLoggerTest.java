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
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void logsAnEventWithItsExtrasToTheClient() {
        Application app = RuntimeEnvironment.getApplication();
        ClearcutServiceHost host = new ClearcutServiceHost().install(app);
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
        long before = System.currentTimeMillis();

        a_2.static_(app, "RIDE_LOG").default_(new byte[] {1, 2, 3}).yW();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, host.events.size());
        f_2 event = host.events.get(0);
        assertEquals(app.getPackageName(), event.brL.packageName);
        assertEquals("RIDE_LOG", event.brL.logSourceName);
        assertTrue(event.brL.anonymous);
        assertArrayEquals(new byte[] {1, 2, 3}, event.brT.extraPayload);
        assertEquals(7200L, event.brT.timeoutMs);
        assertTrue(event.brT.eventTimeMs >= before);
        assertTrue(event.brR);
    }

    @Test
    public void aBuilderLogsOnceAndAnUnsampledSourceIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        ClearcutServiceHost host = new ClearcutServiceHost().install(app);
        app.getSharedPreferences("com.google.android.gms.clearcut.sampling", 0).edit().putFloat("MUTED", 0f).commit();

        a_2.static_(app, "MUTED").default_(null).yW();
        a_2.a_3 builder = a_2.static_(app, "KEPT").default_(null);
        builder.yW();
        try {
            builder.yW();
            fail("a builder must not log twice");
        } catch (IllegalStateException expected) {
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, host.events.size());
        assertEquals("KEPT", host.events.get(0).brL.logSourceName);
    }
}
