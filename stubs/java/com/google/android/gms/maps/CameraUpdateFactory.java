// Stand-in for the Google Maps SDK's CameraUpdateFactory (not served): makes camera updates.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * The Maps SDK's factory offers many more updates, such as newLatLngZoom.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centre on latLng, keeping the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN);
    }

    /** Set the zoom, keeping the target. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
