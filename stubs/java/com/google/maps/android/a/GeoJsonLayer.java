// Stand-in for maps-utils' GeoJsonLayer (not served): Point features of a GeoJSON FeatureCollection shown as markers.
package com.google.maps.android.a;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * new GeoJsonLayer(map, geoJson) reads the features (a feature without a Point geometry is kept but never
 * drawn; a malformed one is skipped); addLayerToMap() puts one marker per Point feature on the map, styled
 * by its point style; removeLayerFromMap() takes them off again. Building a layer does not touch the map.
 */
public class GeoJsonLayer {
    private final GoogleMap map;
    private final List<GeoJsonFeature> features = new ArrayList<>();
    private boolean onMap;

    public GeoJsonLayer(GoogleMap map, JSONObject geoJson) {
        this.map = map;
        JSONArray list = geoJson.optJSONArray("features");
        // Only a FeatureCollection's features array is read: a top-level Feature or bare Geometry,
        // which maps-utils parses, gives an empty layer here.
        if (list == null) return;
        for (int k = 0; k < list.length(); k++) {
            JSONObject feature = list.optJSONObject(k);
            if (feature == null) continue;
            features.add(parseFeature(feature));
        }
    }

    public Iterable<GeoJsonFeature> getFeatures() {
        return Collections.unmodifiableList(features);
    }

    public void addLayerToMap() {
        if (onMap) return;
        onMap = true;
        for (GeoJsonFeature feature : features) {
            if (feature.getPoint() == null) continue;
            feature.marker = map.addMarker(new MarkerOptions().position(feature.getPoint()));
            feature.restyle();
        }
    }

    public void removeLayerFromMap() {
        if (!onMap) return;
        onMap = false;
        for (GeoJsonFeature feature : features) {
            if (feature.marker != null) {
                feature.marker.remove();
                feature.marker = null;
            }
        }
    }

    /** The feature drawn by marker, or null when the marker is not this layer's. */
    public GeoJsonFeature getFeature(Marker marker) {
        if (marker == null) return null;
        for (GeoJsonFeature feature : features) {
            if (feature.marker == marker) return feature;
        }
        return null;
    }

    private static GeoJsonFeature parseFeature(JSONObject feature) {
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
        return new GeoJsonFeature(point, properties);
    }
}
