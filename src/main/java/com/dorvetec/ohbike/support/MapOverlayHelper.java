/*
 * Builds Google Maps overlay options from JSON arrays of {lat, lng} objects. createServiceArea
 * turns the bounds into the service-area polygon and records it in overlayList. For each overlay
 * entry with status 0, it cuts a hole in that polygon, stores the path in pathList and draws a
 * separate filled polygon straight onto the map. Colors arrive as "r,g,b,a" strings read by
 * parseColor, and both coordinate parsers skip elements that fail to parse. The static fields
 * carry state between calls: overlayList keeps growing, while pathList and mapInstance are
 * replaced on every call.
 */
package com.dorvetec.ohbike.support;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.dorvetec.ohbike.model.Route;
import com.dorvetec.scoot.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapOverlayHelper {
    private static final com.google.android.gms.maps.model.Dash dashPattern = new com.google.android.gms.maps.model.Dash(50);
    private static final com.google.android.gms.maps.model.Gap gapPattern = new com.google.android.gms.maps.model.Gap(20);
    private static final List<PatternItem> patternList = Arrays.asList(dashPattern, gapPattern);

    private static GoogleMap mapInstance;

    /**
     * Not cleared by this class; each createServiceArea call appends one Route, so calling it
     * twice with the same bounds leaves two entries.
     */
    public static List<Route> overlayList = new ArrayList<>();
    /**
     * Replaced with a new list on every createServiceArea call, so it holds only the status-0
     * overlay paths from the latest call.
     */
    public static List<List<com.google.android.gms.maps.model.LatLng>> pathList = new ArrayList();

    public static PolygonOptions createServiceArea(Context context, JSONArray bounds, JSONArray overlay, String color, GoogleMap mapInstance) {
        MapOverlayHelper.mapInstance = mapInstance;
        // The same list object serves as the polygon's points and as the Route's path.
        ArrayList boundsPath = MapOverlayHelper.parseLatLngList(bounds);
        PolygonOptions polygonOptions = new PolygonOptions()
                .fillColor(ContextCompat.getColor(context, R.color.transparent))
                .strokeWidth(0)
                .addAll(boundsPath);

        Route route = new Route();
        route.path = boundsPath;
        overlayList.add(route);
        pathList = new ArrayList<>();
        // Without overlays the area keeps its transparent fill and zero stroke, so the returned
        // polygon is invisible.
        if (overlay != null) {
            polygonOptions.fillColor(MapOverlayHelper.parseColor(color));
            int auxV = 0;
            int auxLen = overlay.length();
            while (auxV < auxLen) {
                try {
                    JSONObject overlayRect = overlay.getJSONObject(auxV);
                    // bounds and color are read before the status test, so an entry missing either
                    // key throws even when its status is not 0. The catch below prints the error
                    // and the loop moves on to the next entry.
                    JSONArray overlayRectBounds = overlayRect.getJSONArray("bounds");
                    String overlayBorderColor = overlayRect.getString("color");
                    if (overlayRect.getInt("status") == 0) {
                        List<com.google.android.gms.maps.model.LatLng> polygonLatLnges = MapOverlayHelper.parseLatLngs(overlayRectBounds);
                        // An entry whose bounds yield no valid points adds nothing: no stored
                        // path, no hole and no separate polygon.
                        if (polygonLatLnges.size() > 0){
                            MapOverlayHelper.pathList.add(polygonLatLnges);
                        }

                        if (polygonLatLnges.size() > 0)
                            polygonOptions.addHole(polygonLatLnges);

                            // The separate polygon is added to the map at once, from a second
                            // parse of the same bounds. The hole exists only in the returned
                            // options, which the caller still has to add to the map.
                            if (polygonLatLnges.size() > 0)
                                mapInstance.addPolygon(new PolygonOptions()
                                        .fillColor(MapOverlayHelper.parseColor(overlayBorderColor))
                                        .strokeWidth(0)
                                        .addAll(MapOverlayHelper.parseLatLngList(overlayRectBounds)));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                auxV++;
            }
        }
        return polygonOptions;
    }

    // 解析 "r,g,b,a" 格式的颜色，a 取值 0~1
    public static int parseColor(String hexColor) {
        // Example: "255,0,0,0.5" gives alpha (int)(0.5*255) = 127, so the result is
        // Color.argb(127, 255, 0, 0). Components are truncated, so "12.9" becomes 12. Fewer than
        // four parts, or a non-numeric part, throws an exception that is not caught here.
        String[] hexary = hexColor.split(",");
        int redColor = (int) Double.parseDouble(hexary[0]);
        int greenColor = (int) Double.parseDouble(hexary[1]);
        int blueColor = (int) Double.parseDouble(hexary[2]);
        return Color.argb((int) (Double.parseDouble(hexary[3]) * 255), redColor, greenColor, blueColor);
    }

    public static PolylineOptions createPolyline(Context context, JSONArray path, String hexColor) {
        PolylineOptions polylineOptions = new PolylineOptions();
        // The width of 3 is in pixels. Points that fail to parse are left out of the line rather
        // than failing the call.
        polylineOptions.width(3)
                .color(parseColor(hexColor))
                .addAll(parseLatLngs(path));
        return polylineOptions;
    }

    /**
     * Each element must be an object with numeric lat and lng. A failing element is printed and
     * skipped, so three entries with one missing lng give two points.
     */
    public static List<com.google.android.gms.maps.model.LatLng> parseLatLngs(JSONArray objectsCoord) {
        ArrayList<com.google.android.gms.maps.model.LatLng> path = new ArrayList<>();
        int auxV = 0;
        int auxLen = objectsCoord.length();
        while (auxV < auxLen) {
            try {
                JSONObject coord = objectsCoord.getJSONObject(auxV);
                double lat = coord.getDouble("lat");
                double lng = coord.getDouble("lng");
                path.add(new LatLng(lat, lng));
            } catch (Exception e) {
                e.printStackTrace();
            }
            auxV++;
        }
        return path;
    }

    /**
     * Parses exactly like parseLatLngs but returns a raw ArrayList, which is the form
     * createServiceArea passes to addAll and stores in Route.path.
     */
    public static ArrayList parseLatLngList(JSONArray objectsCoord) {
        ArrayList path = new ArrayList<>();
        int auxV = 0;
        int auxLen = objectsCoord.length();
        while (auxV < auxLen) {
            try {
                JSONObject coord = objectsCoord.getJSONObject(auxV);
                double lat = coord.getDouble("lat");
                double lng = coord.getDouble("lng");
                path.add(new LatLng(lat, lng));
            } catch (Exception e) {
                e.printStackTrace();
            }
            auxV++;
        }
        return path;
    }
}
