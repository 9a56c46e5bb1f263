package com.crashlytics.android.core;

import java.io.InputStream;

/**
 * A native crash report read as one stream, with its session id and file names.
 */
public abstract interface NativeReport
{
    public abstract InputStream openStream();

    public abstract String getSessionId();

    public abstract String[] getFileNames();
}
