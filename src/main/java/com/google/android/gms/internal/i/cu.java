package com.google.android.gms.internal.i;

/**
 * Supplies one value; ct makes the usual ones.
 */
public interface cu<T> {
    T WN();
}
