package com.google.android.gms.internal.i;

/**
 * Implemented by ot; or.zzb forwards to TK.
 */
public interface ou {
    boolean TK();
}
