/*
 * Pairs a report identifier with its CrashReport in two final public fields.
 */
package com.crashlytics.android.core;

class ReportRecord {
   public final String reportId;
   public final CrashReport report;

   public ReportRecord(String reportId, CrashReport report) {
      this.reportId = reportId;
      this.report = report;
   }
}
