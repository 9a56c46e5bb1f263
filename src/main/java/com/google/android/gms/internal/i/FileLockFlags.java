/*
 * Declares one boolean flag, read through FileLockFlagsSupplier.
 */
package com.google.android.gms.internal.i;

/**
 * Implemented by FileLockFlagsImpl; FileLockFlagsSupplier.fileLockStateCheck forwards to fileLockStateCheck.
 */
public interface FileLockFlags {
    boolean fileLockStateCheck();
}
