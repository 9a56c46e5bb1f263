package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.ct;
import com.google.android.gms.internal.i.cu;

/**
 * Memoizing accessor for {@link RolloutFlags}.
 */
public final class RolloutFlagsSupplier implements cu {
  /**
   * Built once during class initialization. Both static getters read through this instance.
   */
  private static RolloutFlagsSupplier instance = new RolloutFlagsSupplier();

  private final cu<RolloutFlags> supplier;  // delegate object

  /**
   * RolloutFlagsImpl returns true here unconditionally; only isRolloutFeatureEnabled reads a flag.
   */
  public static boolean isRolloutEnabled() {
    return ((RolloutFlags) instance.WN()).isRolloutEnabled();
  }

  /** Get the measurement.client.firebase_feature_rollout.v1.enable flag. */
  public static boolean isRolloutFeatureEnabled() {
    return ((RolloutFlags) instance.WN()).isRolloutFeatureEnabled();
  }

  private RolloutFlagsSupplier(cu<RolloutFlags> delegate) {
    supplier = ct.do__2(delegate);
  }

  public RolloutFlagsSupplier() {
    this(ct.ai(new RolloutFlagsImpl()));
  }

  @Override
  public Object WN() {
    return supplier.WN();
  }
}
