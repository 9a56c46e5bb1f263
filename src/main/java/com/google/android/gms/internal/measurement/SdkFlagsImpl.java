/*
 * Declares four boolean flags named measurement.sdk.* under the measurement package Uri in the
 * static initializer and exposes each through one SdkFlags getter. The flags exist once per class,
 * not per instance. Each getter unboxes the result of get, which is the declared false.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.PhenotypeFlag;
import com.google.android.gms.internal.i.PhenotypeUris;
import com.google.android.gms.internal.i.PhenotypeFlagFactory;

/**
 * Encapsulates flags; each is off unless overridden.
 */
public final class SdkFlagsImpl implements SdkFlags {
  private static final PhenotypeFlag<Boolean> INSTALL;
  private static final PhenotypeFlag<Boolean> CONSENT;
  private static final PhenotypeFlag<Boolean> START;
  private static final PhenotypeFlag<Boolean> REFERRER;

  static {
    // All four flags share this factory and therefore its Uri.
    PhenotypeFlagFactory flagFactory = new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement"));
    INSTALL = flagFactory.booleanFlag("measurement.sdk.install", false);
    CONSENT = flagFactory.booleanFlag("measurement.sdk.consent", false);
    START = flagFactory.booleanFlag("measurement.sdk.start", false);
    REFERRER = flagFactory.booleanFlag("measurement.sdk.referrer", false);
  }

  @Override
  public boolean isSdkInstallEnabled() {
    return INSTALL.get();
  }

  @Override
  public boolean isSdkConsentEnabled() {
    return CONSENT.get();
  }

  @Override
  public boolean isSdkStartEnabled() {
    return START.get();
  }

  @Override
  public boolean isSdkReferrerEnabled() {
    return REFERRER.get();
  }
}
