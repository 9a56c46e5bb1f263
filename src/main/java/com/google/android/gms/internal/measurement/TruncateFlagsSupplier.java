package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.ct;
import com.google.android.gms.internal.i.cu;

/**
 * Memoizing accessor for {@link TruncateFlags}.
 */
public final class TruncateFlagsSupplier implements cu {
  /**
   * Built once during class initialization. The static getter reads only through this instance.
   */
  private static TruncateFlagsSupplier instance = new TruncateFlagsSupplier();

  private final cu<TruncateFlags> supplier;  // delegate object

  /** Get the measurement.upload.file_truncate_fix flag. */
  public static boolean isTruncateEnabled() {
    return ((TruncateFlags) instance.WN()).isTruncateEnabled();
  }

  private TruncateFlagsSupplier(cu<TruncateFlags> delegate) {
    supplier = ct.do__2(delegate);
  }

  public TruncateFlagsSupplier() {
    // TruncateFlagsImpl is wired in directly, so the flag key and its false default live there.
    this(ct.ai(new TruncateFlagsImpl()));
  }

  @Override
  public Object WN() {
    return supplier.WN();
  }
}
