/*
 * Declares four boolean SDK queries, read statically through SdkFlagsSupplier.
 */
package com.google.android.gms.internal.measurement;

public interface SdkFlags {

  boolean isSdkInstallEnabled();

  boolean isSdkConsentEnabled();

  boolean isSdkStartEnabled();

  boolean isSdkReferrerEnabled();
}
