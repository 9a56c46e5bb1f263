// Stand-in for the Google Maps SDK's MarkerOptions (not served): where a new marker goes.
package com.google.android.gms.maps.model;

/**
 * Keeps only the position; the SDK class also has icon, title and more.
 */
public class MarkerOptions {
    LatLng position;

    public MarkerOptions position(LatLng latLng) {
        this.position = latLng;
        return this;
    }
}
