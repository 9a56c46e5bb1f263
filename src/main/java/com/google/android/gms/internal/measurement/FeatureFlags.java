/*
 * Declares three boolean feature queries, read statically through FeatureFlagsSupplier.
 */
package com.google.android.gms.internal.measurement;

public interface FeatureFlags {

  boolean isRolloutFeatureEnabled();

  boolean isFileTruncateFixEnabled();

  boolean isReferrerFeatureEnabled();
}
