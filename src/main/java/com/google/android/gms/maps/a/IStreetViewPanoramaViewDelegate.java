package com.google.android.gms.maps.a;

import android.os.IInterface;

/**
 * The remote IStreetViewPanoramaViewDelegate that ICreator hands out.
 */
public interface IStreetViewPanoramaViewDelegate extends IInterface {
}
