// Stand-in for the Google Maps SDK's PolygonOptions (not served): the fill colour and holes of a new polygon.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is drawn, so the stroke width and the outline are taken and not kept.
 */
public class PolygonOptions {
    final List<List<LatLng>> holes = new ArrayList<>();
    int fillColor = 0;

    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    /** strokeWidth in pixels */
    public PolygonOptions strokeWidth(float width) {
        return this;
    }

    /** The outline. */
    public PolygonOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolygonOptions addHole(Iterable<LatLng> points) {
        List<LatLng> hole = new ArrayList<>();
        for (LatLng point : points) {
            hole.add(point);
        }
        holes.add(hole);
        return this;
    }
}
