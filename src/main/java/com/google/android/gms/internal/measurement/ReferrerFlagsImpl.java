package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.bu;
import com.google.android.gms.internal.i.bv;
import com.google.android.gms.internal.i.cd;

/**
 * Encapsulates flags.
 */
public final class ReferrerFlagsImpl implements ReferrerFlags {
  private static final bu<Boolean> DELAYED_INSTALL_REFERRER_API;
  private static final bu<Long> DELAYED_INSTALL_REFERRER_API_ID;

  static {
    cd flagFactory = new cd(bv.eW("com.google.android.gms.measurement"));
    // This is off by default, so isDelayedInstallReferrerEnabled returns false until the flag is
    // overridden.
    DELAYED_INSTALL_REFERRER_API = flagFactory.else_(
        "measurement.sdk.referrer.delayed_install_referrer_api", false);
    DELAYED_INSTALL_REFERRER_API_ID = flagFactory.byte_(
        "measurement.id.sdk.referrer.delayed_install_referrer_api", 0L);
  }

	@Override
    public boolean isDelayedInstallReferrerEnabled() {
        return DELAYED_INSTALL_REFERRER_API.WO();
    }

	@Override
    public boolean isReferrerApiEnabled() {
        // This is a constant true; no flag gates it, unlike isDelayedInstallReferrerEnabled.
        return true;
    }
}
