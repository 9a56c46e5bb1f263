package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.ct;
import com.google.android.gms.internal.i.cu;

/**
 * Memoizing accessor for {@link ReferrerFlags}.
 */
public final class ReferrerFlagsSupplier implements cu {
  /**
   * Built once during class initialization. Both static getters read through this instance.
   */
  private static ReferrerFlagsSupplier instance = new ReferrerFlagsSupplier();

  private final cu<ReferrerFlags> supplier;  // delegate object

  /** Get the measurement.sdk.referrer.delayed_install_referrer_api flag. */
  public static boolean isDelayedInstallReferrerEnabled() {
    return ((ReferrerFlags) instance.WN()).isDelayedInstallReferrerEnabled();
  }

  public static boolean isReferrerApiEnabled() {
    // ReferrerFlagsImpl returns true here without reading any flag.
    return ((ReferrerFlags) instance.WN()).isReferrerApiEnabled();
  }

  private ReferrerFlagsSupplier(cu<ReferrerFlags> delegate) {
    supplier = ct.do__2(delegate);
  }

  public ReferrerFlagsSupplier() {
    this(ct.ai(new ReferrerFlagsImpl()));
  }

  @Override
  public Object WN() {
    return supplier.WN();
  }
}
