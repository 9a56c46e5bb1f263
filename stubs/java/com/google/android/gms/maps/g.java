// Stand-in for the Google Maps SDK's Projection (not served): what the map showed when it was asked.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.s;

/**
 * A snapshot taken by c_2.ZK(); later camera moves do not change it.
 */
public final class g {
    private final s visibleRegion;

    g(s visibleRegion) {
        this.visibleRegion = visibleRegion;
    }

    /** getVisibleRegion */
    public s ZR() {
        return visibleRegion;
    }
}
