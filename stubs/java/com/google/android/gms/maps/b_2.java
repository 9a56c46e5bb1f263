// Stand-in for the Google Maps SDK's CameraUpdateFactory (not served): makes camera updates.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b_2 {

    private b_2() {
    }

    /** newLatLng: centre on latLng, keeping the zoom. */
    public static CameraUpdate for_(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN);
    }

    /** zoomTo: set the zoom, keeping the target. */
    public static CameraUpdate throws_(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
