package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.ct;
import com.google.android.gms.internal.i.cu;

/**
 * Memoizing accessor for {@link DatabaseFlags}.
 */
public final class DatabaseFlagsSupplier implements cu {
  /**
   * Built once during class initialization. Both static getters read through this instance, not
   * through ones from the public constructor.
   */
  private static DatabaseFlagsSupplier instance = new DatabaseFlagsSupplier();

  private final cu<DatabaseFlags> supplier;  // delegate object

  public static boolean isDatabaseFlagsEnabled() {
    return ((DatabaseFlags) instance.WN()).isDatabaseFlagsEnabled();
  }

  /** Get the measurement.service.database_return_empty_collection flag. */
  public static boolean isDatabaseReturnEmptyCollectionEnabled() {
    // With DatabaseFlagsImpl, this defaults to true unless the flag is overridden off.
    return ((DatabaseFlags) instance.WN()).isDatabaseReturnEmptyCollectionEnabled();
  }

  private DatabaseFlagsSupplier(cu<DatabaseFlags> delegate) {
    supplier = ct.do__2(delegate);
  }

  public DatabaseFlagsSupplier() {
    this(ct.ai(new DatabaseFlagsImpl()));
  }

  @Override
  public Object WN() {
    return supplier.WN();
  }
}
