/*
 * Exposes DatabaseFlags as static methods. One instance is built when the class initializes, and
 * it holds a memoized supplier around a single DatabaseFlagsImpl; each static getter fetches that
 * object through get() and casts it before forwarding the call.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.Suppliers;
import com.google.android.gms.internal.i.Supplier;

/**
 * Memoizing accessor for {@link DatabaseFlags}.
 */
public final class DatabaseFlagsSupplier implements Supplier {
  private static DatabaseFlagsSupplier instance = new DatabaseFlagsSupplier();

  private final Supplier<DatabaseFlags> supplier;  // delegate object

  public static boolean isDatabaseFlagsEnabled() {
    // get() returns Object through the raw Supplier type, so the cast is required, and any other
    // delegate type would throw ClassCastException.
    return ((DatabaseFlags) instance.get()).isDatabaseFlagsEnabled();
  }

  /** Get the measurement.service.database_return_empty_collection flag. */
  public static boolean isDatabaseReturnEmptyCollectionEnabled() {
    return ((DatabaseFlags) instance.get()).isDatabaseReturnEmptyCollectionEnabled();
  }

  private DatabaseFlagsSupplier(Supplier<DatabaseFlags> delegate) {
    supplier = Suppliers.memoize(delegate);
  }

  public DatabaseFlagsSupplier() {
    this(Suppliers.ofInstance(new DatabaseFlagsImpl()));
  }

  @Override
  public Object get() {
    return supplier.get();
  }
}
