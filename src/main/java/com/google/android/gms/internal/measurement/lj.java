package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.bu;
import com.google.android.gms.internal.i.bv;
import com.google.android.gms.internal.i.cd;

/**
 * Encapsulates flags; off unless overridden.
 */
public final class lj implements ServiceFlags {
  private static final bu<Boolean> SERVICE_FLAG =
      new cd(bv.eW("com.google.android.gms.measurement")).else_("measurement.service.flag_enabled", false);

  @Override
  public boolean isServiceFlagEnabled() {
    return SERVICE_FLAG.WO();
  }
}
