// Stand-in for Google Play services' Preconditions (not served): argument checks that throw.
package com.google.android.gms.common.internal;

public final class v {
    private v() {
    }

    /** checkNotNull */
    public static <T> T float_(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** checkNotNull with a message */
    public static <T> T byte_(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** checkArgument */
    public static void do__3(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
