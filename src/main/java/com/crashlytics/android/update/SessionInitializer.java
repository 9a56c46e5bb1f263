package com.crashlytics.android.update;

import android.content.Context;

import device.util.AppInfo;
import device.util.CurrentTimeProvider;

/**
 * Sets up an update session from the app context, settings, build properties, preferences, clock
 * and request factory passed in.
 */
interface SessionInitializer
{
    void initialize(Context context, Beta beta, AppInfo appInfo, io.fabric.sdk.android.services.settings.BetaSettingsData betaSettings, BuildProperties buildProperties, io.fabric.sdk.android.services.persistence.PreferenceStore preferenceStore, CurrentTimeProvider currentTimeProvider, fabric.core.services.network.HttpRequestFactory requestFactory);
}
