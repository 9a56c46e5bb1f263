package com.google.android.gms.maps.a;

import android.os.IInterface;

/**
 * The remote IStreetViewPanoramaFragmentDelegate that ICreator hands out.
 */
public interface IStreetViewPanoramaFragmentDelegate extends IInterface {
}
