/*
 * Holds int constants: a public value of 1 and private values.
 */
package com.google.android.gms.internal.i;

public final class ow {

    public static final int zza = 1;
    private static final int[] cdz = { 1, 2 };
    private static final int cdy = 2;
}
