// Stand-in for the Google Maps SDK's CameraUpdate (not served): a camera change waiting to be applied to a map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * Made by CameraUpdateFactory. A null target or a NaN zoom leaves that part of the camera
 * as it is.
 */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
