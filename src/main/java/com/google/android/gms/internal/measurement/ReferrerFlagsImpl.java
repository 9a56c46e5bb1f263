/*
 * Answers ReferrerFlags in two ways: the delayed-install-referrer query reads a boolean flag
 * registered once at class initialization with false beside its name, and the referrer API query
 * returns a fixed true.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.PhenotypeFlag;
import com.google.android.gms.internal.i.PhenotypeUris;
import com.google.android.gms.internal.i.PhenotypeFlagFactory;

/**
 * Encapsulates flags.
 */
public final class ReferrerFlagsImpl implements ReferrerFlags {
  private static final PhenotypeFlag<Boolean> DELAYED_INSTALL_REFERRER_API;
  private static final PhenotypeFlag<Long> DELAYED_INSTALL_REFERRER_API_ID;

  static {
    PhenotypeFlagFactory flagFactory = new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement"));
    DELAYED_INSTALL_REFERRER_API = flagFactory.booleanFlag(
        "measurement.sdk.referrer.delayed_install_referrer_api", false);
    DELAYED_INSTALL_REFERRER_API_ID = flagFactory.longFlag(
        "measurement.id.sdk.referrer.delayed_install_referrer_api", 0L);
  }

	@Override
    public boolean isDelayedInstallReferrerEnabled() {
        // The flag's Boolean is unboxed, so a null from get() would throw NullPointerException.
        return DELAYED_INSTALL_REFERRER_API.get();
    }

	@Override
    public boolean isReferrerApiEnabled() {
        // Constant, and independent of any registered flag.
        return true;
    }
}
