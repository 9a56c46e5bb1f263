/*
 * Two boolean queries, so callers depend on this type rather than on the implementing class.
 */
package com.google.android.gms.internal.i;

/**
 * Implemented by StringReaderFlagsImpl; the static accessors in StringReaderFlagsSupplier delegate to it.
 */
public interface StringReaderFlags {
    boolean compiled();
    boolean clientStringReader();
}
