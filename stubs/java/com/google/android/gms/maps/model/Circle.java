// Stand-in for the Google Maps SDK's Circle (not served): a circle the map keeps in memory.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Made by the map from a CircleOptions.
 */
public class Circle {
    private final List<Circle> owner;

    /**
     * Called by the map, which passes the list that holds its circles.
     */
    public Circle(CircleOptions options, List<Circle> owner) {
        // The options are dropped; the SDK Circle keeps them and has getters such as getCenter and
        // getRadius.
        this.owner = owner;
    }

    /**
     * Takes the circle off its map; does nothing when it is already off.
     */
    public void remove() {
        owner.remove(this);
    }
}
