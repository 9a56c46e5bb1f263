// Stand-in for the Flurry analytics SDK's FlurryAgent (not served): keeps the key, user id, location and the logged events in memory.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * new FlurryAgent.Builder().al(logEnabled).build(context, apiKey) keeps the key; the agent counts
 * as initialised only when the key is not empty. Events are kept either way.
 * bx(userId) sets the user id, setLocation(lat, lng) the location. do__3(name, params) and
 * bw(name) (also b_2.bw(name)) log an event; each logged Event keeps its name, its params (values
 * as text, in the map's order; empty for bw) and the user id set at that moment.
 *
 * Readable by tests: isInitialized(), getApiKey(), isLogEnabled(), getUserId(), hasLocation(),
 * getLatitude(), getLongitude(), getEvents() (oldest first), getEventNames(); reset() forgets
 * everything.
 */
public class FlurryAgent {

    private static boolean initialized;
    private static String apiKey;
    private static boolean logEnabled;
    private static String userId;
    private static boolean hasLocation;
    private static float latitude;
    private static float longitude;
    private static final List<Event> events = new ArrayList<>();

    public static class Builder {

        private boolean withLog;

        public Builder al(boolean logEnabled) {
            withLog = logEnabled;
            return this;
        }

        public void build(Context context, String key) {
            apiKey = key;
            logEnabled = withLog;
            initialized = context != null && key != null && !key.trim().isEmpty();
        }
    }

    public static class Event {

        public final String name;
        public final Map<String, String> params;
        public final String userId;

        Event(String name, Map<String, String> params, String userId) {
            this.name = name;
            this.params = params;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return name + (params.isEmpty() ? "" : " " + params);
        }
    }

    public static void bx(String id) {
        userId = id;
    }

    public static void setLocation(float lat, float lng) {
        latitude = lat;
        longitude = lng;
        hasLocation = true;
    }

    public static void do__3(String eventName, Map<String, String> params) {
        Map<String, String> copy = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                copy.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        events.add(new Event(eventName, Collections.unmodifiableMap(copy), userId));
    }

    public static void bw(String eventName) {
        do__3(eventName, null);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static String getUserId() {
        return userId;
    }

    public static boolean hasLocation() {
        return hasLocation;
    }

    public static float getLatitude() {
        return latitude;
    }

    public static float getLongitude() {
        return longitude;
    }

    public static List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public static List<String> getEventNames() {
        List<String> names = new ArrayList<>();
        for (Event event : events) {
            names.add(event.name);
        }
        return names;
    }

    public static void reset() {
        initialized = false;
        apiKey = null;
        logEnabled = false;
        userId = null;
        hasLocation = false;
        latitude = 0;
        longitude = 0;
        events.clear();
    }
}
