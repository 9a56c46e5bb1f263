/*
 * Stores whether the user chose to always send crash reports. On the first read, it copies any
 * value from the older preferences built from the core instance, then marks the migration done so
 * it never runs again.
 */
package com.crashlytics.android.core;

import android.annotation.SuppressLint;

import io.fabric.sdk.android.services.persistence.PreferenceStore;
import io.fabric.sdk.android.services.persistence.PreferenceStoreImpl;

@SuppressLint({"CommitPrefEdits"})
class ReportsOptInStore
{
    private final PreferenceStore preferences;
    private final CrashlyticsCore legacyPreferences;

    public static ReportsOptInStore create(PreferenceStore store, CrashlyticsCore prefs)
    {
        return new ReportsOptInStore(store, prefs);
    }

    public ReportsOptInStore(PreferenceStore store, CrashlyticsCore prefs)
    {
        preferences = store;
        legacyPreferences = prefs;
    }

    void setAlwaysSendReports(boolean alwaysSend)
    {
        preferences.save(preferences.edit().putBoolean("always_send_reports_opt_in", alwaysSend));
    }

    boolean getAlwaysSendReports()
    {
        if (!preferences.get().contains("preferences_migration_complete"))
        {
            PreferenceStore store = new PreferenceStoreImpl(legacyPreferences);
            // A value already in the new store wins; the legacy value is copied only when the new
            // store lacks the key.
            boolean needsMigration = !preferences.get().contains("always_send_reports_opt_in");
            if (needsMigration && store.get().contains("always_send_reports_opt_in"))
            {
                boolean legacyValue = store.get().getBoolean("always_send_reports_opt_in", false);
                preferences.save(preferences.edit().putBoolean("always_send_reports_opt_in", legacyValue));
            }
            // Set even when nothing was copied, so the legacy store is read at most once.
            preferences.save(preferences.edit().putBoolean("preferences_migration_complete", true));
        }
        // Defaults to false when the key was never set.
        return preferences.get().getBoolean("always_send_reports_opt_in", false);
    }
}
