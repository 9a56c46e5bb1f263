/*
 * Declares two boolean referrer queries, answered by ReferrerFlagsImpl and read through
 * ReferrerFlagsSupplier.
 */
package com.google.android.gms.internal.measurement;

public interface ReferrerFlags {

  boolean isReferrerApiEnabled();

  /** Returns the measurement.sdk.referrer.delayed_install_referrer_api flag. */
  boolean isDelayedInstallReferrerEnabled();
}
