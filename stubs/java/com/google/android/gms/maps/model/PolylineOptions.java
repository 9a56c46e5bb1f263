// Stand-in for the Google Maps SDK's PolylineOptions under its real name (not served): the same options as o, whose chain keeps this type.
package com.google.android.gms.maps.model;

/**
 * MapOverlayHelper names the options by their real name and BikeMapController by the obfuscated
 * o; being an o, one of these goes to the same map.
 */
public class PolylineOptions extends o {

    @Override
    public PolylineOptions implements_(float width) {
        super.implements_(width);
        return this;
    }

    @Override
    public PolylineOptions jb(int color) {
        super.jb(color);
        return this;
    }

    @Override
    public PolylineOptions case_(LatLng point) {
        super.case_(point);
        return this;
    }

    @Override
    public PolylineOptions throw_(Iterable<LatLng> points) {
        super.throw_(points);
        return this;
    }
}
