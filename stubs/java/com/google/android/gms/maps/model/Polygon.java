// Stand-in for the Google Maps SDK's Polygon (not served): a filled area the map keeps in memory.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Made by the map from a PolygonOptions, with its own copy of the holes.
 *
 * Readable by tests: getHoles(), getFillColor().
 */
public class Polygon {
    private final List<List<LatLng>> holes;
    private final int fillColor;

    /**
     * Called by the map.
     */
    public Polygon(PolygonOptions options) {
        // Only holes and fill colour are kept; the SDK Polygon also keeps its outline, with
        // getPoints and remove.
        List<List<LatLng>> holes = new ArrayList<>();
        for (List<LatLng> hole : options.holes) {
            holes.add(Collections.unmodifiableList(new ArrayList<>(hole)));
        }
        this.holes = Collections.unmodifiableList(holes);
        this.fillColor = options.fillColor;
    }

    public List<List<LatLng>> getHoles() {
        return holes;
    }

    public int getFillColor() {
        return fillColor;
    }
}
