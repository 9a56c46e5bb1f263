package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.bu;
import com.google.android.gms.internal.i.bv;
import com.google.android.gms.internal.i.cd;

/** Encapsulates flags. */
public final class RolloutFlagsImpl implements RolloutFlags {
  private static final bu<Boolean> FIREBASE_FEATURE_ROLLOUT_DEFAULT;

  static {
    cd flagFactory =
        new cd(bv.eW("com.google.android.gms.measurement"));
    // The default is true, so isRolloutFeatureEnabled is on unless the flag is overridden off.
    FIREBASE_FEATURE_ROLLOUT_DEFAULT =
        flagFactory.else_("measurement.client.firebase_feature_rollout.v1.enable", true);
  }

  @Override
  public boolean isRolloutFeatureEnabled() {
    return FIREBASE_FEATURE_ROLLOUT_DEFAULT.WO();
  }

  @Override
  public boolean isRolloutEnabled() {
    // This is a constant true, independent of any flag; changing it affects every
    // RolloutFlagsSupplier.isRolloutEnabled caller.
    return true;
  }
}
