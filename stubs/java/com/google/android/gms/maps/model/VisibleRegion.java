// Stand-in for the Google Maps SDK's VisibleRegion (not served): the part of the world the map shows.
package com.google.android.gms.maps.model;

/**
 * latLngBounds is the box around the visible area (no tilt or bearing, so the box is the area itself).
 */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    /**
     * The SDK class also has four corner fields such as nearLeft.
     */
    public VisibleRegion(LatLngBounds bounds) {
        this.latLngBounds = bounds;
    }
}
