package com.crashlytics.android.core;

import static org.junit.Assert.*;

import fabric.core.FabricTestSupport;
import io.fabric.settings.SettingsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CrashlyticsCoreTest {
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    private SettingsServer server;

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(this.handler);
        this.server.stop();
    }

    @Test
    public void uncaughtExceptionIsWrittenAsCrashFileAndReadBackAsReport() throws Exception {
        this.server = SettingsServer.start();
        final List<Throwable> passedOn = Collections.synchronizedList(new ArrayList<Throwable>());
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        CrashlyticsCore core = new CrashlyticsCore();
        FabricTestSupport.start(this.server, core);
        core.log("opened the map");
        // A chain of 11: 8 are written nested, the 3 past the limit are only counted.
        Throwable crash = new IllegalStateException("lock lost");
        for (int i = 0; i < 10; i++) {
            crash = new RuntimeException("level " + i, crash);
        }
        final RuntimeException thrown = (RuntimeException) crash;
        Thread worker = new Thread(() -> { throw thrown; }, "worker");
        worker.start();
        worker.join();

        assertEquals(Collections.singletonList(thrown), passedOn);
        List<CrashReport> reports = core.getReports();
        assertEquals(1, reports.size());
        Map<Integer, List<Object>> event = fields(one(fields(Files.readAllBytes(reports.get(0).getFile().toPath())), 10));
        assertEquals("crash", text(event, 2));
        Map<Integer, List<Object>> threadsAndFrames = fields(one(fields(one(event, 3)), 1));
        assertEquals("worker", text(fields((byte[]) threadsAndFrames.get(1).get(0)), 1));
        Map<Integer, List<Object>> exception = fields(one(threadsAndFrames, 2));
        assertEquals("java.lang.RuntimeException", text(exception, 1));
        assertEquals("level 9", text(exception, 3));
        int depth = 1;
        while (exception.containsKey(6)) {
            exception = fields(one(exception, 6));
            depth++;
        }
        assertEquals(8, depth);
        assertEquals(3L, exception.get(7).get(0));
        assertTrue(text(fields(one(event, 6)), 1).endsWith(" opened the map\n"));
    }

    private static byte[] one(Map<Integer, List<Object>> fields, int number) {
        assertEquals("field " + number, 1, fields.get(number).size());
        return (byte[]) fields.get(number).get(0);
    }

    private static String text(Map<Integer, List<Object>> fields, int number) {
        return new String(one(fields, number), StandardCharsets.UTF_8);
    }

    /**
     * The fields of one protobuf message: varints as Long, length-delimited ones as byte[].
     */
    private static Map<Integer, List<Object>> fields(byte[] message) {
        Map<Integer, List<Object>> fields = new HashMap<>();
        int[] pos = {0};
        while (pos[0] < message.length) {
            long tag = varint(message, pos);
            Object value;
            if ((tag & 7) == 0) {
                value = varint(message, pos);
            } else if ((tag & 7) == 2) {
                int length = (int) varint(message, pos);
                assertTrue("field " + (tag >>> 3) + " overruns its message", pos[0] + length <= message.length);
                value = Arrays.copyOfRange(message, pos[0], pos[0] + length);
                pos[0] += length;
            } else {
                assertEquals("wire type", 5, tag & 7);
                value = null;
                pos[0] += 4;
            }
            fields.computeIfAbsent((int) (tag >>> 3), k -> new ArrayList<>()).add(value);
        }
        return fields;
    }

    private static long varint(byte[] bytes, int[] pos) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = bytes[pos[0]++];
            value |= (long) (b & 127) << shift;
            if ((b & 128) == 0) {
                return value;
            }
        }
    }
}
