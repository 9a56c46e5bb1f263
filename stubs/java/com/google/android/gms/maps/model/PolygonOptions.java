// Stand-in for the Google Maps SDK's PolygonOptions under its real name (not served): the same options as m, whose chain keeps this type.
package com.google.android.gms.maps.model;

/**
 * MapOverlayHelper names the options by their real name and BikeMapController by the obfuscated
 * m; being an m, one of these goes to the same map.
 */
public class PolygonOptions extends m {

    @Override
    public PolygonOptions ja(int color) {
        super.ja(color);
        return this;
    }

    @Override
    public PolygonOptions protected_(float width) {
        super.protected_(width);
        return this;
    }

    @Override
    public PolygonOptions short_(Iterable<LatLng> points) {
        super.short_(points);
        return this;
    }

    @Override
    public PolygonOptions super_(Iterable<LatLng> points) {
        super.super_(points);
        return this;
    }
}
