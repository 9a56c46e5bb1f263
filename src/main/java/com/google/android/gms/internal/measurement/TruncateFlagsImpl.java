/*
 * Answers TruncateFlags by reading one boolean flag, registered once at class initialization with
 * false beside its name.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.PhenotypeFlag;
import com.google.android.gms.internal.i.PhenotypeUris;
import com.google.android.gms.internal.i.PhenotypeFlagFactory;

/**
 * Encapsulates flags.
 */
public final class TruncateFlagsImpl implements TruncateFlags {
  private static final PhenotypeFlag<Boolean> FILE_TRUNCATE_FIX;

  static {
    PhenotypeFlagFactory flagFactory = new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement"));
    FILE_TRUNCATE_FIX = flagFactory.booleanFlag("measurement.upload.file_truncate_fix", false);
  }

	@Override
    public boolean isTruncateEnabled() {
        // Unboxing the Boolean would throw NullPointerException if get() yielded null.
        return FILE_TRUNCATE_FIX.get();
    }
}
