// Stand-in for the Google Maps SDK's Circle (not served): a circle the map keeps in memory.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Made by the map from an f_2 (CircleOptions).
 */
public class e_2 {
    private final List<e_2> owner;

    /**
     * Called by the map, which passes the list that holds its circles.
     */
    public e_2(f_2 options, List<e_2> owner) {
        this.owner = owner;
    }

    /**
     * Takes the circle off its map; does nothing when it is already off.
     */
    public void remove() {
        owner.remove(this);
    }
}
