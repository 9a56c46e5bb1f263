// Stand-in for Google Play services' Objects (not served): null-safe equality.
package com.google.android.gms.common.internal;

public final class t {
    private t() {
    }

    /** equal */
    public static boolean for_(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
