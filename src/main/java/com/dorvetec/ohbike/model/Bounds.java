/*
 * A rectangle given by its edges, with top and bottom as latitudes and left and right as
 * longitudes; its two corner Coordinates are built once, in the constructor.
 */
package com.dorvetec.ohbike.model;

public class Bounds {
    public double top;
    public double left;
    public double right;
    public double bottom;
    public Coordinate northWest;
    public Coordinate southEast;

    public Bounds(double top, double left, double right, double bottom) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
        this.northWest = new Coordinate(top, left);
        this.southEast = new Coordinate(bottom, right);
    }
}
