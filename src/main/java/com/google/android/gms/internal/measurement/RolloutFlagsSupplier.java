/*
 * Exposes RolloutFlags through two static getters that share one instance created at class
 * initialization. Its memoized supplier wraps a single RolloutFlagsImpl, and each getter casts the
 * result of get() to RolloutFlags before forwarding.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.Suppliers;
import com.google.android.gms.internal.i.Supplier;

/**
 * Memoizing accessor for {@link RolloutFlags}.
 */
public final class RolloutFlagsSupplier implements Supplier {
  private static RolloutFlagsSupplier instance = new RolloutFlagsSupplier();

  private final Supplier<RolloutFlags> supplier;  // delegate object

  public static boolean isRolloutEnabled() {
    // Returns true whatever the flag state, because RolloutFlagsImpl answers this query with a
    // constant.
    return ((RolloutFlags) instance.get()).isRolloutEnabled();
  }

  /** Get the measurement.client.firebase_feature_rollout.v1.enable flag. */
  public static boolean isRolloutFeatureEnabled() {
    return ((RolloutFlags) instance.get()).isRolloutFeatureEnabled();
  }

  private RolloutFlagsSupplier(Supplier<RolloutFlags> delegate) {
    supplier = Suppliers.memoize(delegate);
  }

  public RolloutFlagsSupplier() {
    this(Suppliers.ofInstance(new RolloutFlagsImpl()));
  }

  @Override
  public Object get() {
    return supplier.get();
  }
}
