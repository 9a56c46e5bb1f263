// Stand-in for the Google Maps SDK's CircleOptions (not served): the settings of a new circle.
package com.google.android.gms.maps.model;

/**
 * Nothing is drawn, so the settings are taken and not kept.
 */
public class CircleOptions {

    public CircleOptions center(LatLng center) {
        return this;
    }

    /** radius in metres */
    public CircleOptions radius(double radius) {
        return this;
    }

    public CircleOptions strokeColor(int color) {
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }

    /** strokeWidth in pixels */
    public CircleOptions strokeWidth(float width) {
        return this;
    }
}
