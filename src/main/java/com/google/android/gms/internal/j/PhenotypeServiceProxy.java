/*
 * Wraps a binder from another process under the same phenotype descriptor that PhenotypeClientImpl
 * checks locally.
 */
package com.google.android.gms.internal.j;

import android.os.IBinder;

/**
 * Proxy for a phenotype service in another process.
 */
final class PhenotypeServiceProxy extends BaseProxy implements IPhenotypeService {
  PhenotypeServiceProxy(IBinder binder) {
    super(binder, "com.google.android.gms.phenotype.internal.IPhenotypeService");
  }
}
