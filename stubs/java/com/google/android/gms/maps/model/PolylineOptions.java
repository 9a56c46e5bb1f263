// Stand-in for the Google Maps SDK's PolylineOptions (not served): the points of a new polyline.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is drawn, so width and color are taken and not kept.
 */
public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();

    /** width in pixels */
    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    /** add one point */
    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }
}
