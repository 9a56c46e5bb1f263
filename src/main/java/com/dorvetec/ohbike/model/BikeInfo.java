/*
 * Holds app and device settings as public mutable fields that other classes read and write
 * directly, plus one static ApiConfig shared by every instance.
 */
package com.dorvetec.ohbike.model;

import java.util.HashMap;
import java.util.Map;

/**
 * App and device information: the app's version name, the device model and the key the page hands
 * over.
 */
public class BikeInfo {
    /**
     * The backend URLs every request is sent to.
     */
    public static ApiConfig apiConfig;

    public String appName = "";
    public String versionName = "";
    public String deviceModel;
    public String appKey;
    public int defaultUserId;
    public int power;
    /**
     * Default route line width and opacity; an alpha of 1.0 draws the route fully opaque.
     */
    public float routeWidth = 18.0f;
    public float routeAlpha = 1.0f;
    public Map<String, String> extras = new HashMap<>();
    /**
     * Vehicle lists are loaded and shown only while this is set.
     */
    public boolean regionEnabled = true;

    public boolean isRegionEnabled() {
        return regionEnabled;
    }
}
