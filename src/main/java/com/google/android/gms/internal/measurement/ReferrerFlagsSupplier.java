/*
 * Exposes ReferrerFlags as two static getters that go through one instance built at class
 * initialization. That instance's memoized supplier wraps a single ReferrerFlagsImpl, and each
 * getter casts the Object from get() to ReferrerFlags and forwards the call.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.Suppliers;
import com.google.android.gms.internal.i.Supplier;

/**
 * Memoizing accessor for {@link ReferrerFlags}.
 */
public final class ReferrerFlagsSupplier implements Supplier {
  private static ReferrerFlagsSupplier instance = new ReferrerFlagsSupplier();

  private final Supplier<ReferrerFlags> supplier;  // delegate object

  /** Get the measurement.sdk.referrer.delayed_install_referrer_api flag. */
  public static boolean isDelayedInstallReferrerEnabled() {
    return ((ReferrerFlags) instance.get()).isDelayedInstallReferrerEnabled();
  }

  public static boolean isReferrerApiEnabled() {
    // Returns true whatever the flag state, because ReferrerFlagsImpl answers this query with a
    // constant.
    return ((ReferrerFlags) instance.get()).isReferrerApiEnabled();
  }

  private ReferrerFlagsSupplier(Supplier<ReferrerFlags> delegate) {
    supplier = Suppliers.memoize(delegate);
  }

  public ReferrerFlagsSupplier() {
    this(Suppliers.ofInstance(new ReferrerFlagsImpl()));
  }

  @Override
  public Object get() {
    return supplier.get();
  }
}
