/*
 * Sends the GET for a kit's settings. toJson turns a SettingsRequest into a JSONObject. invoke
 * appends that object's keys to the URL fixed at construction as an encoded query, sets the
 * User-Agent and Accept headers, and parses a 200 body as JSON. Failures come back as null after
 * logging, not as exceptions.
 */
package io.fabric.settings;

import device.util.DeviceUtils;
import fabric.core.Fabric;
import fabric.core.Kit;
import fabric.core.services.network.HttpRequestFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Iterator;

/**
 * Asks the settings server for this app's settings: a GET on the settings URL with the request's
 * fields as query parameters. A non-empty host override replaces the URL's scheme and host.
 */
public class SettingsHttpRequest implements SettingsRequestEncoder {
    private final Kit kit;
    private final String url;
    private final HttpRequestFactory requestFactory;

    public SettingsHttpRequest(Kit kit, String hostOverride, String url, HttpRequestFactory requestFactory) {
        this.kit = kit;
        this.url = overrideHost(hostOverride, url);
        this.requestFactory = requestFactory;
    }

    /**
     * Replaces the leading lowercase scheme, "://" and everything up to the first slash with the
     * override, keeping the path. A URL that does not start that way is returned unchanged.
     */
    static String overrideHost(String hostOverride, String url) {
        return hostOverride == null || hostOverride.isEmpty() ? url : url.replaceFirst("^[a-z]+://[^/]+", hostOverride);
    }

    @Override
    public JSONObject toJson(SettingsRequest request) {
        // In org.json, a put with a null value leaves no key, so unset request fields are absent
        // from the query rather than sent as null.
        JSONObject json = new JSONObject();
        try {
            json.put("app_identifier", request.appIdentifier);
            json.put("app_name", request.appName);
            json.put("os_type", request.osType);
            json.put("os_version", request.osVersion);
            json.put("device_model", request.deviceModel);
            json.put("device_manufacturer", request.deviceManufacturer);
            json.put("device_id", request.deviceId);
            json.put("build_id", request.buildId);
            json.put("installer_package", request.installerPackage);
            json.put("instance_id", request.instanceId);
            json.put("app_build_number", request.appBuildNumber);
            json.put("sdk_version", request.sdkVersion);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /**
     * The server's JSON answer, null on a failed call or a non-200 answer.
     */
    public JSONObject invoke(SettingsRequest request) {
        StringBuilder query = new StringBuilder();
        JSONObject params = toJson(request);
        try {
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // The first parameter starts with ?, the rest with &. Values are the UTF-8 URL
                // encoding of String.valueOf; keys are appended as they are. The kit test expects
                // sdk_version, the last key put, to end the query.
                query.append(query.length() == 0 ? '?' : '&').append(key).append('=').append(URLEncoder.encode(String.valueOf(params.opt(key)), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch only satisfies the checked
            // exception.
            throw new IllegalStateException(e);
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = this.requestFactory.open(this.url + query);
            connection.setRequestProperty("User-Agent", this.kit.getIdentifier() + "/" + this.kit.getVersion());
            connection.setRequestProperty("Accept", "application/json");
            // Any status other than 200 counts as failure, and the body is not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Fabric.getLogger().error("Fabric", "Settings request failed with " + connection.getResponseCode(), null);
                return null;
            }
            in = connection.getInputStream();
            java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Collects the body in 4096-byte chunks and decodes it only once complete, so
            // characters split across chunks stay whole.
            for (int count; (count = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, count);
            }
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            Fabric.getLogger().error("Fabric", "Settings request failed", e);
            return null;
        } finally {
            DeviceUtils.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
