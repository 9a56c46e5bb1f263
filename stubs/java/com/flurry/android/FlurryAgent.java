// Stand-in for the Flurry analytics SDK's FlurryAgent, under the served SDK's member names: keeps the key, user id and the logged events in memory, where the tests and the start runner read them.
package com.flurry.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * new FlurryAgent.Builder().withLogEnabled(logEnabled).build(context, apiKey) keeps the key; the
 * agent counts as initialised only when the key is not empty. Events are kept either way.
 * setUserId(userId) sets the user id; setLocation(lat, lng) is taken and not kept.
 * logEvent(name, params) and logEvent(name) log an event; each logged Event keeps its name, its
 * params (values as text, in the map's order; empty for logEvent(name)) and the user id set at
 * that moment.
 *
 * Readable by tests: isInitialized(), getApiKey(), getEvents() (oldest first), getEventNames();
 * reset() forgets everything.
 */
public class FlurryAgent {

    private static boolean initialized;
    private static String apiKey;
    private static String userId;
    private static final List<Event> events = new ArrayList<>();

    public static class Builder {

        /**
         * The flag is ignored; no log output is switched on.
         */
        public Builder withLogEnabled(boolean logEnabled) {
            return this;
        }

        public void build(Context context, String key) {
            apiKey = key;
            // Initialised means only that a key was given; no key is checked with Flurry.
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

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setLocation(float lat, float lng) {
    }

    public static void logEvent(String eventName, Map<String, String> params) {
        Map<String, String> copy = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                copy.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        // Events stay in memory and are never sent; the real agent uploads them to Flurry's
        // servers.
        events.add(new Event(eventName, Collections.unmodifiableMap(copy), userId));
    }

    public static void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getApiKey() {
        return apiKey;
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
        userId = null;
        events.clear();
    }
}
