package com.google.android.gms.maps.a;

import android.os.IInterface;

/**
 * The remote IMapFragmentDelegate that ICreator hands out.
 */
public interface d_2 extends IInterface {
}
