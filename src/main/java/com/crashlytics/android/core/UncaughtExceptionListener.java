package com.crashlytics.android.core;

import java.util.concurrent.atomic.AtomicBoolean;

class UncaughtExceptionListener implements Thread.UncaughtExceptionHandler {
    private final CrashRecorder recorder;
    private final SessionProvider sessionProvider;
    private final boolean fatal;
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final AtomicBoolean handling;

    public UncaughtExceptionListener(CrashRecorder recorder, SessionProvider sessionProvider, boolean fatal, Thread.UncaughtExceptionHandler defaultHandler) {
        this.recorder = recorder;
        this.sessionProvider = sessionProvider;
        this.fatal = fatal;
        this.defaultHandler = defaultHandler;
        this.handling = new AtomicBoolean(false);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The flag stays true until the default handler returns, so isHandling() reports an
        // exception still in progress.
        this.handling.set(true);
        try {
            this.recorder.recordException(this.sessionProvider, thread, ex, this.fatal);
        } catch (Exception e) {
            fabric.core.Fabric.getLogger().error("CrashlyticsCore", "An error occurred in the uncaught exception handler", e);
        } finally {
            fabric.core.Fabric.getLogger().debug("CrashlyticsCore", "Crashlytics completed exception processing. Invoking default exception handler.");
            this.defaultHandler.uncaughtException(thread, ex);
            this.handling.set(false);
        }
    }

    boolean isHandling() {
        return this.handling.get();
    }

    interface SessionProvider {
        io.fabric.settings.SettingsSnapshot getSessionData();
    }

    interface CrashRecorder {
        void recordException(SessionProvider sessionProvider, Thread thread, Throwable throwable, boolean fatal);
    }
}
