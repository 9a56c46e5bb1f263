/*
 * Two boolean queries, so callers need not depend on the implementing class.
 */
package com.google.android.gms.internal.i;

/**
 * Implemented by SsaidRemovalFlagsImpl, where compiled is constant and serviceSsaidRemoval reads a flag.
 */
public interface SsaidRemovalFlags {
    boolean compiled();
    boolean serviceSsaidRemoval();
}
