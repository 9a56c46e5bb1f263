// Stand-in for Google Play services' GmsLogger (not served): the log tag of a component.
package com.google.android.gms.common.internal;

/**
 * Logs nothing here, unlike Play services' GmsLogger.
 */
public final class GmsLogger {
    private final String tag;

    public GmsLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return tag;
    }
}
