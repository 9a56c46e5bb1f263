package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.ct;
import com.google.android.gms.internal.i.cu;
import com.google.android.gms.internal.measurement.lv;

/**
 * Memoizing accessor for {@link SdkFlags}.
 */
public final class SdkFlagsSupplier implements cu {
  /**
   * Built once during class initialization. All four static getters read through this instance,
   * not through ones from the public constructor.
   */
  private static SdkFlagsSupplier instance = new SdkFlagsSupplier();

  private final cu<SdkFlags> supplier;  // delegate object

  public static boolean isSdkStartEnabled() {
    // The cast throws ClassCastException if the delegate yields anything other than SdkFlags.
    return ((SdkFlags) instance.WN()).isSdkStartEnabled();
  }

  public static boolean isSdkReferrerEnabled() {
    return ((SdkFlags) instance.WN()).isSdkReferrerEnabled();
  }

  public static boolean isSdkInstallEnabled() {
    return ((SdkFlags) instance.WN()).isSdkInstallEnabled();
  }

  public static boolean isSdkConsentEnabled() {
    return ((SdkFlags) instance.WN()).isSdkConsentEnabled();
  }

  private SdkFlagsSupplier(cu<SdkFlags> delegate) {
    supplier = ct.do__2(delegate);
  }

  public SdkFlagsSupplier() {
    this(ct.ai(new lv()));
  }

  @Override
  public Object WN() {
    return supplier.WN();
  }
}
