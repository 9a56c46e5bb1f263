/*
 * Declares how one queued crash report is handed on for sending.
 */
package com.crashlytics.android.core;

interface EventHandler {
    /**
     * False when the report was not handled.
     */
    boolean dispatch(ReportRecord queuedReport);
}
