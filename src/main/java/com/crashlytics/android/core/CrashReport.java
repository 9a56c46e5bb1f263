package com.crashlytics.android.core;

import java.io.File;
import java.util.Map;

/**
 * A stored crash report; its type tells Java reports from native ones.
 */
abstract interface CrashReport
{
  public abstract void remove();

  public abstract String getFileName();

  public abstract File[] getFiles();

  public abstract Map<String, String> getMetadata();

  public abstract File getFile();

  public abstract String getIdentifier();

  public abstract ReportType getType();

  public static enum ReportType
  {
    JAVA, NATIVE;
  }
}
