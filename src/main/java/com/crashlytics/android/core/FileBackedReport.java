/*
 * Wraps an already written set of crash report files as one Java-type report. The first file
 * supplies the file name and main file, remove deletes every file together, and metadata starts
 * from a private HashMap copy of the default headers.
 */
package com.crashlytics.android.core;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class FileBackedReport implements CrashReport {
   private final File[] files;
   private final Map<String, String> customHeaders;
   private final String identifier;

   public FileBackedReport(String identifier, File[] files) {
      this.files = files;
      this.customHeaders = new HashMap<String, String>(DefaultReportValues.DEFAULT_HEADERS);
      this.identifier = identifier;
   }

   @Override
    public String getFileName() {
      // Assumes a non-empty array; an empty one throws ArrayIndexOutOfBoundsException here and in
      // getFile.
      return this.files[0].getName();
   }

   @Override
    public String getIdentifier() {
      return this.identifier;
   }

   @Override
    public File getFile() {
      return this.files[0];
   }

   @Override
    public File[] getFiles() {
      return this.files;
   }

   @Override
    public Map<String, String> getMetadata() {
      return Collections.unmodifiableMap(this.customHeaders);
   }

   @Override
    public void remove() {
      for(File f : this.files) {
         fabric.core.Fabric.getLogger().debug("CrashlyticsCore", "Removing invalid report file at " + f.getPath());
         f.delete();
      }

   }

   @Override
    public CrashReport.ReportType getType() {
      return CrashReport.ReportType.JAVA;
   }
}
