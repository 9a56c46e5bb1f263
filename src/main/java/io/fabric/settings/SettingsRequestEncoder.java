/*
 * Converts a SettingsRequest into the JSON object sent for settings.
 */
package io.fabric.settings;

import org.json.JSONObject;

public interface SettingsRequestEncoder {
    JSONObject toJson(SettingsRequest settingsRequest);
}
