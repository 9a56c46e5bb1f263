/*
 * Turns a settings JSON object into a SettingsSnapshot, given a time provider.
 */
package io.fabric.settings;

import device.util.CurrentTimeProvider;
import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsJsonParser {
    SettingsSnapshot parseSettings(CurrentTimeProvider currentTimeProvider, JSONObject json) throws JSONException;
}
