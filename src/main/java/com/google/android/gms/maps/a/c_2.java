package com.google.android.gms.maps.a;

import android.os.IInterface;

/**
 * The remote IMapViewDelegate that ICreator hands out.
 */
public interface c_2 extends IInterface {
}
