package com.google.android.gms.maps.a;

import android.os.IInterface;

/**
 * The remote IMapFragmentDelegate that ac hands out.
 */
public interface d_2 extends IInterface {
}
