// Stand-in for the Google Maps SDK's Polyline (not served): a line the map keeps in memory.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Made by the map from an o (PolylineOptions), with its own copy of the points.
 *
 * Readable by tests: getPoints().
 */
public class n {
    private final List<n> owner;
    private final List<LatLng> points;

    /**
     * Called by the map, which passes the list that holds its polylines.
     */
    public n(o options, List<n> owner) {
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
