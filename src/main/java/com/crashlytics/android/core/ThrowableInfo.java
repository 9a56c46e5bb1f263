/*
 * Captures a throwable's class name, localized message and stack trace trimmed by the given
 * filter. It does the same for each cause in turn, forming a linked chain of ThrowableInfo
 * objects.
 */
package com.crashlytics.android.core;

class ThrowableInfo {
    public final ThrowableInfo cause;
    public final String className;
    public final String message;
    public final StackTraceElement[] stackTrace;

    public ThrowableInfo(Throwable throwable, StackTraceFilter stackTraceFilter) {
        this.message = throwable.getLocalizedMessage();
        this.className = throwable.getClass().getName();
        this.stackTrace = stackTraceFilter.trim(throwable.getStackTrace());
        Throwable cause = throwable.getCause();
        // The chain ends with a null cause at the innermost throwable.
        this.cause = cause != null ? new ThrowableInfo(cause, stackTraceFilter) : null;
    }
}
