package com.google.android.gms.internal.j;

import android.os.IBinder;

/**
 * Proxy for a phenotype service in another process.
 */
final class c_2 extends a_2 implements b_2 {
  c_2(IBinder binder) {
    super(binder, "com.google.android.gms.phenotype.internal.IPhenotypeService");
  }
}
