package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.ct;
import com.google.android.gms.internal.i.cu;
import com.google.android.gms.internal.measurement.ld;

/**
 * Memoizing accessor for {@link FeatureFlags}.
 */
public final class FeatureFlagsSupplier implements cu {
  /**
   * Built once during class initialization. The static getters always read through this instance,
   * never through objects made with the public constructor.
   */
  private static FeatureFlagsSupplier instance = new FeatureFlagsSupplier();

  private final cu<FeatureFlags> supplier;  // delegate object

  public static boolean isFileTruncateFixEnabled() {
    // The cast throws ClassCastException if the delegate yields anything other than FeatureFlags.
    return ((FeatureFlags) instance.WN()).isFileTruncateFixEnabled();
  }

  public static boolean isRolloutFeatureEnabled() {
    return ((FeatureFlags) instance.WN()).isRolloutFeatureEnabled();
  }

  public static boolean isReferrerFeatureEnabled() {
    return ((FeatureFlags) instance.WN()).isReferrerFeatureEnabled();
  }

  private FeatureFlagsSupplier(cu<FeatureFlags> delegate) {
    supplier = ct.do__2(delegate);
  }

  public FeatureFlagsSupplier() {
    this(ct.ai(new ld()));
  }

  @Override
  public Object WN() {
    return supplier.WN();
  }
}
