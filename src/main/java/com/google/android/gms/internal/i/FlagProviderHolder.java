/*
 * Holds one process-wide FlagProvider reference, starting as a PassThroughFlagProvider. The field
 * is public, static and not final, so any code may reassign it, and nothing shown synchronizes
 * access.
 */
package com.google.android.gms.internal.i;

public final class FlagProviderHolder {
    private static final com.google.android.gms.internal.measurement.FlagProvider DEFAULT = new PassThroughFlagProvider();
    /**
     * Mutable and public, for FlagProviders; it starts as the same instance as DEFAULT.
     */
    public static com.google.android.gms.internal.measurement.FlagProvider provider = FlagProviderHolder.DEFAULT;
}
