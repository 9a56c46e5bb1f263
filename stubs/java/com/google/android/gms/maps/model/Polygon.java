// Stand-in for the Google Maps SDK's Polygon (not served): a filled area the map keeps in memory.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Made by the map from an m (PolygonOptions), with its own copy of the outline and holes.
 *
 * Readable by tests: getPoints(), getHoles(), getFillColor(), getStrokeColor(), getStrokeWidth().
 */
public class Polygon {
    private final List<Polygon> owner;
    private final List<LatLng> points;
    private final List<List<LatLng>> holes;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;

    /**
     * Called by the map, which passes the list that holds its polygons.
     */
    public Polygon(m options, List<Polygon> owner) {
        this.owner = owner;
        this.points = Collections.unmodifiableList(new ArrayList<>(options.points));
        List<List<LatLng>> holes = new ArrayList<>();
        for (List<LatLng> hole : options.holes) {
            holes.add(Collections.unmodifiableList(new ArrayList<>(hole)));
        }
        this.holes = Collections.unmodifiableList(holes);
        this.fillColor = options.fillColor;
        this.strokeColor = options.strokeColor;
        this.strokeWidth = options.strokeWidth;
    }

    /**
     * Takes the polygon off its map; does nothing when it is already off.
     */
    public void remove() {
        owner.remove(this);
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

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }
}
