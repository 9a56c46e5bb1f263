// Stand-in for maps-utils' GeoJsonPointStyle (not served): how a point feature's marker looks.
package com.google.maps.android.a;

import com.google.android.gms.maps.model.BitmapDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * A new icon is passed on at once to the marker of every feature that uses this style while its
 * layer is on the map. Starts with the default icon (null). Nothing is drawn, so anchor, alpha
 * and title are taken and not kept.
 */
public class GeoJsonPointStyle {
    private BitmapDescriptor icon;
    final List<GeoJsonFeature> features = new ArrayList<>();

    public GeoJsonPointStyle() {
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        for (GeoJsonFeature feature : new ArrayList<>(features)) {
            feature.restyle();
        }
    }

    public void setAnchor(float u, float v) {
    }

    public void setAlpha(float alpha) {
    }

    public void setTitle(String title) {
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
