/*
 * Declares one trimming step; CrashlyticsCore runs every trace it writes through one of these.
 */
package com.crashlytics.android.core;

/**
 * Shortens a stack trace; one that needs no trimming may come back as the same array.
 */
interface StackTraceFilter {
    StackTraceElement[] trim(StackTraceElement[] stackTraceElements);
}
