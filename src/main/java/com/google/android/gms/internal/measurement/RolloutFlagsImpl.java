/*
 * Answers RolloutFlags in two ways: isRolloutFeatureEnabled reads a boolean flag registered once
 * at class initialization with true beside its name, and isRolloutEnabled returns a fixed true.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.PhenotypeFlag;
import com.google.android.gms.internal.i.PhenotypeUris;
import com.google.android.gms.internal.i.PhenotypeFlagFactory;

/** Encapsulates flags. */
public final class RolloutFlagsImpl implements RolloutFlags {
  private static final PhenotypeFlag<Boolean> FIREBASE_FEATURE_ROLLOUT_DEFAULT;

  static {
    PhenotypeFlagFactory flagFactory =
        new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement"));
    FIREBASE_FEATURE_ROLLOUT_DEFAULT =
        flagFactory.booleanFlag("measurement.client.firebase_feature_rollout.v1.enable", true);
  }

  @Override
  public boolean isRolloutFeatureEnabled() {
    // The Boolean is unboxed, so a null from get() would throw NullPointerException.
    return FIREBASE_FEATURE_ROLLOUT_DEFAULT.get();
  }

  @Override
  public boolean isRolloutEnabled() {
    return true;
  }
}
