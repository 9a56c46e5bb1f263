package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.ct;
import com.google.android.gms.internal.i.cu;
import com.google.android.gms.internal.measurement.le;

/**
 * Memoizing accessor for {@link UploadFlags}.
 */
public final class UploadFlagsSupplier implements cu {
  /**
   * Built once during class initialization. The static getters always read through this instance,
   * not through ones made with the public constructor.
   */
  private static UploadFlagsSupplier instance = new UploadFlagsSupplier();

  private final cu<UploadFlags> supplier;  // delegate object

  public static boolean isUploadBackoffEnabled() {
    // The cast throws ClassCastException if the delegate yields anything other than UploadFlags.
    return ((UploadFlags) instance.WN()).isUploadBackoffEnabled();
  }

  public static boolean isUploadRetryEnabled() {
    return ((UploadFlags) instance.WN()).isUploadRetryEnabled();
  }

  public static boolean isUploadCompressionEnabled() {
    return ((UploadFlags) instance.WN()).isUploadCompressionEnabled();
  }

  /**
   * Unlike the other getters, this returns a long, and no unit or range is checked here.
   */
  public static long getUploadMaxDelay() {
    return ((UploadFlags) instance.WN()).getUploadMaxDelay();
  }

  private UploadFlagsSupplier(cu<UploadFlags> delegate) {
    supplier = ct.do__2(delegate);
  }

  public UploadFlagsSupplier() {
    this(ct.ai(new le()));
  }

  @Override
  public Object WN() {
    return supplier.WN();
  }
}
