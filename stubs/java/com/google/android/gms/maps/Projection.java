// Stand-in for the Google Maps SDK's Projection (not served): what the map showed when it was asked.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.VisibleRegion;

/**
 * A snapshot taken by GoogleMap.getProjection(); later camera moves do not change it.
 */
public final class Projection {
    private final VisibleRegion visibleRegion;

    Projection(VisibleRegion visibleRegion) {
        this.visibleRegion = visibleRegion;
    }

    /**
     * The SDK class also has toScreenLocation and fromScreenLocation.
     */
    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}
