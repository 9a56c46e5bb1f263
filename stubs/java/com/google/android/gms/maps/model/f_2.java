// Stand-in for the Google Maps SDK's CircleOptions (not served): the settings of a new circle.
package com.google.android.gms.maps.model;

/**
 * Nothing is drawn, so the settings are taken and not kept.
 */
public class f_2 {

    /** center */
    public f_2 try_(LatLng center) {
        return this;
    }

    /** radius in metres */
    public f_2 else_(double radius) {
        return this;
    }

    /** strokeColor */
    public f_2 iX(int color) {
        return this;
    }

    /** fillColor */
    public f_2 iY(int color) {
        return this;
    }

    /** strokeWidth in pixels */
    public f_2 strictfp_(float width) {
        return this;
    }
}
