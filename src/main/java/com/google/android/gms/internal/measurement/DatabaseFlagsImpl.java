package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.bu;
import com.google.android.gms.internal.i.bv;
import com.google.android.gms.internal.i.cd;

/**
 * Encapsulates flags.
 */
public final class DatabaseFlagsImpl implements DatabaseFlags {
  private static final bu<Boolean> DATABASE_RETURN_EMPTY_COLLECTION;

  static {
    cd flagFactory = new cd(bv.eW("com.google.android.gms.measurement"));
    // The default is true, so isDatabaseReturnEmptyCollectionEnabled is on unless the flag is
    // overridden off.
    DATABASE_RETURN_EMPTY_COLLECTION = flagFactory.else_(
        "measurement.service.database_return_empty_collection", true);
  }

	@Override
    public boolean isDatabaseReturnEmptyCollectionEnabled() {
        return DATABASE_RETURN_EMPTY_COLLECTION.WO();
    }

	@Override
    public boolean isDatabaseFlagsEnabled() {
        // This is a constant true, independent of any flag.
        return true;
    }
}
