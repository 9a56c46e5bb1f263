/*
 * Exposes TruncateFlags as one static getter that reads through a shared instance built at class
 * initialization. That instance's memoized supplier wraps a single TruncateFlagsImpl.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.Suppliers;
import com.google.android.gms.internal.i.Supplier;

/**
 * Memoizing accessor for {@link TruncateFlags}.
 */
public final class TruncateFlagsSupplier implements Supplier {
  private static TruncateFlagsSupplier instance = new TruncateFlagsSupplier();

  private final Supplier<TruncateFlags> supplier;  // delegate object

  /** Get the measurement.upload.file_truncate_fix flag. */
  public static boolean isTruncateEnabled() {
    // The Object from get() is cast to TruncateFlags, and any other delegate type would throw
    // ClassCastException.
    return ((TruncateFlags) instance.get()).isTruncateEnabled();
  }

  private TruncateFlagsSupplier(Supplier<TruncateFlags> delegate) {
    supplier = Suppliers.memoize(delegate);
  }

  public TruncateFlagsSupplier() {
    this(Suppliers.ofInstance(new TruncateFlagsImpl()));
  }

  @Override
  public Object get() {
    return supplier.get();
  }
}
