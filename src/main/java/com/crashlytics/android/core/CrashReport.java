/*
 * Describes a stored crash report, Java or native, exposing its files, metadata, identifier, type
 * and removal.
 */
package com.crashlytics.android.core;

import java.io.File;
import java.util.Map;

interface CrashReport
{
  void remove();

  String getFileName();

  File[] getFiles();

  Map<String, String> getMetadata();

  File getFile();

  String getIdentifier();

  ReportType getType();

  enum ReportType
  {
    JAVA, NATIVE;
  }
}
