package com.google.android.gms.internal.i;

/**
 * Implemented by on; ol.zzb forwards to TK.
 */
public interface oo {
    boolean TK();
}
