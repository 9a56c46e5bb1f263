// Stand-in for the Google Maps SDK's PolygonOptions (not served): the settings, outline and holes of a new polygon.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class m {
    final List<LatLng> points = new ArrayList<>();
    final List<List<LatLng>> holes = new ArrayList<>();
    int fillColor = 0;
    int strokeColor = 0xff000000;
    float strokeWidth = 10.0f;

    /** fillColor */
    public m ja(int color) {
        this.fillColor = color;
        return this;
    }

    /** strokeWidth in pixels */
    public m protected_(float width) {
        this.strokeWidth = width;
        return this;
    }

    /** addAll: the outline */
    public m short_(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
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

    public List<LatLng> getPoints() {
        return points;
    }

    public List<List<LatLng>> getHoles() {
        return holes;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
