package com.crashlytics.android.update;

import android.content.Context;

import device.util.k;
import device.util.p;

/**
 * Sets up an update session from the app context, settings, preferences and event setting passed
 * in.
 */
interface SessionInitializer
{
    void initialize(Context paramContext, Beta paramBeta, p paramAppInfo, c.a.a.a.a.g.f_2 paramSettingsData, ReportWriter paramReportWriter, c.a.a.a.a.f.c_2 paramPreferenceStore, k paramByteCountSource, c.a.a.a.a.e.e_2 paramEventSetting);
}
