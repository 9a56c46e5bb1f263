// Stand-in for the Google Maps SDK's GoogleMap under its real name (not served): keeps the shapes added to a map in memory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.e_2;
import com.google.android.gms.maps.model.f_2;
import com.google.android.gms.maps.model.i;
import com.google.android.gms.maps.model.j;
import com.google.android.gms.maps.model.m;
import com.google.android.gms.maps.model.n;
import com.google.android.gms.maps.model.o;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * MapOverlayHelper names the map by its real name and BikeMapController by the obfuscated c_2,
 * which extends this class, so every shape of either ends up in the same lists here.
 *
 * Readable by tests: getMarkers(), getPolylines(), getPolygons() (copies, in the order the shapes
 * were added; a removed shape or a clear() takes them out).
 */
public class GoogleMap {
    final List<i> markers = new ArrayList<>();
    final List<n> polylines = new ArrayList<>();
    final List<Polygon> polygons = new ArrayList<>();
    final List<e_2> circles = new ArrayList<>();

    GoogleMap() {
    }

    public Polygon addPolygon(PolygonOptions options) {
        return putPolygon(options);
    }

    /**
     * Takes every marker, line, polygon and circle off the map.
     */
    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
        circles.clear();
    }

    Polygon putPolygon(m options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    n putPolyline(o options) {
        n polyline = new n(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    e_2 putCircle(f_2 options) {
        e_2 circle = new e_2(options, circles);
        circles.add(circle);
        return circle;
    }

    i putMarker(j options) {
        i marker = new i(options, markers);
        markers.add(marker);
        return marker;
    }

    public List<i> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public List<n> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }
}
