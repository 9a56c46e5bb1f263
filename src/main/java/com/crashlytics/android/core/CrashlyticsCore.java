package com.crashlytics.android.core;

import android.content.Context;

import device.util.DeviceUtils;
import fabric.core.Fabric;
import fabric.core.Kit;
import fabric.core.internal.device.DeviceIdCacheImpl;
import io.fabric.settings.SettingsController;
import io.fabric.settings.SettingsSnapshot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The crash kit. Once started, an uncaught exception is written as a crash session file in the
 * kit's reports directory; at the next start the files left there are read back as reports and
 * sent to the reports URL of the settings.
 */
public class CrashlyticsCore extends Kit<Boolean> implements UncaughtExceptionListener.CrashRecorder, UncaughtExceptionListener.SessionProvider {

    private final LogSource logSource = new LogSource(65536);
    private final StackTraceFilter stackTrimmer = new CompositeStackTrimmer(1024, new RepeatedFrameRemover(10));
    private File reportsDir;
    private String sessionId;
    private SettingsSnapshot settings;

    /**
     * False when there are no settings or they turn report collection off.
     */
    @Override
    protected Boolean doInBackground() {
        this.settings = SettingsController.getInstance().awaitSettingsData();
        if (this.settings == null || !this.settings.features.collectReports) {
            return false;
        }
        this.reportsDir = new File(getContext().getFilesDir(), "reports");
        this.reportsDir.mkdirs();
        this.sessionId = new UuidGenerator(getAppInfo()).toString();
        if (this.settings.reportsSettings.url != null) {
            EventDispatcher dispatcher = new EventDispatcher(new JavaEventHandler(this.settings.reportsSettings.url, new DeviceIdCacheImpl()), new NativeEventHandler(this.settings.reportsSettings.url, new DeviceIdCacheImpl()));
            for (CrashReport report : getReports()) {
                dispatcher.dispatch(new ReportRecord(report.getIdentifier(), report));
            }
        }
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionListener(this, this, true, Thread.getDefaultUncaughtExceptionHandler()));
        return true;
    }

    @Override
    public SettingsSnapshot getSessionData() {
        return this.settings;
    }

    /**
     * Adds a message to the log written with the next crash.
     */
    public void log(String message) {
        this.logSource.log(message);
    }

    /**
     * The crash session files in the reports directory, oldest name first.
     */
    List<CrashReport> getReports() {
        List<CrashReport> reports = new ArrayList<CrashReport>();
        File[] files = this.reportsDir == null ? null : this.reportsDir.listFiles();
        if (files != null) {
            List<File> sorted = new ArrayList<File>();
            Collections.addAll(sorted, files);
            Collections.sort(sorted);
            for (File file : sorted) {
                if (file.getName().endsWith(".cls")) {
                    reports.add(new FileCrashReport(file));
                }
            }
        }
        return reports;
    }

    /**
     * Writes the exception, the crashing thread and, for a fatal one, every other thread, with the
     * device state and the log. Nothing is written when the settings turn crash collection off.
     */
    @Override
    public void recordException(UncaughtExceptionListener.SessionProvider sessionProvider, Thread thread, Throwable throwable, boolean fatal) {
        SettingsSnapshot sessionSettings = sessionProvider.getSessionData();
        if (sessionSettings != null && !sessionSettings.features.collectCrashes) {
            return;
        }
        Context context = getContext();
        List<Thread> threads = new ArrayList<Thread>();
        List<StackTraceElement[]> stackTraces = new ArrayList<StackTraceElement[]>();
        if (fatal) {
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                if (entry.getKey() != thread) {
                    threads.add(entry.getKey());
                    stackTraces.add(this.stackTrimmer.trim(entry.getValue()));
                }
            }
        }
        Runtime runtime = Runtime.getRuntime();
        File file = new File(this.reportsDir, this.sessionId + (fatal ? "_crash_" : "_error_") + System.currentTimeMillis() + ".cls");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            CodedOutputStream output = CodedOutputStream.newInstance(out);
            EventWriter.writeEvent(output, System.currentTimeMillis() / 1000, fatal ? "crash" : "error", new ThrowableInfo(throwable, this.stackTrimmer), thread, this.stackTrimmer.trim(throwable.getStackTrace()), threads.toArray(new Thread[0]), stackTraces, Collections.<String, String>emptyMap(), this.logSource, null, context.getResources().getConfiguration().orientation, this.sessionId, DeviceUtils.getBuildId(context), null, 0, false, runtime.totalMemory() - runtime.freeMemory(), this.reportsDir.getTotalSpace() - this.reportsDir.getFreeSpace());
            output.flush();
        } catch (IOException e) {
            Fabric.getLogger().error("CrashlyticsCore", "Failed to write crash " + file, e);
        } finally {
            DeviceUtils.closeQuietly(out);
        }
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:core";
    }

    @Override
    public String getVersion() {
        return "2.9.2.24";
    }
}
