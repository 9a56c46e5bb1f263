package com.google.android.gms.maps.a;

import android.os.IInterface;

/**
 * The remote IStreetViewPanoramaFragmentDelegate that ac hands out.
 */
public interface g extends IInterface {
}
