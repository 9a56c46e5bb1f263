package com.dorvetec.ohbike.model;

import java.util.HashMap;
import java.util.Map;

/**
 * App and device information: imei holds the app's version name, bikeType the device model and
 * appKey the key the page hands over.
 */
public class BikeInfo {
    /**
     * The backend URLs every request is sent to.
     */
    public static ApiConfig callback;

    public String appName = "";
    public String imei = "";
    public String bikeType;
    public String appKey;
    public int defaultUserId;
    public int power;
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
