/*
 * Callers can share these single instances instead of allocating a new empty array for each
 * message.
 */
package com.google.android.gms.internal.clearcut;

/**
 * Shared empty values that stand for an unset field; they have no elements to change.
 */
public final class ProtoDefaults {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final int[] EMPTY_INTS = new int[0];

    private ProtoDefaults() {
    }
}
