/*
 * Backs ServiceFlags with one static flag, measurement.service.flag_enabled, built once under the
 * measurement package Uri. isServiceFlagEnabled unboxes its get, which yields the declared false.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.gms.internal.i.PhenotypeFlag;
import com.google.android.gms.internal.i.PhenotypeUris;
import com.google.android.gms.internal.i.PhenotypeFlagFactory;

/**
 * Encapsulates flags; off unless overridden.
 */
public final class ServiceFlagsImpl implements ServiceFlags {
  private static final PhenotypeFlag<Boolean> SERVICE_FLAG =
      new PhenotypeFlagFactory(PhenotypeUris.getContentProviderUri("com.google.android.gms.measurement")).booleanFlag("measurement.service.flag_enabled", false);

  @Override
  public boolean isServiceFlagEnabled() {
    return SERVICE_FLAG.get();
  }
}
