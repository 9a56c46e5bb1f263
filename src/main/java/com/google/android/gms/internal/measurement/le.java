package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.bu;
import com.google.android.gms.internal.i.bv;
import com.google.android.gms.internal.i.cd;

/**
 * Encapsulates flags; each switch is off and the delay 0 unless overridden.
 */
public final class le implements UploadFlags {
  private static final bu<Boolean> BACKOFF;
  private static final bu<Boolean> RETRY;
  private static final bu<Boolean> COMPRESSION;
  private static final bu<Long> MAX_DELAY;

  static {
    cd flagFactory = new cd(bv.eW("com.google.android.gms.measurement"));
    BACKOFF = flagFactory.else_("measurement.upload.backoff", false);
    RETRY = flagFactory.else_("measurement.upload.retry", false);
    COMPRESSION = flagFactory.else_("measurement.upload.compression", false);
    MAX_DELAY = flagFactory.byte_("measurement.upload.max_delay", 0L);
  }

  @Override
  public boolean isUploadBackoffEnabled() {
    return BACKOFF.WO();
  }

  @Override
  public boolean isUploadRetryEnabled() {
    return RETRY.WO();
  }

  @Override
  public boolean isUploadCompressionEnabled() {
    return COMPRESSION.WO();
  }

  @Override
  public long getUploadMaxDelay() {
    return MAX_DELAY.WO();
  }
}
