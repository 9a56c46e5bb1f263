// Stand-in for the Google Maps SDK's MarkerOptions (not served): where a new marker goes.
package com.google.android.gms.maps.model;

public class j {
    LatLng position;

    /** position */
    public j byte_(LatLng latLng) {
        this.position = latLng;
        return this;
    }
}
