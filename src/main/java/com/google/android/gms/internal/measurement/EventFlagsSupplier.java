/*
 * Exposes the seven EventFlags queries as static methods. A single instance, created when the
 * class initializes, wraps one EventFlagsImpl in Suppliers.ofInstance and then Suppliers.memoize.
 * Every static getter calls instance.get(), casts the Object result to EventFlags and forwards one
 * call.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.Suppliers;
import com.google.android.gms.internal.i.Supplier;
import com.google.android.gms.internal.measurement.EventFlagsImpl;

/**
 * Memoizing accessor for {@link EventFlags}.
 */
public final class EventFlagsSupplier implements Supplier {
  /**
   * Not final, but assigned only here; all seven static getters read through it.
   */
  private static EventFlagsSupplier instance = new EventFlagsSupplier();

  private final Supplier<EventFlags> supplier;  // delegate object

  public static boolean isEventFilterEnabled() {
    return ((EventFlags) instance.get()).isEventFilterEnabled();
  }

  public static boolean isEventLoggingEnabled() {
    return ((EventFlags) instance.get()).isEventLoggingEnabled();
  }

  public static boolean isEventBundleEnabled() {
    return ((EventFlags) instance.get()).isEventBundleEnabled();
  }

  public static boolean isEventTrimEnabled() {
    return ((EventFlags) instance.get()).isEventTrimEnabled();
  }

  public static boolean isEventQueueEnabled() {
    return ((EventFlags) instance.get()).isEventQueueEnabled();
  }

  public static boolean isEventSamplingEnabled() {
    return ((EventFlags) instance.get()).isEventSamplingEnabled();
  }

  public static boolean isEventRetryEnabled() {
    return ((EventFlags) instance.get()).isEventRetryEnabled();
  }

  /**
   * Private, so the only way to choose the delegate is through the public no-argument constructor.
   */
  private EventFlagsSupplier(Supplier<EventFlags> delegate) {
    supplier = Suppliers.memoize(delegate);
  }

  public EventFlagsSupplier() {
    // Each call creates a new EventFlagsImpl, wrapped apart from the one behind the static instance.
    this(Suppliers.ofInstance(new EventFlagsImpl()));
  }

  @Override
  public Object get() {
    return supplier.get();
  }
}
