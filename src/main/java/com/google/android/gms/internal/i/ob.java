package com.google.android.gms.internal.i;

/**
 * Implemented by oa, where TK is constant and zzb reads a flag.
 */
public interface ob {
    boolean TK();
    boolean zzb();
}
