// Stand-in for maps-utils' GeoJsonPointStyle (not served): how a point feature's marker looks.
package com.google.maps.android.a;

import com.google.android.gms.maps.model.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * A new icon is passed on at once to the marker of every feature that uses this style while its
 * layer is on the map. Starts with the default icon (null). Nothing is drawn, so anchor, alpha
 * and title are taken and not kept.
 */
public class m {
    private a_2 icon;
    final List<b_2> features = new ArrayList<>();

    public m() {
    }

    /** setIcon */
    public void do__2(a_2 icon) {
        this.icon = icon;
        for (b_2 feature : new ArrayList<>(features)) {
            feature.restyle();
        }
    }

    /** setAnchor */
    public void double_(float u, float v) {
    }

    public void setAlpha(float alpha) {
    }

    public void setTitle(String title) {
    }

    public a_2 getIcon() {
        return icon;
    }
}
