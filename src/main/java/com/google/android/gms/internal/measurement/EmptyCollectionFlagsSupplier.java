package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.Suppliers;
import com.google.android.gms.internal.i.Supplier;
import com.google.android.gms.internal.measurement.EmptyCollectionFlagsImpl;
import com.google.android.gms.internal.measurement.EmptyCollectionFlags;

/**
 * Memoizing accessor for the flags in {@link EmptyCollectionFlags}.
 */
public final class EmptyCollectionFlagsSupplier implements Supplier {
  /**
   * Built once during class initialization. Both static getters read through this instance, via
   * EmptyCollectionFlags.
   */
  private static EmptyCollectionFlagsSupplier instance = new EmptyCollectionFlagsSupplier();

  private final Supplier<EmptyCollectionFlags> supplier;  // delegate object

  public static boolean isEmptyCollectionFlagEnabled() {
    // The cast throws ClassCastException if the delegate yields anything other than EmptyCollectionFlags.
    return ((EmptyCollectionFlags) instance.get()).isDatabaseFlagsEnabled();
  }

  public static boolean isEmptyCollectionReturnEnabled() {
    return ((EmptyCollectionFlags) instance.get()).isReturnEmptyCollectionEnabled();
  }

  private EmptyCollectionFlagsSupplier(Supplier<EmptyCollectionFlags> delegate) {
    supplier = Suppliers.memoize(delegate);
  }

  public EmptyCollectionFlagsSupplier() {
    this(Suppliers.ofInstance(new EmptyCollectionFlagsImpl()));
  }

  @Override
  public Object get() {
    return supplier.get();
  }
}
