/*
 * Composes three flag objects created per instance and forwards each query to one of them. The
 * names differ: isFileTruncateFixEnabled answers with isTruncateEnabled, and
 * isReferrerFeatureEnabled with isDelayedInstallReferrerEnabled.
 */
package com.google.android.gms.internal.measurement;

/**
 * The feature flags are the flag-backed ones of the rollout, truncate and referrer flags.
 */
public final class FeatureFlagsImpl implements FeatureFlags {
  private final RolloutFlags rollout = new RolloutFlagsImpl();
  private final TruncateFlags truncate = new TruncateFlagsImpl();
  private final ReferrerFlags referrer = new ReferrerFlagsImpl();

  @Override
  public boolean isRolloutFeatureEnabled() {
    return rollout.isRolloutFeatureEnabled();
  }

  @Override
  public boolean isFileTruncateFixEnabled() {
    return truncate.isTruncateEnabled();
  }

  @Override
  public boolean isReferrerFeatureEnabled() {
    return referrer.isDelayedInstallReferrerEnabled();
  }
}
