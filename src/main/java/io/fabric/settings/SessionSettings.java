/*
 * Immutable limits and flags for a session: buffer size, caps on custom exceptions, key-values,
 * logged exceptions and files, a timeout, and whether users are identified.
 */
package io.fabric.settings;

public class SessionSettings {
    public final boolean identifyUsers;
    public final int logBufferSize;
    public final int maxCustomExceptionEvents;
    public final int maxCustomKeyValues;
    public final int maxFileCount;
    public final int maxLoggedExceptionsPerSession;
    public final int sessionTimeoutSeconds;

    /**
     * Six of the seven parameters are ints in an order unlike the field order, so a caller who
     * swaps two of them gets no compile error.
     */
    public SessionSettings(int maxCustomExceptionEvents, int maxCustomKeyValues, int logBufferSize, int maxLoggedExceptionsPerSession, int sessionTimeoutSeconds, boolean identifyUsers, int maxFileCount) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCustomKeyValues = maxCustomKeyValues;
        this.logBufferSize = logBufferSize;
        this.maxLoggedExceptionsPerSession = maxLoggedExceptionsPerSession;
        this.sessionTimeoutSeconds = sessionTimeoutSeconds;
        this.identifyUsers = identifyUsers;
        this.maxFileCount = maxFileCount;
    }
}
