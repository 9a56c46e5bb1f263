/*
 * Builds an AppSettingsData from an app settings JSON object by reading six string keys.
 */
package com.crashlytics.android.update;

import org.json.JSONObject;

class AppSettingsJsonParser {
    AppSettingsJsonParser() {
    }

    public AppSettingsData parse(JSONObject appSettingsJson) {
        if (appSettingsJson == null) {
            return null;
        }
        // Using null as the fallback means a missing key leaves its field null rather than empty.
        String url = appSettingsJson.optString("url", null);
        String versionString = appSettingsJson.optString("version_string", null);
        String buildVersion = appSettingsJson.optString("build_version", null);
        String displayVersion = appSettingsJson.optString("display_version", null);
        // The identifier key supplies the package name.
        String packageName = appSettingsJson.optString("identifier", null);
        return new AppSettingsData(url, versionString, displayVersion, buildVersion, packageName, appSettingsJson.optString("instance_identifier", null));
    }
}
