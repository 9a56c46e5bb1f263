// Stand-in for the Google Maps SDK's CameraPosition (not served): a snapshot of the camera's target and zoom.
package com.google.android.gms.maps.model;

/**
 * target is what the camera looks at and zoom its zoom level.
 */
public final class CameraPosition {
    public final LatLng target;
    /**
     * No tilt or bearing here, unlike the SDK class, which has both.
     */
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
