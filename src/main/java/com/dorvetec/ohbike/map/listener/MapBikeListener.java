/*
 * Declares one callback that hands a listener a route's type, its distance and its list of
 * coordinates.
 */
package com.dorvetec.ohbike.map.listener;

import com.dorvetec.ohbike.model.Coordinate;

import java.util.List;

/**
 * Receives the route points the page sends for the selected vehicle.
 */
public interface MapBikeListener {
    void onRoutePoints(int routeType, float distance, List<Coordinate> points);
}
