// Stand-in for maps-utils' PolyUtil (not served): decodes encoded polylines and tests points against polygons.
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolyUtil {

    private PolyUtil() {
    }

    /**
     * decode: the encoded polyline format (each value is a delta of the one before in 1e-5
     * degrees, zig-zag signed, sent in 5-bit chunks plus 63, latitude then longitude).
     */
    public static List<LatLng> decode(String encoded) {
        List<LatLng> path = new ArrayList<>();
        int[] index = {0};
        long lat = 0;
        long lng = 0;
        while (index[0] < encoded.length()) {
            Long dLat = nextValue(encoded, index);
            Long dLng = dLat == null ? null : nextValue(encoded, index);
            // a value cut short ends the path
            if (dLng == null) break;
            lat += dLat;
            lng += dLng;
            path.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return path;
    }

    private static Long nextValue(String encoded, int[] index) {
        long result = 0;
        int shift = 0;
        int chunk;
        do {
            // maps-utils reads past the end of a cut-short string and throws; here the value comes
            // back as null.
            if (index[0] >= encoded.length()) return null;
            chunk = encoded.charAt(index[0]++) - 63;
            result |= (long) (chunk & 0x1f) << shift;
            shift += 5;
        } while (chunk >= 0x20);
        return (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
    }

    /**
     * containsLocation: whether point lies inside the polygon (closed or not) by ray casting on
     * the plain latitude/longitude plane; geodesic edges are treated as straight. An empty
     * polygon contains nothing.
     */
    public static boolean containsLocation(LatLng point, List<LatLng> polygon, boolean geodesic) {
        // A null point or polygon gives false here, where maps-utils reads both unchecked and
        // throws.
        if (point == null || polygon == null || polygon.size() < 3) return false;
        boolean inside = false;
        double x = point.longitude;
        double y = point.latitude;
        int count = polygon.size();
        for (int a = 0, b = count - 1; a < count; b = a++) {
            double xa = polygon.get(a).longitude;
            double ya = polygon.get(a).latitude;
            double xb = polygon.get(b).longitude;
            double yb = polygon.get(b).latitude;
            if ((ya > y) != (yb > y)) {
                double crossX = xa + (y - ya) * (xb - xa) / (yb - ya);
                if (x < crossX) inside = !inside;
            }
        }
        return inside;
    }
}
