package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.bu;
import com.google.android.gms.internal.i.bv;
import com.google.android.gms.internal.i.cd;

/**
 * Encapsulates flags; each is off unless overridden.
 */
public final class lk implements EventFlags {
  private static final bu<Boolean> FILTER;
  private static final bu<Boolean> LOGGING;
  private static final bu<Boolean> BUNDLE;
  private static final bu<Boolean> TRIM;
  private static final bu<Boolean> SAMPLING;
  private static final bu<Boolean> QUEUE;
  private static final bu<Boolean> RETRY;

  static {
    cd flagFactory = new cd(bv.eW("com.google.android.gms.measurement"));
    FILTER = flagFactory.else_("measurement.event.filter", false);
    LOGGING = flagFactory.else_("measurement.event.logging", false);
    BUNDLE = flagFactory.else_("measurement.event.bundle", false);
    TRIM = flagFactory.else_("measurement.event.trim", false);
    SAMPLING = flagFactory.else_("measurement.event.sampling", false);
    QUEUE = flagFactory.else_("measurement.event.queue", false);
    RETRY = flagFactory.else_("measurement.event.retry", false);
  }

  @Override
  public boolean isEventFilterEnabled() {
    return FILTER.WO();
  }

  @Override
  public boolean isEventLoggingEnabled() {
    return LOGGING.WO();
  }

  @Override
  public boolean isEventBundleEnabled() {
    return BUNDLE.WO();
  }

  @Override
  public boolean isEventTrimEnabled() {
    return TRIM.WO();
  }

  @Override
  public boolean isEventSamplingEnabled() {
    return SAMPLING.WO();
  }

  @Override
  public boolean isEventQueueEnabled() {
    return QUEUE.WO();
  }

  @Override
  public boolean isEventRetryEnabled() {
    return RETRY.WO();
  }
}
