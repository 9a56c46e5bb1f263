/*
 * Answers DatabaseFlags in two ways: the empty-collection query reads a boolean flag registered
 * once at class initialization, and the other query returns a fixed value.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.PhenotypeFlag;
import com.google.android.gms.internal.i.PhenotypeUris;
import com.google.android.gms.internal.i.PhenotypeFlagFactory;

/**
 * Encapsulates flags.
 */
public final class DatabaseFlagsImpl implements DatabaseFlags {
  /**
   * Assigned only in the static block below, so it is set before any instance method can run.
   */
  private static final PhenotypeFlag<Boolean> DATABASE_RETURN_EMPTY_COLLECTION;

  static {
    PhenotypeFlagFactory flagFactory = new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement"));
    // The true passed beside the name is the value this flag is registered with.
    DATABASE_RETURN_EMPTY_COLLECTION = flagFactory.booleanFlag(
        "measurement.service.database_return_empty_collection", true);
  }

	@Override
    public boolean isDatabaseReturnEmptyCollectionEnabled() {
        // The Boolean from get() is auto-unboxed, so a null result would throw
        // NullPointerException here.
        return DATABASE_RETURN_EMPTY_COLLECTION.get();
    }

	@Override
    public boolean isDatabaseFlagsEnabled() {
        // Constant: no registered flag affects this answer.
        return true;
    }
}
