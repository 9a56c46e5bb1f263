/*
 * Compares the default locale with the first locale of the context's configuration and, only when
 * they differ, applies a copy of that configuration carrying the default locale.
 */
package com.dorvetec.ohbike.support;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the context's resources in the app's current locale.
 */
public class LocaleUtils {

    /**
     * Points the context's resources at Locale.getDefault(), so strings read next are in that
     * language. Nothing changes when they already are.
     */
    public static void applyLocale(Context context) {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = Locale.getDefault();
        // Example: a default of fr_FR against en_US gives the copy fr_FR and updates the
        // resources, while equal locales skip the update. getLocales needs API 24.
        if (!locale.equals(config.getLocales().get(0))) {
            Configuration updated = new Configuration(config);
            updated.setLocale(locale);
            resources.updateConfiguration(updated, resources.getDisplayMetrics());
        }
    }
}
