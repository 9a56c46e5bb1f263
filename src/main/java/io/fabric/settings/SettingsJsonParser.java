package io.fabric.settings;

import device.util.ByteCountSource;
import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsJsonParser {
    /**
     * Builds a snapshot from parsed JSON. Malformed input surfaces as JSONException.
     */
    SettingsSnapshot parseSettings(ByteCountSource byteCountSource, JSONObject json) throws JSONException;
}
