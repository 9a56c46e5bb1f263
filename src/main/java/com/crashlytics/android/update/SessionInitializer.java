package com.crashlytics.android.update;

import android.content.Context;

import device.util.AppInfo;
import device.util.CurrentTimeProvider;

/**
 * Sets up an update session from the app context, settings, preferences and event setting passed
 * in.
 */
interface SessionInitializer
{
    void initialize(Context paramContext, Beta paramBeta, AppInfo paramAppInfo, c.a.a.a.a.g.f_2 paramSettingsData, ReportWriter paramReportWriter, io.fabric.sdk.android.services.persistence.PreferenceStore paramPreferenceStore, CurrentTimeProvider paramCurrentTimeProvider, fabric.core.services.network.HttpRequestFactory paramRequestFactory);
}
