/*
 * Declares seven boolean flags named measurement.event.*, each declared false under the
 * measurement package Uri, in one static initializer. Each flag is exposed through its own
 * EventFlags getter. The flags are created once, when the class first initializes, and all
 * instances share them. Every getter unboxes the Boolean from get, which returns the declared
 * default.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.PhenotypeFlag;
import com.google.android.gms.internal.i.PhenotypeUris;
import com.google.android.gms.internal.i.PhenotypeFlagFactory;

/**
 * Encapsulates flags; each is off unless overridden.
 */
public final class EventFlagsImpl implements EventFlags {
  private static final PhenotypeFlag<Boolean> FILTER;
  private static final PhenotypeFlag<Boolean> LOGGING;
  private static final PhenotypeFlag<Boolean> BUNDLE;
  private static final PhenotypeFlag<Boolean> TRIM;
  private static final PhenotypeFlag<Boolean> SAMPLING;
  private static final PhenotypeFlag<Boolean> QUEUE;
  private static final PhenotypeFlag<Boolean> RETRY;

  static {
    // A single factory gives all seven flags the same Uri. Adding a flag takes a new field, a line
    // here and a getter.
    PhenotypeFlagFactory flagFactory = new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement"));
    FILTER = flagFactory.booleanFlag("measurement.event.filter", false);
    LOGGING = flagFactory.booleanFlag("measurement.event.logging", false);
    BUNDLE = flagFactory.booleanFlag("measurement.event.bundle", false);
    TRIM = flagFactory.booleanFlag("measurement.event.trim", false);
    SAMPLING = flagFactory.booleanFlag("measurement.event.sampling", false);
    QUEUE = flagFactory.booleanFlag("measurement.event.queue", false);
    RETRY = flagFactory.booleanFlag("measurement.event.retry", false);
  }

  @Override
  public boolean isEventFilterEnabled() {
    // get returns the declared false, so this getter and the six below it return false.
    return FILTER.get();
  }

  @Override
  public boolean isEventLoggingEnabled() {
    return LOGGING.get();
  }

  @Override
  public boolean isEventBundleEnabled() {
    return BUNDLE.get();
  }

  @Override
  public boolean isEventTrimEnabled() {
    return TRIM.get();
  }

  @Override
  public boolean isEventSamplingEnabled() {
    return SAMPLING.get();
  }

  @Override
  public boolean isEventQueueEnabled() {
    return QUEUE.get();
  }

  @Override
  public boolean isEventRetryEnabled() {
    return RETRY.get();
  }
}
