/*
 * Holds six app settings strings, each set once in the constructor; any of them may be null, since
 * the parser passes null for absent keys.
 */
package com.crashlytics.android.update;

class AppSettingsData {
    public final String buildVersion;
    public final String displayVersion;
    public final String instanceIdentifier;
    public final String packageName;
    public final String url;
    public final String versionString;

    /**
     * The argument order differs from the field order: displayVersion comes before buildVersion.
     */
    public AppSettingsData(String url, String versionString, String displayVersion, String buildVersion, String packageName, String instanceIdentifier) {
        this.url = url;
        this.versionString = versionString;
        this.displayVersion = displayVersion;
        this.buildVersion = buildVersion;
        this.packageName = packageName;
        this.instanceIdentifier = instanceIdentifier;
    }
}
