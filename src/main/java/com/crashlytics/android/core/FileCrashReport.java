/*
 * Represents a crash report stored in one file, exposing the file, a one-element array of it, an
 * identifier taken from the file name, and metadata headers. Headers passed in are copied at
 * construction; an empty file also gets the default headers, which replace any passed-in header
 * with the same key. remove deletes the file on disk.
 */
package com.crashlytics.android.core;

import fabric.core.Fabric;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class FileCrashReport implements CrashReport {
    private final Map<String, String> customHeaders;
    private final File file;
    private final File[] files;

    public FileCrashReport(File file) {
        this(file, Collections.emptyMap());
    }

    public FileCrashReport(File file, Map<String, String> customHeaders) {
        this.file = file;
        this.files = new File[]{file};
        this.customHeaders = new HashMap<>(customHeaders);
        // File.length() returns 0 both for an empty file and for one that does not exist, so
        // either case gets the default headers.
        if (this.file.length() == 0) {
            this.customHeaders.putAll(DefaultReportValues.DEFAULT_HEADERS);
        }
    }

    @Override
    public File getFile() {
        return this.file;
    }

    @Override
    public File[] getFiles() {
        return this.files;
    }

    @Override
    public String getFileName() {
        return getFile().getName();
    }

    @Override
    public String getIdentifier() {
        // The identifier is the name up to the last dot, e.g. "abc.cls" gives "abc" and "a.b.cls"
        // gives "a.b"; a name with no dot makes substring throw.
        String name = getFileName();
        int dotPos = name.lastIndexOf('.');
        return name.substring(0, dotPos);
    }

    @Override
    public Map<String, String> getMetadata() {
        // Returns a read-only view, so callers cannot change the headers through it.
        return Collections.unmodifiableMap(this.customHeaders);
    }

    @Override
    public void remove() {
        Fabric.getLogger().debug("CrashlyticsCore", "Removing report at " + this.file.getPath());
        this.file.delete();
    }

    @Override
    public CrashReport.ReportType getType() {
        return CrashReport.ReportType.JAVA;
    }
}
