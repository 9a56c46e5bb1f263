// Stand-in for the Google Maps SDK's Marker (not served): a marker the map keeps in memory.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Made by the map from a j (MarkerOptions). A null icon means the default marker. The anchor is
 * the point of the icon placed on the position, as fractions of its width and height.
 *
 * Readable by tests: getPosition(), getIcon(), getAlpha(), getTitle(), getAnchorU(), getAnchorV().
 */
public class i {
    private final List<i> owner;
    private LatLng position;
    private a_2 icon;
    private float alpha = 1.0f;
    private String title;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;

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

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
    }

    public LatLng getPosition() {
        return position;
    }

    public a_2 getIcon() {
        return icon;
    }

    public float getAlpha() {
        return alpha;
    }

    public String getTitle() {
        return title;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }
}
