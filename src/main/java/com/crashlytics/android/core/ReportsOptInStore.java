package com.crashlytics.android.core;

import android.annotation.SuppressLint;

@SuppressLint({"CommitPrefEdits"})
class ReportsOptInStore
{
    private final c.a.a.a.a.f.c_2 preferences;
    private final Core legacyPreferences;

    public static ReportsOptInStore create(c.a.a.a.a.f.c_2 store, Core prefs)
    {
        return new ReportsOptInStore(store, prefs);
    }

    public ReportsOptInStore(c.a.a.a.a.f.c_2 store, Core prefs)
    {
        preferences = store;
        legacyPreferences = prefs;
    }

    void setAlwaysSendReports(boolean alwaysSend)
    {
        preferences.do__2(preferences.edit().putBoolean("always_send_reports_opt_in", alwaysSend));
    }

    boolean getAlwaysSendReports()
    {
        // One-time migration: copy the opt-in from the legacy store only if the new store lacks
        // it. The marker is written either way, so this block runs at most once.
        if (!preferences.aCf().contains("preferences_migration_complete"))
        {
            c.a.a.a.a.f.c_2 store = new c.a.a.a.a.f.d_2(legacyPreferences);
            boolean needsMigration = !preferences.aCf().contains("always_send_reports_opt_in");
            if (needsMigration && store.aCf().contains("always_send_reports_opt_in"))
            {
                boolean legacyValue = store.aCf().getBoolean("always_send_reports_opt_in", false);
                preferences.do__2(preferences.edit().putBoolean("always_send_reports_opt_in", legacyValue));
            }
            preferences.do__2(preferences.edit().putBoolean("preferences_migration_complete", true));
        }
        // An opt-in that was never set reads as false.
        return preferences.aCf().getBoolean("always_send_reports_opt_in", false);
    }
}
