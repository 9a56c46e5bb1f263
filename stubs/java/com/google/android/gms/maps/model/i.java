// Stand-in for the Google Maps SDK's Marker (not served): a marker the map keeps in memory.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Made by the map from a j (MarkerOptions). A null icon means the default marker.
 *
 * Readable by tests: getPosition(), getIcon().
 */
public class i {
    private final List<i> owner;
    private LatLng position;
    private a_2 icon;

    /**
     * Called by the map, which passes the list that holds its markers.
     */
    public i(j options, List<i> owner) {
        this.owner = owner;
        this.position = options.position;
    }

    /** setPosition */
    public void if__2(LatLng latLng) {
        this.position = latLng;
    }

    /** setIcon */
    public void do__2(a_2 icon) {
        this.icon = icon;
    }

    /** getPosition */
    public LatLng TF() {
        return position;
    }

    /**
     * Takes the marker off its map; does nothing when it is already off.
     */
    public void remove() {
        owner.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public a_2 getIcon() {
        return icon;
    }
}
