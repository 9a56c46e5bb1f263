/*
 * Immutable description of the app, device and installer sent when settings are requested;
 * SettingsController fills it once in initialize.
 */
package io.fabric.settings;

public class SettingsRequest {
    public final int appBuildNumber;
    public final String appIdentifier;
    public final String appName;
    public final String buildId;
    public final String deviceId;
    public final String deviceManufacturer;
    public final String deviceModel;
    public final String installerPackage;
    public final String instanceId;
    public final String osType;
    public final String osVersion;
    public final String sdkVersion;

    /**
     * Every argument binds by position and eleven of the twelve are Strings, so the caller's order
     * alone decides which value lands in which field; appBuildNumber is the only int.
     */
    public SettingsRequest(String appIdentifier, String appName, String osType, String osVersion, String deviceModel, String deviceManufacturer, String deviceId, String buildId, String installerPackage, String instanceId, int appBuildNumber, String sdkVersion) {
        this.appIdentifier = appIdentifier;
        this.appName = appName;
        this.osType = osType;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceId = deviceId;
        this.buildId = buildId;
        this.installerPackage = installerPackage;
        this.instanceId = instanceId;
        this.appBuildNumber = appBuildNumber;
        this.sdkVersion = sdkVersion;
    }
}
