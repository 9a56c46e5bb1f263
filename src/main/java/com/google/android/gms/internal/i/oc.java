package com.google.android.gms.internal.i;

/**
 * Implemented by og; the static accessors in oe delegate to it.
 */
public interface oc {
    boolean TK();
    boolean zzb();
}
