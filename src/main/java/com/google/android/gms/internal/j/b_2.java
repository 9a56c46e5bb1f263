package com.google.android.gms.internal.j;

import android.os.IInterface;

/**
 * The phenotype service e_2 connects to.
 */
public interface b_2 extends IInterface {
}
