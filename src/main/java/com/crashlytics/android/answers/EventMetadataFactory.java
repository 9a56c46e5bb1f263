package com.crashlytics.android.answers;

import android.content.Context;

import io.fabric.sdk.android.services.common.CommonUtils;
import io.fabric.sdk.android.services.common.IdManager;

import java.util.Map;
import java.util.UUID;

/** Creates EventMetadata describing the current app and device. */
class EventMetadataFactory {
  private final Context context;
  private final IdManager idManager;
  private final String appVersionCode;
  private final String versionName;

  /**
   * The version code and name are fixed at construction and reused in every metadata created.
   */
  public EventMetadataFactory(
      Context context, IdManager idManager, String appVersionCode, String versionName) {
    this.context = context;
    this.idManager = idManager;
    this.appVersionCode = appVersionCode;
    this.versionName = versionName;
  }

  public EventMetadata createMetadata() {
    // An identifier missing from this map gives null below, and that null is stored in the
    // metadata.
    final Map<IdManager.DeviceIdentifierType, String> ids = idManager.getDeviceIdentifiers();
    final String appBundleId = idManager.getAppIdentifier();
    final String installationId = idManager.getAppInstallIdentifier();
    final String androidId = ids.get(IdManager.DeviceIdentifierType.ANDROID_ID);
    final String advertisingId = ids.get(IdManager.DeviceIdentifierType.ANDROID_ADVERTISING_ID);
    final Boolean limitAdTrackingEnabled = idManager.isLimitAdTrackingEnabled();
    final String betaDeviceToken = ids.get(IdManager.DeviceIdentifierType.FONT_TOKEN);
    final String buildId = CommonUtils.resolveBuildId(context);
    final String osVersionString = idManager.getOsVersionString();
    final String deviceModel = idManager.getModelName();
    // A new random UUID on each call, so every metadata created gets a distinct executionId.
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
