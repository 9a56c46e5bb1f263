// Stand-in for the Google Maps SDK's PolygonOptions (not served): the fill colour and holes of a new polygon.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is drawn, so the stroke width and the outline are taken and not kept.
 */
public class m {
    final List<List<LatLng>> holes = new ArrayList<>();
    int fillColor = 0;

    /** fillColor */
    public m ja(int color) {
        this.fillColor = color;
        return this;
    }

    /** strokeWidth in pixels */
    public m protected_(float width) {
        return this;
    }

    /** addAll: the outline */
    public m short_(Iterable<LatLng> points) {
        return this;
    }

    /** addHole */
    public m super_(Iterable<LatLng> points) {
        List<LatLng> hole = new ArrayList<>();
        for (LatLng point : points) {
            hole.add(point);
        }
        holes.add(hole);
        return this;
    }
}
