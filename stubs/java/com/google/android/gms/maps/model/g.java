// Stand-in for the Google Maps SDK's Dash pattern item (not served).
package com.google.android.gms.maps.model;

public final class g extends PatternItem {

    public g(float length) {
        super(length);
    }
}
