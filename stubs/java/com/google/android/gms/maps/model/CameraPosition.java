// Stand-in for the Google Maps SDK's CameraPosition (not served): a snapshot of the camera's target and zoom.
package com.google.android.gms.maps.model;

/**
 * cop is the target the camera looks at and coq its zoom level.
 */
public final class CameraPosition {
    public final LatLng cop;
    public final float coq;

    public CameraPosition(LatLng target, float zoom) {
        this.cop = target;
        this.coq = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + cop + ", zoom=" + coq + "}";
    }
}
