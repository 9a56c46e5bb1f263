// Stand-in for the Google Maps SDK's Circle (not served): a circle the map keeps in memory.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Made by the map from an f_2 (CircleOptions).
 *
 * Readable by tests: getCenter(), getRadius(), getStrokeColor(), getFillColor(), getStrokeWidth().
 */
public class e_2 {
    private final List<e_2> owner;
    private final LatLng center;
    private final double radius;
    private final int strokeColor;
    private final int fillColor;
    private final float strokeWidth;

    /**
     * Called by the map, which passes the list that holds its circles.
     */
    public e_2(f_2 options, List<e_2> owner) {
        this.owner = owner;
        this.center = options.center;
        this.radius = options.radius;
        this.strokeColor = options.strokeColor;
        this.fillColor = options.fillColor;
        this.strokeWidth = options.strokeWidth;
    }

    /**
     * Takes the circle off its map; does nothing when it is already off.
     */
    public void remove() {
        owner.remove(this);
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
