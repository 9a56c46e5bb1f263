/*
 * Builds the JSON in toJson, opens the connection through the injected factory, writes the body
 * and judges the answer by its status code alone. invoke returns false instead of throwing on I/O
 * or JSON errors, and always disconnects.
 */
package io.fabric.settings;

import device.util.DeviceUtils;
import fabric.core.Fabric;
import fabric.core.Kit;
import fabric.core.KitInfo;
import fabric.core.services.network.HttpRequestFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * Creates the app's record at the server: POSTs the app data as JSON to the URL the settings
 * named. A non-empty host override replaces the URL's scheme and host.
 */
public class CreateAppSpiCall {
    private final Kit kit;
    /**
     * Stored with the host override already applied.
     */
    private final String url;
    private final HttpRequestFactory requestFactory;

    public CreateAppSpiCall(Kit kit, String hostOverride, String url, HttpRequestFactory requestFactory) {
        this.kit = kit;
        this.url = SettingsHttpRequest.overrideHost(hostOverride, url);
        this.requestFactory = requestFactory;
    }

    /**
     * Used for both the request method and the log line.
     */
    String method() {
        return "POST";
    }

    /**
     * True when the server accepted the data (a 2xx answer).
     */
    public boolean invoke(AppRequestData appData) {
        HttpURLConnection connection = null;
        OutputStream out = null;
        try {
            // Built before the connection opens, so a JSON error never opens a connection.
            byte[] body = toJson(appData).toString().getBytes(StandardCharsets.UTF_8);
            connection = this.requestFactory.open(this.url);
            connection.setRequestMethod(method());
            // Must be set before getOutputStream, which otherwise refuses to write a body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("User-Agent", this.kit.getIdentifier() + "/" + this.kit.getVersion());
            out = connection.getOutputStream();
            out.write(body);
            // Closed before the code is read, so the whole body is sent first.
            out.close();
            int code = connection.getResponseCode();
            Fabric.getLogger().debug("Fabric", method() + " app to " + this.url + ": " + code);
            // For example, 201 gives true, while 304 or 500 give false.
            return code >= 200 && code < 300;
        } catch (IOException | JSONException e) {
            Fabric.getLogger().error("Fabric", "Failed to send app data", e);
            return false;
        } finally {
            DeviceUtils.closeQuietly(out);
            // Disconnect runs on success and on failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static JSONObject toJson(AppRequestData appData) throws JSONException {
        JSONArray kits = new JSONArray();
        for (KitInfo kit : appData.sdkKits) {
            kits.put(new JSONObject().put("identifier", kit.getIdentifier()).put("version", kit.getVersion()).put("build_type", kit.getBuildType()));
        }
        // org.json drops a key whose value is null, so null fields are left out of the request
        // instead of being sent as null.
        JSONObject json = new JSONObject().put("api_key", appData.apiKey).put("identifier", appData.appId)
                .put("display_version", appData.displayVersion).put("build_version", appData.buildVersion)
                .put("instance_identifier", appData.instanceIdentifier).put("name", appData.name).put("source", appData.source)
                .put("minimum_sdk_version", appData.minSdkVersion).put("built_sdk_version", appData.builtSdkVersion).put("kits", kits);
        if (appData.icon != null) {
            json.put("icon_hash", appData.icon.hash);
        }
        return json;
    }
}
