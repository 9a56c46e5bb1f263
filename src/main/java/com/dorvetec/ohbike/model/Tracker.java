/*
 * Log entry fields, plus sessionId: a random UUID with its dashes removed, created once when the
 * class loads.
 */
package com.dorvetec.ohbike.model;

import java.util.UUID;

public class Tracker {
    public String content;
    public String label;
    public String time;
    public Coordinate lastLocation;
    public static final String sessionId = UUID.randomUUID().toString().replace("-","");
}
