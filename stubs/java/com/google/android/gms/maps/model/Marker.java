// Stand-in for the Google Maps SDK's Marker (not served): a marker the map keeps in memory.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Made by the map from a MarkerOptions. A null icon means the default marker.
 *
 * Readable by tests: getPosition(), getIcon().
 */
public class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private BitmapDescriptor icon;

    /**
     * Called by the map, which passes the list that holds its markers.
     */
    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        this.position = options.position;
    }

    public void setPosition(LatLng latLng) {
        this.position = latLng;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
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

    /**
     * The SDK Marker has no getIcon; this getter exists for tests.
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
