/*
 * Exposes FeatureFlags as three static boolean getters. Each fetches the object held by one shared
 * instance, which is built at class initialization around a single FeatureFlagsImpl, and casts it
 * to FeatureFlags before forwarding the call.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.Suppliers;
import com.google.android.gms.internal.i.Supplier;
import com.google.android.gms.internal.measurement.FeatureFlagsImpl;

/**
 * Memoizing accessor for {@link FeatureFlags}.
 */
public final class FeatureFlagsSupplier implements Supplier {
  private static FeatureFlagsSupplier instance = new FeatureFlagsSupplier();

  /**
   * get() returns whatever this memoized wrapper yields, and the static getters depend on it being
   * a FeatureFlags.
   */
  private final Supplier<FeatureFlags> supplier;  // delegate object

  public static boolean isFileTruncateFixEnabled() {
    return ((FeatureFlags) instance.get()).isFileTruncateFixEnabled();
  }

  public static boolean isRolloutFeatureEnabled() {
    return ((FeatureFlags) instance.get()).isRolloutFeatureEnabled();
  }

  public static boolean isReferrerFeatureEnabled() {
    return ((FeatureFlags) instance.get()).isReferrerFeatureEnabled();
  }

  private FeatureFlagsSupplier(Supplier<FeatureFlags> delegate) {
    supplier = Suppliers.memoize(delegate);
  }

  public FeatureFlagsSupplier() {
    this(Suppliers.ofInstance(new FeatureFlagsImpl()));
  }

  @Override
  public Object get() {
    return supplier.get();
  }
}
