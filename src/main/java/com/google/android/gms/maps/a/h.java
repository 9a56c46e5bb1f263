package com.google.android.gms.maps.a;

import android.os.IInterface;

/**
 * The remote IStreetViewPanoramaViewDelegate that ac hands out.
 */
public interface h extends IInterface {
}
