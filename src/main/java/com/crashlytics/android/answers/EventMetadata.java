/*
 * Holds the app and device identifiers attached to session events, set once in the constructor and
 * exposed as final fields. toString joins all twelve values into one name=value string. That
 * string is built on the first call and reused afterwards.
 */
package com.crashlytics.android.answers;

/** An immutable object holding the metadata attached to session events. */
final class EventMetadata {
  public final String appBundleId;
  public final String executionId;
  public final String installationId;
  public final String androidId;
  public final String advertisingId;
  /**
   * Boxed, so it may hold null, which toString prints as null.
   */
  public final Boolean limitAdTrackingEnabled;
  public final String betaDeviceToken;
  public final String buildId;
  public final String osVersion;
  public final String deviceModel;
  public final String appVersionCode;
  public final String appVersionName;

  /**
   * Null until the first toString call; caching holds because every field it reads is final.
   */
  private String cachedToString;

  public EventMetadata(
      String appBundleId,
      String executionId,
      String installationId,
      String androidId,
      String advertisingId,
      Boolean limitAdTrackingEnabled,
      String betaDeviceToken,
      String buildId,
      String osVersion,
      String deviceModel,
      String appVersionCode,
      String appVersionName) {
    this.appBundleId = appBundleId;
    this.executionId = executionId;
    this.installationId = installationId;
    this.androidId = androidId;
    this.advertisingId = advertisingId;
    this.limitAdTrackingEnabled = limitAdTrackingEnabled;
    this.betaDeviceToken = betaDeviceToken;
    this.buildId = buildId;
    this.osVersion = osVersion;
    this.deviceModel = deviceModel;
    this.appVersionCode = appVersionCode;
    this.appVersionName = appVersionName;
  }

  @Override
  public String toString() {
    // A null field is appended as the text null, e.g. a missing advertisingId gives
    // advertisingId=null.
    if (cachedToString == null) {
      StringBuilder builder = new StringBuilder();
      builder
          .append("appBundleId=")
          .append(this.appBundleId)
          .append(", executionId=")
          .append(this.executionId)
          .append(", installationId=")
          .append(this.installationId)
          .append(", androidId=")
          .append(this.androidId)
          .append(", advertisingId=")
          .append(this.advertisingId)
          .append(", limitAdTrackingEnabled=")
          .append(this.limitAdTrackingEnabled)
          .append(", betaDeviceToken=")
          .append(this.betaDeviceToken)
          .append(", buildId=")
          .append(this.buildId)
          .append(", osVersion=")
          .append(this.osVersion)
          .append(", deviceModel=")
          .append(this.deviceModel)
          .append(", appVersionCode=")
          .append(this.appVersionCode)
          .append(", appVersionName=")
          .append(this.appVersionName);
      // Later calls skip the builder and return this same String instance.
      cachedToString = builder.toString();
    }
    return cachedToString;
  }
}
