package com.google.android.gms.internal.measurement;

/**
 * TruncateFlagsImpl implements this, with the flag defaulting to false.
 */
public interface TruncateFlags {

  /** Returns the measurement.upload.file_truncate_fix flag. */
  boolean isTruncateEnabled();
}
