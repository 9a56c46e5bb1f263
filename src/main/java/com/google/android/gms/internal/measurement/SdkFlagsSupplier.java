/*
 * Exposes the four SdkFlags queries as static methods. All of them read through one instance made
 * at class initialization, whose memoized supplier wraps a single SdkFlagsImpl; each casts the
 * Object from get() to SdkFlags and forwards one call.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.Suppliers;
import com.google.android.gms.internal.i.Supplier;
import com.google.android.gms.internal.measurement.SdkFlagsImpl;

/**
 * Memoizing accessor for {@link SdkFlags}.
 */
public final class SdkFlagsSupplier implements Supplier {
  private static SdkFlagsSupplier instance = new SdkFlagsSupplier();

  private final Supplier<SdkFlags> supplier;  // delegate object

  public static boolean isSdkStartEnabled() {
    return ((SdkFlags) instance.get()).isSdkStartEnabled();
  }

  public static boolean isSdkReferrerEnabled() {
    return ((SdkFlags) instance.get()).isSdkReferrerEnabled();
  }

  public static boolean isSdkInstallEnabled() {
    return ((SdkFlags) instance.get()).isSdkInstallEnabled();
  }

  public static boolean isSdkConsentEnabled() {
    return ((SdkFlags) instance.get()).isSdkConsentEnabled();
  }

  /**
   * Private, and called only from the public constructor, so the delegate is always a new
   * SdkFlagsImpl.
   */
  private SdkFlagsSupplier(Supplier<SdkFlags> delegate) {
    supplier = Suppliers.memoize(delegate);
  }

  public SdkFlagsSupplier() {
    this(Suppliers.ofInstance(new SdkFlagsImpl()));
  }

  @Override
  public Object get() {
    return supplier.get();
  }
}
