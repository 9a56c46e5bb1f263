package com.google.android.gms.internal.j;

import android.os.IInterface;

/**
 * The phenotype service PhenotypeClientImpl connects to.
 */
public interface IPhenotypeService extends IInterface {
}
