// Stand-in for maps-utils' GeoJsonLayer (not served): Point features of a GeoJSON FeatureCollection shown as markers.
package com.google.maps.android.a;

import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.i;
import com.google.android.gms.maps.model.j;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * new e_2(map, geoJson) reads the features (a feature without a Point geometry is kept but never
 * drawn; a malformed one is skipped); aup() puts one marker per Point feature on the map, styled
 * by its point style; auq() takes them off again. Building a layer does not touch the map.
 */
public class e_2 {
    private final c_2 map;
    private final List<b_2> features = new ArrayList<>();
    private boolean onMap;

    public e_2(c_2 map, JSONObject geoJson) {
        this.map = map;
        JSONArray list = geoJson.optJSONArray("features");
        if (list == null) return;
        for (int k = 0; k < list.length(); k++) {
            JSONObject feature = list.optJSONObject(k);
            if (feature == null) continue;
            features.add(parseFeature(feature));
        }
    }

    /** getFeatures */
    public Iterable<b_2> auo() {
        return Collections.unmodifiableList(features);
    }

    /** addLayerToMap */
    public void aup() {
        if (onMap) return;
        onMap = true;
        for (b_2 feature : features) {
            if (feature.getPoint() == null) continue;
            feature.marker = map.do__6(new j().byte_(feature.getPoint()));
            feature.restyle();
        }
    }

    /** removeLayerFromMap */
    public void auq() {
        if (!onMap) return;
        onMap = false;
        for (b_2 feature : features) {
            if (feature.marker != null) {
                feature.marker.remove();
                feature.marker = null;
            }
        }
    }

    /** getFeature: the feature drawn by marker, or null when the marker is not this layer's. */
    public b_2 try_(i marker) {
        if (marker == null) return null;
        for (b_2 feature : features) {
            if (feature.marker == marker) return feature;
        }
        return null;
    }

    private static b_2 parseFeature(JSONObject feature) {
        LatLng point = null;
        JSONObject geometry = feature.optJSONObject("geometry");
        if (geometry != null && "Point".equals(geometry.optString("type"))) {
            JSONArray coordinates = geometry.optJSONArray("coordinates");
            if (coordinates != null && coordinates.length() >= 2) {
                // GeoJSON puts longitude first
                point = new LatLng(coordinates.optDouble(1), coordinates.optDouble(0));
            }
        }
        Map<String, String> properties = new HashMap<>();
        JSONObject json = feature.optJSONObject("properties");
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.opt(key);
                properties.put(key, value == null || value == JSONObject.NULL ? "" : value.toString());
            }
        }
        return new b_2(point, properties);
    }
}
