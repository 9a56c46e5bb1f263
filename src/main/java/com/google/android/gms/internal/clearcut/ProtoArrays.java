/*
 * Static helpers that messages can call from equals and hashCode so repeated fields compare by
 * content, with each hashCode matching its equals on the unset and null cases.
 */
package com.google.android.gms.internal.clearcut;

import java.util.Arrays;

/**
 * Equality and hashing for repeated fields. A null array and an empty one are the same unset
 * field, and null elements of a message array are skipped, as writeTo skips them.
 */
public final class ProtoArrays {
    public static final Object LOCK = new Object();

    private ProtoArrays() {
    }

    public static boolean equals(int[] a, int[] b) {
        if (a == null || a.length == 0) {
            return b == null || b.length == 0;
        }
        // a is non-empty here, so a null or empty b fails Arrays.equals.
        return Arrays.equals(a, b);
    }

    public static int hashCode(int[] values) {
        return values == null || values.length == 0 ? 0 : Arrays.hashCode(values);
    }

    public static boolean equals(Object[] a, Object[] b) {
        int i = 0;
        int j = 0;
        int lengthA = a == null ? 0 : a.length;
        int lengthB = b == null ? 0 : b.length;
        // The two cursors skip nulls independently: {x, null, y} equals {null, x, y}, but {x, y}
        // does not equal {y, x}.
        while (true) {
            while (i < lengthA && a[i] == null) i++;
            while (j < lengthB && b[j] == null) j++;
            boolean endA = i >= lengthA;
            boolean endB = j >= lengthB;
            if (endA || endB) {
                return endA && endB;
            }
            if (!a[i].equals(b[j])) {
                return false;
            }
            i++;
            j++;
        }
    }

    public static int hashCode(Object[] values) {
        int result = 0;
        if (values != null) {
            for (Object value : values) {
                if (value != null) {
                    // Null elements add nothing and do not advance the multiplier, matching the
                    // null skipping in equals.
                    result = 31 * result + value.hashCode();
                }
            }
        }
        return result;
    }
}
