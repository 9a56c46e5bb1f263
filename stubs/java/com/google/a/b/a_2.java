// Stand-in for Gson's internal preconditions (not served): rejects a null argument.
package com.google.a.b;

public final class a_2 {
    private a_2() {
    }

    /** checkNotNull */
    public static <T> T float_(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
