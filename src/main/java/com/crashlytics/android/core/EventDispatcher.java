/*
 * Routes a queued report to the Java or the native handler according to the report's type,
 * returning true when a handler took it and false for any other type.
 */
package com.crashlytics.android.core;

class EventDispatcher implements EventHandler {
    private final JavaEventHandler javaHandler;
    private final NativeEventHandler nativeHandler;

    public EventDispatcher(JavaEventHandler javaHandler, NativeEventHandler nativeHandler) {
        this.javaHandler = javaHandler;
        this.nativeHandler = nativeHandler;
    }

    @Override
    public boolean dispatch(ReportRecord queuedReport) {
        switch (queuedReport.report.getType()) {
            case JAVA:
                this.javaHandler.dispatch(queuedReport);
                return true;
            case NATIVE:
                this.nativeHandler.dispatch(queuedReport);
                return true;
            default:
                return false;
        }
    }
}
