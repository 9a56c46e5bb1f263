// Stand-in for maps-utils' GeoJsonFeature (not served): one feature of a GeoJSON layer, with its properties and point style.
package com.google.maps.android.a;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Map;

/**
 * Properties are kept as strings: a number or boolean as its JSON text ("0", "0.8", "true"), a
 * JSON null as "", and a property the feature does not have is null.
 * getPoint() is its Point (null for other geometries).
 */
public class GeoJsonFeature {
    private final LatLng point;
    private final Map<String, String> properties;
    private GeoJsonPointStyle pointStyle;
    Marker marker;

    GeoJsonFeature(LatLng point, Map<String, String> properties) {
        this.point = point;
        this.properties = properties;
        setStyle(new GeoJsonPointStyle());
    }

    public String getProperty(String key) {
        return properties.get(key);
    }

    public GeoJsonPointStyle getPointStyle() {
        return pointStyle;
    }

    /**
     * A null style fails here with a NullPointerException from setStyle, where maps-utils checks
     * and throws IllegalArgumentException.
     */
    public void setPointStyle(GeoJsonPointStyle style) {
        setStyle(style);
        restyle();
    }

    public LatLng getPoint() {
        return point;
    }

    private void setStyle(GeoJsonPointStyle style) {
        if (pointStyle != null) pointStyle.features.remove(this);
        pointStyle = style;
        style.features.add(this);
    }

    void restyle() {
        if (marker == null) return;
        marker.setIcon(pointStyle.getIcon());
    }
}
