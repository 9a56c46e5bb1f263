/*
 * Declares two boolean database flag queries, answered by DatabaseFlagsImpl and read through
 * DatabaseFlagsSupplier.
 */
package com.google.android.gms.internal.measurement;

public interface DatabaseFlags {

  /** Returns the measurement.service.database_return_empty_collection flag. */
  boolean isDatabaseReturnEmptyCollectionEnabled();

  boolean isDatabaseFlagsEnabled();
}
