/*
 * Exposes UploadFlags as four static getters over one instance made at class initialization. Its
 * memoized supplier wraps a single UploadFlagsImpl, and each getter casts the Object from get() to
 * UploadFlags and forwards the call.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.Suppliers;
import com.google.android.gms.internal.i.Supplier;
import com.google.android.gms.internal.measurement.UploadFlagsImpl;

/**
 * Memoizing accessor for {@link UploadFlags}.
 */
public final class UploadFlagsSupplier implements Supplier {
  private static UploadFlagsSupplier instance = new UploadFlagsSupplier();

  private final Supplier<UploadFlags> supplier;  // delegate object

  public static boolean isUploadBackoffEnabled() {
    return ((UploadFlags) instance.get()).isUploadBackoffEnabled();
  }

  public static boolean isUploadRetryEnabled() {
    return ((UploadFlags) instance.get()).isUploadRetryEnabled();
  }

  public static boolean isUploadCompressionEnabled() {
    return ((UploadFlags) instance.get()).isUploadCompressionEnabled();
  }

  public static long getUploadMaxDelay() {
    // Returns the delegate's long unchanged; unlike the other three getters, it yields a number
    // rather than an on/off answer.
    return ((UploadFlags) instance.get()).getUploadMaxDelay();
  }

  private UploadFlagsSupplier(Supplier<UploadFlags> delegate) {
    supplier = Suppliers.memoize(delegate);
  }

  public UploadFlagsSupplier() {
    this(Suppliers.ofInstance(new UploadFlagsImpl()));
  }

  @Override
  public Object get() {
    return supplier.get();
  }
}
