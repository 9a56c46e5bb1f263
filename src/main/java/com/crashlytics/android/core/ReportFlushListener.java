/*
 * Single-method callback, with no arguments or result, invoked to request a flush.
 */
package com.crashlytics.android.core;

public interface ReportFlushListener {
   void flush();
}
