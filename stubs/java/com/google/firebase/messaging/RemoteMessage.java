// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served): one push message's data entries.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * new RemoteMessage(data) or new RemoteMessage.Builder().addData(key, value).build(); getData()
 * gives an unmodifiable copy of the entries in insertion order (empty, never null).
 */
public class RemoteMessage {

    private final Map<String, String> data;

    /**
     * Takes a map of entries, where FCM's public constructor takes a Bundle; a null map gives
     * empty data here.
     */
    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(data == null
                ? new LinkedHashMap<String, String>() : new LinkedHashMap<>(data));
    }

    public Map<String, String> getData() {
        return data;
    }

    public static class Builder {

        private final Map<String, String> data = new LinkedHashMap<>();

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(data);
        }
    }
}
