// Stand-in for the Google Maps SDK's Gap pattern item (not served).
package com.google.android.gms.maps.model;

public final class h extends PatternItem {

    public h(float length) {
        super(length);
    }
}
