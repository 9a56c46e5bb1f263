package io.fabric.settings;

import fabric.core.KitInfo;

import java.util.Collection;

/**
 * What the app tells the server when its record is created or updated.
 */
public class d_2 {
    public final String apiKey;
    public final String appId;
    public final String displayVersion;
    public final String buildVersion;
    public final String instanceIdentifier;
    public final String name;
    public final int source;
    public final String minSdkVersion;
    public final String builtSdkVersion;
    public final n icon;
    public final Collection<KitInfo> sdkKits;

    public d_2(String apiKey, String appId, String displayVersion, String buildVersion, String instanceIdentifier, String name, int source, String minSdkVersion, String builtSdkVersion, n icon, Collection<KitInfo> sdkKits) {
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
