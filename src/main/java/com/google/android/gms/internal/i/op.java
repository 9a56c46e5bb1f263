package com.google.android.gms.internal.i;

/**
 * Implemented by os; oq.zzb forwards to TK.
 */
public interface op {
    boolean TK();
}
