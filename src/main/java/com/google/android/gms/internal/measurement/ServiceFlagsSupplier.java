/*
 * Exposes ServiceFlags as one static getter. The getter fetches the object held by a shared
 * instance, built at class initialization around a single ServiceFlagsImpl, and casts it to
 * ServiceFlags.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.Suppliers;
import com.google.android.gms.internal.i.Supplier;
import com.google.android.gms.internal.measurement.ServiceFlagsImpl;

/**
 * Memoizing accessor for {@link ServiceFlags}.
 */
public final class ServiceFlagsSupplier implements Supplier {
  private static ServiceFlagsSupplier instance = new ServiceFlagsSupplier();

  private final Supplier<ServiceFlags> supplier;  // delegate object

  public static boolean isServiceFlagEnabled() {
    // If the delegate were not a ServiceFlags, the cast would throw ClassCastException.
    return ((ServiceFlags) instance.get()).isServiceFlagEnabled();
  }

  private ServiceFlagsSupplier(Supplier<ServiceFlags> delegate) {
    supplier = Suppliers.memoize(delegate);
  }

  public ServiceFlagsSupplier() {
    this(Suppliers.ofInstance(new ServiceFlagsImpl()));
  }

  @Override
  public Object get() {
    return supplier.get();
  }
}
