/*
 * Serializes a SessionEvent and its device and app metadata into one UTF-8 JSON object; Answers
 * builds the TapEventFileStore with this transform.
 */
package com.crashlytics.android.answers;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Turns a session event into one JSON object, the form events are stored and sent in.
 */
public class EventTransform {
    /**
     * The parameter is typed Object, so anything other than a SessionEvent throws
     * ClassCastException. Any JSONException is rethrown as IOException, which gives callers a
     * single failure type to handle.
     */
    public byte[] toBytes(Object event) throws IOException {
        SessionEvent sessionEvent = (SessionEvent) event;
        EventMetadata metadata = sessionEvent.metadata;
        try {
            // org.json drops a key whose value is null, so a missing metadata field or a null
            // customType is left out of the output rather than written as null.
            JSONObject json = new JSONObject()
                    .put("appBundleId", metadata.appBundleId).put("executionId", metadata.executionId)
                    .put("installationId", metadata.installationId).put("androidId", metadata.androidId)
                    .put("advertisingId", metadata.advertisingId).put("limitAdTrackingEnabled", metadata.limitAdTrackingEnabled)
                    .put("betaDeviceToken", metadata.betaDeviceToken).put("buildId", metadata.buildId)
                    .put("osVersion", metadata.osVersion).put("deviceModel", metadata.deviceModel)
                    .put("appVersionCode", metadata.appVersionCode).put("appVersionName", metadata.appVersionName)
                    .put("timestamp", sessionEvent.timestamp).put("type", sessionEvent.type.toString())
                    .put("customType", sessionEvent.customType).put("predefinedType", sessionEvent.predefinedType);
            // Each optional map is copied into a nested object only when it is present; an empty
            // map still gives an empty object.
            if (sessionEvent.details != null) {
                json.put("details", new JSONObject(sessionEvent.details));
            }
            if (sessionEvent.customAttributes != null) {
                json.put("customAttributes", new JSONObject(sessionEvent.customAttributes));
            }
            if (sessionEvent.predefinedAttributes != null) {
                json.put("predefinedAttributes", new JSONObject(sessionEvent.predefinedAttributes));
            }
            // toString without indentation writes the whole object on a single line.
            return json.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException("Unwritable event " + sessionEvent, e);
        }
    }
}
