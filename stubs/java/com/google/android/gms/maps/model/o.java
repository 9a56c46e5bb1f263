// Stand-in for the Google Maps SDK's PolylineOptions (not served): the points of a new polyline.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is drawn, so width and color are taken and not kept.
 */
public class o {
    final List<LatLng> points = new ArrayList<>();

    /** width in pixels */
    public o implements_(float width) {
        return this;
    }

    /** color */
    public o jb(int color) {
        return this;
    }

    /** add one point */
    public o case_(LatLng point) {
        points.add(point);
        return this;
    }

    /** addAll */
    public o throw_(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }
}
