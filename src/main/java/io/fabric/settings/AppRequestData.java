/*
 * An immutable bundle that CreateAppSpiCall turns into JSON, one key per field.
 */
package io.fabric.settings;

import fabric.core.KitInfo;

import java.util.Collection;

/**
 * What the app tells the server when its record is created or updated.
 */
public class AppRequestData {
    public final String apiKey;
    public final String appId;
    public final String displayVersion;
    public final String buildVersion;
    public final String instanceIdentifier;
    public final String name;
    /**
     * Sent as a number under "source".
     */
    public final int source;
    public final String minSdkVersion;
    public final String builtSdkVersion;
    /**
     * Optional: when null, the request carries no icon_hash.
     */
    public final IconRequest icon;
    /**
     * Must not be null, because toJson iterates it; each entry becomes one object in the "kits"
     * array.
     */
    public final Collection<KitInfo> sdkKits;

    public AppRequestData(String apiKey, String appId, String displayVersion, String buildVersion, String instanceIdentifier, String name, int source, String minSdkVersion, String builtSdkVersion, IconRequest icon, Collection<KitInfo> sdkKits) {
        this.apiKey = apiKey;
        this.appId = appId;
        this.displayVersion = displayVersion;
        this.buildVersion = buildVersion;
        this.instanceIdentifier = instanceIdentifier;
        this.name = name;
        this.source = source;
        this.minSdkVersion = minSdkVersion;
        this.builtSdkVersion = builtSdkVersion;
        this.icon = icon;
        this.sdkKits = sdkKits;
    }
}
