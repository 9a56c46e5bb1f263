/*
 * Appends timestamped lines to one StringBuilder under the instance lock and trims from the front
 * after each change. CrashlyticsCore logs into it and passes it to EventWriter.
 */
package com.crashlytics.android.core;

/**
 * The messages logged since the last crash event, newest last, kept to at most maxSize
 * characters by dropping the oldest.
 */
class LogSource {
    private int maxSize;
    private final StringBuilder log = new StringBuilder();

    LogSource(int maxSize) {
        this.maxSize = maxSize;
    }

    synchronized void log(String message) {
        this.log.append(System.currentTimeMillis()).append(' ').append(message).append('\n');
        trim();
    }

    /**
     * Keeps what was logged, trimmed to the new size.
     */
    synchronized void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        trim();
    }

    /**
     * The size counts characters. With maxSize 10 and 14 characters held, the first 4 are deleted,
     * which can cut a line in the middle.
     */
    private void trim() {
        if (this.log.length() > this.maxSize) {
            this.log.delete(0, this.log.length() - this.maxSize);
        }
    }

    /**
     * Null when nothing was logged.
     */
    synchronized ByteString getLogData() {
        return this.log.length() == 0 ? null : ByteString.copyFromUtf8(this.log.toString());
    }

    synchronized void clearLog() {
        this.log.setLength(0);
    }
}
