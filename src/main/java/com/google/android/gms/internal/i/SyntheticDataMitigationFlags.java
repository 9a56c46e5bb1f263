/*
 * One boolean query, so callers can depend on this type instead of its implementing class.
 */
package com.google.android.gms.internal.i;

/**
 * Implemented by SyntheticDataMitigationFlagsImpl; SyntheticDataMitigationFlagsSupplier.syntheticDataMitigation forwards to syntheticDataMitigation.
 */
public interface SyntheticDataMitigationFlags {
    boolean syntheticDataMitigation();
}
