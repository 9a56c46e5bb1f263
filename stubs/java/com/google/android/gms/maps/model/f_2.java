// Stand-in for the Google Maps SDK's CircleOptions (not served): the settings of a new circle.
package com.google.android.gms.maps.model;

public class f_2 {
    LatLng center;
    double radius;
    int strokeColor = 0xff000000;
    int fillColor = 0;
    float strokeWidth = 10.0f;

    /** center */
    public f_2 try_(LatLng center) {
        this.center = center;
        return this;
    }

    /** radius in metres */
    public f_2 else_(double radius) {
        this.radius = radius;
        return this;
    }

    /** strokeColor */
    public f_2 iX(int color) {
        this.strokeColor = color;
        return this;
    }

    /** fillColor */
    public f_2 iY(int color) {
        this.fillColor = color;
        return this;
    }

    /** strokeWidth in pixels */
    public f_2 strictfp_(float width) {
        this.strokeWidth = width;
        return this;
    }
}
