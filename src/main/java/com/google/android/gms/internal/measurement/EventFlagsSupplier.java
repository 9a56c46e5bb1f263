package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.ct;
import com.google.android.gms.internal.i.cu;
import com.google.android.gms.internal.measurement.lk;

/**
 * Memoizing accessor for {@link EventFlags}.
 */
public final class EventFlagsSupplier implements cu {
  /**
   * Built once during class initialization. All seven static getters read through this instance,
   * not through ones made with the public constructor.
   */
  private static EventFlagsSupplier instance = new EventFlagsSupplier();

  private final cu<EventFlags> supplier;  // delegate object

  public static boolean isEventFilterEnabled() {
    // The cast throws ClassCastException if the delegate yields anything other than EventFlags.
    return ((EventFlags) instance.WN()).isEventFilterEnabled();
  }

  public static boolean isEventLoggingEnabled() {
    return ((EventFlags) instance.WN()).isEventLoggingEnabled();
  }

  public static boolean isEventBundleEnabled() {
    return ((EventFlags) instance.WN()).isEventBundleEnabled();
  }

  public static boolean isEventTrimEnabled() {
    return ((EventFlags) instance.WN()).isEventTrimEnabled();
  }

  public static boolean isEventQueueEnabled() {
    return ((EventFlags) instance.WN()).isEventQueueEnabled();
  }

  public static boolean isEventSamplingEnabled() {
    return ((EventFlags) instance.WN()).isEventSamplingEnabled();
  }

  public static boolean isEventRetryEnabled() {
    return ((EventFlags) instance.WN()).isEventRetryEnabled();
  }

  private EventFlagsSupplier(cu<EventFlags> delegate) {
    supplier = ct.do__2(delegate);
  }

  public EventFlagsSupplier() {
    // Each call creates a new lk, wrapped apart from the one behind the static instance.
    this(ct.ai(new lk()));
  }

  @Override
  public Object WN() {
    return supplier.WN();
  }
}
