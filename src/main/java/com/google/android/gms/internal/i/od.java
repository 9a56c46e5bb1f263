package com.google.android.gms.internal.i;

public final class od {
    private static final com.google.android.gms.internal.measurement.FlagProvider cmG = new nc();
    /**
     * Mutable and public, for FlagProviders; it starts as the same instance as cmG.
     */
    public static com.google.android.gms.internal.measurement.FlagProvider cmH = od.cmG;
}
