package com.google.android.gms.internal.i;

/**
 * Implemented by oh; of.zzb forwards to TK.
 */
public interface oi {
    boolean TK();
}
