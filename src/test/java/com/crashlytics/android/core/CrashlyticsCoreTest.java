/*
 * Checks the crash kit end to end against a local settings server, reading its crash files with a
 * small protobuf decoder. The tests cover log trimming, handler chaining and cause depth; the
 * report prompt over three simulated launches, each with a fresh CrashlyticsCore; and the manifest
 * switch. event opens a report, fields splits a message, and one and text pick a single field.
 */
package com.crashlytics.android.core;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import fabric.core.Fabric;
import fabric.core.FabricTestSupport;
import io.fabric.settings.SettingsServer;
import standin.Phone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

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
        // a log of 20 characters, one session file kept
        this.server.sections.put("session", new JSONObject().put("log_buffer_size", 20).put("max_file_count", 1));
        final List<Throwable> passedOn = Collections.synchronizedList(new ArrayList<Throwable>());
        // The kit's handler must pass the crash on to the handler it found, which this collector
        // records.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        CrashlyticsCore core = new CrashlyticsCore();
        // logged before the settings came: kept, within their size
        core.log("kit started");
        FabricTestSupport.start(this.server, core);
        core.recordException(core, Thread.currentThread(), new IllegalStateException("an earlier error"), false);
        String earlier = text(fields(one(event(core.getReports().get(0)), 6)), 1);
        assertTrue(earlier.endsWith(" kit started\n"));
        // The logged line is longer than 20 characters, so only its last 20 survive: the 13 of "
        // kit started\n" and 7 before them.
        assertEquals(20, earlier.length());
        Thread.sleep(10);
        core.log("opened the map");
        // A chain of 11: 8 are written nested, the 3 past the limit are only counted.
        Throwable crash = new IllegalStateException("lock lost");
        // An IllegalStateException plus 10 wrappers makes 11 throwables, the outermost being level
        // 9.
        for (int i = 0; i < 10; i++) {
            crash = new RuntimeException("level " + i, crash);
        }
        final RuntimeException thrown = (RuntimeException) crash;
        Thread worker = new Thread(() -> { throw thrown; }, "worker");
        worker.start();
        // The uncaught handler runs on the worker before it ends, so after join the crash file is
        // written.
        worker.join();

        assertEquals(Collections.singletonList(thrown), passedOn);
        List<CrashReport> reports = core.getReports();
        // With max_file_count 1, only the crash's report is kept; the earlier error's report is
        // gone.
        assertEquals(1, reports.size());
        Map<Integer, List<Object>> event = event(reports.get(0));
        assertEquals("crash", text(event, 2));
        // Field 3, then its field 1, leads to the threads-and-frames message. Its field 1 may
        // repeat once per thread, so the first is taken directly instead of through one; field 2
        // is the exception.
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
        // Field 7 of the deepest written exception counts the causes left out: 11 minus 8 is 3.
        assertEquals(3L, exception.get(7).get(0));
        String log = text(fields(one(event, 6)), 1);
        assertTrue(log.endsWith(" opened the map\n"));
        // " opened the map\n" is 16 characters, leaving 4 of the 20 for what precedes it.
        assertEquals(20, log.length());
    }

    @Test
    public void reportsLeftFromTheLastRunWaitForTheUsersAnswer() throws Exception {
        this.server = SettingsServer.start();
        // Reports await the user's answer because the prompt is on; send_automatically adds an
        // always-send choice.
        this.server.sections.put("features", new JSONObject().put("collect_reports", true).put("prompt_enabled", true));
        this.server.sections.put("prompt", new JSONObject().put("send_automatically", true));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CrashlyticsCore core = new CrashlyticsCore();
        FabricTestSupport.start(this.server, core);
        // "don't send" drops the report; "always send" sends it, and the next one goes unasked
        int[] answers = {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE, 0};
        int[] sent = {0, 1, 2};
        for (int k = 0; k < answers.length; k++) {
            // Leaves this run's report on disk; the fresh core below starts a new run that finds
            // it.
            core.recordException(core, Thread.currentThread(), new IllegalStateException("lock lost"), true);
            AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
            core = new CrashlyticsCore();
            Fabric fabric = FabricTestSupport.begin(activity, this.server, core);
            if (answers[k] != 0) {
                assertTrue(Phone.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != asked, 5000));
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals("Send crash report?", shadowOf(dialog).getTitle().toString());
                assertEquals(answers[k] == AlertDialog.BUTTON_NEGATIVE ? "Don't send" : "Always send", dialog.getButton(answers[k]).getText().toString());
                // the report waits for the answer
                Thread.sleep(200);
                // Before the click, the count is still the previous round's total.
                assertEquals(k == 0 ? 0 : sent[k - 1], this.server.reports.size());
                dialog.getButton(answers[k]).performClick();
                // Runs the work that the click posted to the main looper.
                shadowOf(Looper.getMainLooper()).idle();
            }
            FabricTestSupport.finish(fabric);
            assertEquals(sent[k], this.server.reports.size());
            assertTrue(core.getReports().isEmpty());
        }
        // Rounds 0 and 1 showed a dialog, but round 2 sent without one, so the always-send answer
        // outlived its core.
        assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
        // a prompt that asks for the cancel button alone offers no "always send"
        CrashReportDialog.create(activity, new io.fabric.settings.PromptSettings("Send crash report?", "It stopped.", "Send", false, "Don't send", true, null), confirmed -> { }).show();
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Don't send", asked.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals(android.view.View.GONE, asked.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void manifestSwitchKeepsTheKitFromCollecting() throws Exception {
        this.server = SettingsServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_crashlytics_collection_enabled", false);
        // Installs the meta-data in this package's info in the shadow package manager before the
        // kit starts.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        FabricTestSupport.start(this.server, new CrashlyticsCore());
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
    }

    private static Map<Integer, List<Object>> event(CrashReport report) throws Exception {
        // A report file is one message whose field 10 holds the event.
        return fields(one(fields(Files.readAllBytes(report.getFile().toPath())), 10));
    }

    private static byte[] one(Map<Integer, List<Object>> fields, int number) {
        // Fails unless the field occurs exactly once. A varint field would fail the byte[] cast.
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
        // Reads a tag, then a value by wire type, until the bytes run out. For example, tag 82 is
        // field 10 (82 >>> 3) with wire type 2 (82 & 7).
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
                // Besides varint and length-delimited, only the 32-bit fixed type is accepted: its
                // 4 bytes are skipped and recorded as null. 64-bit fields and groups fail here.
                assertEquals("wire type", 5, tag & 7);
                value = null;
                pos[0] += 4;
            }
            fields.computeIfAbsent((int) (tag >>> 3), k -> new ArrayList<>()).add(value);
        }
        return fields;
    }

    /**
     * Reads a base-128 varint at pos and advances pos. Each byte carries 7 bits, low group first,
     * with the high bit set while more bytes follow; for example, bytes 150 then 1 give 22 + (1 <<
     * 7) = 150.
     */
    private static long varint(byte[] bytes, int[] pos) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = bytes[pos[0]++];
            // The long cast comes before the shift, so groups past bit 31 are kept.
            value |= (long) (b & 127) << shift;
            if ((b & 128) == 0) {
                return value;
            }
        }
    }
}
