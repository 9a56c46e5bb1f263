/*
 * Declares two boolean rollout queries, answered by RolloutFlagsImpl and read through
 * RolloutFlagsSupplier.
 */
package com.google.android.gms.internal.measurement;

public interface RolloutFlags {

  boolean isRolloutEnabled();

  /** Returns the measurement.client.firebase_feature_rollout.v1.enable flag. */
  boolean isRolloutFeatureEnabled();
}
