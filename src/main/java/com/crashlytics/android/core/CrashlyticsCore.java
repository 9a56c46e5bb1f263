/*
 * Wires up crash capture in doInBackground. Once the settings allow it, the log buffer is sized,
 * the reports directory created and a session id made; the .cls files already there are turned
 * into reports and sent. Last, an UncaughtExceptionListener is installed that calls back into
 * recordException and getSettingsData. recordException writes one .cls file per exception through
 * EventWriter, named by session, kind and time, then trims the directory to the settings' file
 * count. The handler is installed only after reportsDir, sessionId and settings are set, so
 * recording through it finds them.
 */
package com.crashlytics.android.core;

import android.app.Activity;
import android.content.Context;

import com.crashlytics.android.CollectionEnabledChecker;

import device.util.DeviceUtils;
import fabric.core.Fabric;
import fabric.core.Kit;
import fabric.core.services.network.DefaultHttpRequestFactory;
import io.fabric.sdk.android.services.persistence.PreferenceStoreImpl;
import io.fabric.settings.SettingsController;
import io.fabric.settings.SettingsSnapshot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The crash kit. Once started, an uncaught exception is written as a crash session file in the
 * kit's reports directory; at the next start the files left there are read back as reports and
 * sent to the reports URL of the settings, once the user agreed where the settings turn the
 * prompt on.
 */
public class CrashlyticsCore extends Kit<Boolean> implements UncaughtExceptionListener.CrashRecorder, UncaughtExceptionListener.SettingsDataProvider {

    // until the settings give its size
    private final LogSource logSource = new LogSource(65536);
    /**
     * The same trimmer is used for the crashing thread, the other threads and the throwable's
     * frames, so every trace written is trimmed the same way.
     */
    private final StackTraceFilter stackTrimmer = new CompositeStackTrimmer(1024, new RepeatedFrameRemover(10));
    /**
     * Null until doInBackground passes its settings check; until then getReports returns an empty
     * list.
     */
    private File reportsDir;
    /**
     * Built from the app info at start and used as the name prefix of every file this run writes.
     */
    private String sessionId;
    /**
     * Also what getSettingsData hands to the uncaught exception listener. It is null before start
     * and when no settings were loaded.
     */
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
        // Replaces the starting size of 65536; messages logged before this point are trimmed to
        // the new size.
        this.logSource.setMaxSize(this.settings.sessionSettings.logBufferSize);
        this.reportsDir = new File(getContext().getFilesDir(), "reports");
        this.reportsDir.mkdirs();
        this.sessionId = new UuidGenerator(getAppInfo()).toString();
        // Read before the handler below is installed, so only files from earlier runs are
        // reported.
        List<CrashReport> reports = getReports();
        // Without a URL nothing is sent and the files stay on disk. An empty list skips the
        // prompt.
        if (this.settings.reportsSettings.url != null && (reports.isEmpty() || sendApproved(reports))) {
            EventDispatcher dispatcher = new EventDispatcher(new JavaEventHandler(this.settings.reportsSettings.url, new DefaultHttpRequestFactory()), new NativeEventHandler(this.settings.reportsSettings.url, new DefaultHttpRequestFactory()));
            for (CrashReport report : reports) {
                dispatcher.dispatch(new ReportRecord(report.getIdentifier(), report));
            }
        }
        // The previous default handler is passed in. Because this handler is installed last, a
        // crash during the sending above is not recorded by this kit.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionListener(this, this, true, Thread.getDefaultUncaughtExceptionHandler()));
        return true;
    }

    /**
     * Off when the manifest's firebase_crashlytics_collection_enabled meta-data is false.
     */
    @Override
    protected boolean isEnabled() {
        return new CollectionEnabledChecker().isCrashlyticsEnabled(getContext());
    }

    /**
     * With the prompt on, and "always send" not chosen before, the user is asked in the current
     * activity whether to send the reports left from the last run; "don't send" drops them. With no
     * activity to ask in, they wait for a later start.
     */
    private boolean sendApproved(List<CrashReport> reports) {
        // The opt-in store keeps the user's always-send choice across starts.
        final ReportsOptInStore optIn = ReportsOptInStore.create(new PreferenceStoreImpl(this), this);
        if (!this.settings.features.promptEnabled || optIn.getAlwaysSendReports()) {
            return true;
        }
        Activity activity = getFabric().getCurrentActivity();
        if (activity == null) {
            return false;
        }
        final CrashReportDialog dialog = CrashReportDialog.create(activity, this.settings.promptSettings, new CrashReportDialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean confirmed) {
                // The value the listener receives is stored as the always-send choice; when it is
                // true, the prompt is skipped on later starts.
                optIn.setAlwaysSendReports(confirmed);
            }
        });
        // The dialog is shown on the UI thread while this background thread blocks in await until
        // the user answers.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
        dialog.await();
        // Reports are removed here rather than by the caller, which then sends nothing.
        if (!dialog.getDecision()) {
            for (CrashReport report : reports) {
                report.remove();
            }
        }
        return dialog.getDecision();
    }

    @Override
    public SettingsSnapshot getSettingsData() {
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
        // listFiles returns null for a missing or unreadable directory, which gives an empty list.
        File[] files = this.reportsDir == null ? null : this.reportsDir.listFiles();
        if (files != null) {
            List<File> sorted = new ArrayList<File>();
            Collections.addAll(sorted, files);
            // Files sort by path in lexicographic order, so within one session the "_crash_" names
            // come before the "_error_" ones whatever their times.
            Collections.sort(sorted);
            for (File file : sorted) {
                // Only names ending in .cls become reports; other files in the directory are
                // ignored.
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
    public void recordException(UncaughtExceptionListener.SettingsDataProvider settingsDataProvider, Thread thread, Throwable throwable, boolean fatal) {
        SettingsSnapshot settingsData = settingsDataProvider.getSettingsData();
        // Recording still happens when there are no settings; only settings that explicitly turn
        // crashes off skip it.
        if (settingsData != null && !settingsData.features.collectCrashes) {
            return;
        }
        Context context = getContext();
        List<Thread> threads = new ArrayList<Thread>();
        List<StackTraceElement[]> stackTraces = new ArrayList<StackTraceElement[]>();
        // A non-fatal error records only the reporting thread. For a fatal one, every other live
        // thread's trace is captured; the crashing thread is left out here because it is written
        // separately.
        if (fatal) {
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                if (entry.getKey() != thread) {
                    threads.add(entry.getKey());
                    stackTraces.add(this.stackTrimmer.trim(entry.getValue()));
                }
            }
        }
        Runtime runtime = Runtime.getRuntime();
        // For example, session "s1" with a fatal crash at 5000 ms gives the file name
        // s1_crash_5000.cls.
        File file = new File(this.reportsDir, this.sessionId + (fatal ? "_crash_" : "_error_") + System.currentTimeMillis() + ".cls");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            CodedOutputStream output = CodedOutputStream.newInstance(out);
            // The event time is in seconds. Memory used is total minus free heap, and disk used is
            // the reports partition's total space minus its free space.
            EventWriter.writeEvent(output, System.currentTimeMillis() / 1000, fatal ? "crash" : "error", new ThrowableInfo(throwable, this.stackTrimmer), thread, this.stackTrimmer.trim(throwable.getStackTrace()), threads.toArray(new Thread[0]), stackTraces, Collections.<String, String>emptyMap(), this.logSource, null, context.getResources().getConfiguration().orientation, this.sessionId, DeviceUtils.getBuildId(context), null, 0, false, runtime.totalMemory() - runtime.freeMemory(), this.reportsDir.getTotalSpace() - this.reportsDir.getFreeSpace());
            output.flush();
        } catch (IOException e) {
            Fabric.getLogger().error("CrashlyticsCore", "Failed to write crash " + file, e);
        } finally {
            // The stream is closed even when writing fails, and a partly written file stays in
            // place.
            DeviceUtils.closeQuietly(out);
        }
        // the session files kept stay within the settings' count; the oldest go first
        FileTrimmer.trimFiles(this.reportsDir, this.settings.sessionSettings.maxFileCount, Comparator.comparingLong(File::lastModified));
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
