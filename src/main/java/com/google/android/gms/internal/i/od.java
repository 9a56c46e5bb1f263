package com.google.android.gms.internal.i;

public final class od {
    private static final mb cmG = new nc();
    /**
     * Mutable and package-visible; it starts as the same instance as cmG.
     */
    static mb cmH = od.cmG;
}
