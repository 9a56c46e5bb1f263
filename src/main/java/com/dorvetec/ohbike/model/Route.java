/*
 * Holds one route as an ordered list of map LatLng points.
 */
package com.dorvetec.ohbike.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Route {
    public List<LatLng> path;
}
