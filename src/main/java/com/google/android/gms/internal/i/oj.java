package com.google.android.gms.internal.i;

/**
 * Implemented by om; ok exposes TK as zzb and zzb as PS.
 */
public interface oj {
    boolean TK();
    boolean zzb();
}
