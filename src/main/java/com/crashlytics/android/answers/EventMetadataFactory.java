/*
 * Builds an EventMetadata snapshot from the identifier source and the version strings given at
 * construction. Each createMetadata call reads the identifiers again and draws a new random
 * execution id.
 */
package com.crashlytics.android.answers;

import android.content.Context;

import device.util.AppInfo;
import device.util.DeviceUtils;

import java.util.Map;
import java.util.UUID;

/** Creates EventMetadata describing the current app and device. */
class EventMetadataFactory {
  private final Context context;
  private final AppInfo idManager;
  private final String appVersionCode;
  private final String versionName;

  public EventMetadataFactory(
      Context context, AppInfo idManager, String appVersionCode, String versionName) {
    this.context = context;
    this.idManager = idManager;
    this.appVersionCode = appVersionCode;
    this.versionName = versionName;
  }

  public EventMetadata createMetadata() {
    // A key missing from this map gives null, and that null goes into the metadata unchanged.
    final Map<AppInfo.InfoKey, String> ids = idManager.getDeviceIdentifiers();
    final String appBundleId = idManager.getAppIdentifier();
    final String installationId = idManager.getAppInstallIdentifier();
    final String androidId = ids.get(AppInfo.InfoKey.ANDROID_ID);
    final String advertisingId = ids.get(AppInfo.InfoKey.ANDROID_ADVERTISING_ID);
    final Boolean limitAdTrackingEnabled = idManager.isLimitAdTrackingEnabled();
    // The beta device token is read from the FONT_TOKEN entry of the same map.
    final String betaDeviceToken = ids.get(AppInfo.InfoKey.FONT_TOKEN);
    final String buildId = DeviceUtils.getBuildId(context);
    final String osVersionString = idManager.getOsVersion();
    final String deviceModel = idManager.getModelName();
    // A fresh random UUID on every call rather than one stored in the factory, so successive
    // metadata objects carry different execution ids.
    final String executionId = UUID.randomUUID().toString();

    return new EventMetadata(
        appBundleId,
        executionId,
        installationId,
        androidId,
        advertisingId,
        limitAdTrackingEnabled,
        betaDeviceToken,
        buildId,
        osVersionString,
        deviceModel,
        appVersionCode,
        versionName);
  }
}
