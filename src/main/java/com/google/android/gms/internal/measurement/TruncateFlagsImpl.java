package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.bu;
import com.google.android.gms.internal.i.bv;
import com.google.android.gms.internal.i.cd;

/**
 * Encapsulates flags.
 */
public final class TruncateFlagsImpl implements TruncateFlags {
  private static final bu<Boolean> FILE_TRUNCATE_FIX;

  static {
    cd flagFactory = new cd(bv.eW("com.google.android.gms.measurement"));
    // The default is false, so isTruncateEnabled returns false unless the flag is overridden.
    FILE_TRUNCATE_FIX = flagFactory.else_("measurement.upload.file_truncate_fix", false);
  }

	@Override
    public boolean isTruncateEnabled() {
        return FILE_TRUNCATE_FIX.WO();
    }
}
