/*
 * Handles an uncaught exception by passing it to the recorder along with the settings provider,
 * the thread and the fatal flag. It then always hands the exception on to the wrapped default
 * handler. The handling flag is true while this work runs, so other code can ask through
 * isHandling whether a crash is being processed.
 */
package com.crashlytics.android.core;

import java.util.concurrent.atomic.AtomicBoolean;

class UncaughtExceptionListener implements Thread.UncaughtExceptionHandler {
    private final CrashRecorder recorder;
    private final SettingsDataProvider settingsDataProvider;
    private final boolean fatal;
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final AtomicBoolean handling;

    public UncaughtExceptionListener(CrashRecorder recorder, SettingsDataProvider settingsDataProvider, boolean fatal, Thread.UncaughtExceptionHandler defaultHandler) {
        this.recorder = recorder;
        this.settingsDataProvider = settingsDataProvider;
        this.fatal = fatal;
        this.defaultHandler = defaultHandler;
        this.handling = new AtomicBoolean(false);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        this.handling.set(true);
        // Only Exception is caught and logged; an Error from the recorder still reaches the
        // default handler through finally and then propagates.
        try {
            this.recorder.recordException(this.settingsDataProvider, thread, ex, this.fatal);
        } catch (Exception e) {
            fabric.core.Fabric.getLogger().error("CrashlyticsCore", "An error occurred in the uncaught exception handler", e);
        } finally {
            fabric.core.Fabric.getLogger().debug("CrashlyticsCore", "Crashlytics completed exception processing. Invoking default exception handler.");
            this.defaultHandler.uncaughtException(thread, ex);
            // Cleared only after the default handler returns, so isHandling also stays true while
            // that handler runs.
            this.handling.set(false);
        }
    }

    boolean isHandling() {
        return this.handling.get();
    }

    interface SettingsDataProvider {
        io.fabric.settings.SettingsSnapshot getSettingsData();
    }

    interface CrashRecorder {
        void recordException(SettingsDataProvider settingsDataProvider, Thread thread, Throwable throwable, boolean fatal);
    }
}
