// Stand-in for the Google Maps SDK's PolylineOptions (not served): the settings and points of a new polyline.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class o {
    final List<LatLng> points = new ArrayList<>();
    float width = 10.0f;
    int color = 0xff000000;

    /** width in pixels */
    public o implements_(float width) {
        this.width = width;
        return this;
    }

    /** color */
    public o jb(int color) {
        this.color = color;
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

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
