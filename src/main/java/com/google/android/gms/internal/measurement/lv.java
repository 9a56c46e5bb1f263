package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.bu;
import com.google.android.gms.internal.i.bv;
import com.google.android.gms.internal.i.cd;

/**
 * Encapsulates flags; each is off unless overridden.
 */
public final class lv implements SdkFlags {
  private static final bu<Boolean> INSTALL;
  private static final bu<Boolean> CONSENT;
  private static final bu<Boolean> START;
  private static final bu<Boolean> REFERRER;

  static {
    cd flagFactory = new cd(bv.eW("com.google.android.gms.measurement"));
    INSTALL = flagFactory.else_("measurement.sdk.install", false);
    CONSENT = flagFactory.else_("measurement.sdk.consent", false);
    START = flagFactory.else_("measurement.sdk.start", false);
    REFERRER = flagFactory.else_("measurement.sdk.referrer", false);
  }

  @Override
  public boolean isSdkInstallEnabled() {
    return INSTALL.WO();
  }

  @Override
  public boolean isSdkConsentEnabled() {
    return CONSENT.WO();
  }

  @Override
  public boolean isSdkStartEnabled() {
    return START.WO();
  }

  @Override
  public boolean isSdkReferrerEnabled() {
    return REFERRER.WO();
  }
}
