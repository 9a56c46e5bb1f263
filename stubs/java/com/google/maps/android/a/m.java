// Stand-in for maps-utils' GeoJsonPointStyle (not served): how a point feature's marker looks.
package com.google.maps.android.a;

import com.google.android.gms.maps.model.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * A change is passed on at once to the marker of every feature that uses this style while its
 * layer is on the map. Starts with the default icon (null), alpha 1, no title, anchor (0.5, 1).
 * Readable by tests: getIcon(), getAlpha(), getTitle(), getAnchorU(), getAnchorV().
 */
public class m {
    private a_2 icon;
    private float alpha = 1.0f;
    private String title;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    final List<b_2> features = new ArrayList<>();

    public m() {
    }

    /** setIcon */
    public void do__2(a_2 icon) {
        this.icon = icon;
        changed();
    }

    /** setAnchor */
    public void double_(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        changed();
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        changed();
    }

    public void setTitle(String title) {
        this.title = title;
        changed();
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

    private void changed() {
        for (b_2 feature : new ArrayList<>(features)) {
            feature.restyle();
        }
    }
}
