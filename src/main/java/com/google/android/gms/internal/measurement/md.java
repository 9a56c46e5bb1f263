package com.google.android.gms.internal.measurement;

/**
 * The empty-collection flags are the database ones: TK is the constant isDatabaseFlagsEnabled and
 * zzb the database_return_empty_collection flag (default true).
 */
public final class md implements me {
  private final DatabaseFlags flags = new DatabaseFlagsImpl();

  @Override
  public boolean TK() {
    return flags.isDatabaseFlagsEnabled();
  }

  @Override
  public boolean zzb() {
    return flags.isDatabaseReturnEmptyCollectionEnabled();
  }
}
