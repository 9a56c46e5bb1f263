/*
 * Interface for any source that can return a ReportFileSet of report files.
 */
package com.crashlytics.android.core;

public interface ReportFileSetProvider {
   ReportFileSet getReportFiles();
}
