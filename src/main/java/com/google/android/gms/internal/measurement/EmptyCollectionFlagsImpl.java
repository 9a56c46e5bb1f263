/*
 * Each method forwards to a DatabaseFlagsImpl created with this instance, so this class holds no
 * flags of its own. The second method maps to the differently named
 * isDatabaseReturnEmptyCollectionEnabled.
 */
package com.google.android.gms.internal.measurement;

/**
 * The empty-collection flags are the database ones: isDatabaseFlagsEnabled is the database flags' constant one and
 * isReturnEmptyCollectionEnabled the database_return_empty_collection flag (default true).
 */
public final class EmptyCollectionFlagsImpl implements EmptyCollectionFlags {
  private final DatabaseFlags flags = new DatabaseFlagsImpl();

  @Override
  public boolean isDatabaseFlagsEnabled() {
    return flags.isDatabaseFlagsEnabled();
  }

  @Override
  public boolean isReturnEmptyCollectionEnabled() {
    return flags.isDatabaseReturnEmptyCollectionEnabled();
  }
}
