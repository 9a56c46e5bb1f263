/*
 * Groups report files in a TreeSet, sorted by File's natural pathname order.
 */
package com.crashlytics.android.core;

import java.io.File;
import java.util.TreeSet;

public class ReportFileSet {
   public TreeSet<File> sortedFiles;
}
