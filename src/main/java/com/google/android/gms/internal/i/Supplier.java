/*
 * A single-method source of values that callers ask for on demand.
 */
package com.google.android.gms.internal.i;

/**
 * Supplies one value; Suppliers makes the usual ones.
 */
public interface Supplier<T> {
    T get();
}
