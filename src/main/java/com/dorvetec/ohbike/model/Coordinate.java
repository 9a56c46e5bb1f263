/*
 * A mutable latitude and longitude pair, in that constructor order, used for map positions.
 */
package com.dorvetec.ohbike.model;

public class Coordinate {

    public double latitude;
    public double longitude;

    public Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
