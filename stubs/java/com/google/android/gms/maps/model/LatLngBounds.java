// Stand-in for the Google Maps SDK's LatLngBounds (not served): a box given by its southwest and northeast corners.
package com.google.android.gms.maps.model;

/**
 * coD is the southwest corner and coE the northeast corner, as the callers read them.
 */
public final class LatLngBounds {
    public final LatLng coD;
    public final LatLng coE;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.coD = southwest;
        this.coE = northeast;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLngBounds)) return false;
        LatLngBounds other = (LatLngBounds) o;
        return coD.equals(other.coD) && coE.equals(other.coE);
    }

    @Override
    public int hashCode() {
        return 31 * coD.hashCode() + coE.hashCode();
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + coD + ", northeast=" + coE + "}";
    }
}
