// Stand-in for the Google Maps SDK's Polyline (not served): a line the map keeps in memory.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Made by the map from a PolylineOptions, with its own copy of the points.
 *
 * Readable by tests: getPoints().
 */
public class Polyline {
    private final List<Polyline> owner;
    private final List<LatLng> points;

    /**
     * Called by the map, which passes the list that holds its polylines.
     */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        this.points = Collections.unmodifiableList(new ArrayList<>(options.points));
    }

    /**
     * Takes the line off its map; does nothing when it is already off.
     */
    public void remove() {
        owner.remove(this);
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
