/*
 * Declares three boolean flags and one long flag under the measurement package Uri. They are built
 * once in the static initializer and shared by every instance, and each has a matching UploadFlags
 * getter. The getters unbox what get returns, which is the declared default.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.PhenotypeFlag;
import com.google.android.gms.internal.i.PhenotypeUris;
import com.google.android.gms.internal.i.PhenotypeFlagFactory;

/**
 * Encapsulates flags; each switch is off and the delay 0 unless overridden.
 */
public final class UploadFlagsImpl implements UploadFlags {
  private static final PhenotypeFlag<Boolean> BACKOFF;
  private static final PhenotypeFlag<Boolean> RETRY;
  private static final PhenotypeFlag<Boolean> COMPRESSION;
  private static final PhenotypeFlag<Long> MAX_DELAY;

  static {
    PhenotypeFlagFactory flagFactory = new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement"));
    BACKOFF = flagFactory.booleanFlag("measurement.upload.backoff", false);
    RETRY = flagFactory.booleanFlag("measurement.upload.retry", false);
    COMPRESSION = flagFactory.booleanFlag("measurement.upload.compression", false);
    // longFlag boxes the primitive default, so get yields a Long.
    MAX_DELAY = flagFactory.longFlag("measurement.upload.max_delay", 0L);
  }

  @Override
  public boolean isUploadBackoffEnabled() {
    return BACKOFF.get();
  }

  @Override
  public boolean isUploadRetryEnabled() {
    return RETRY.get();
  }

  @Override
  public boolean isUploadCompressionEnabled() {
    return COMPRESSION.get();
  }

  @Override
  public long getUploadMaxDelay() {
    // The Long is unboxed, so the declared 0L reaches callers as 0.
    return MAX_DELAY.get();
  }
}
