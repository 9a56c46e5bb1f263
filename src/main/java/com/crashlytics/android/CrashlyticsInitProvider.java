/*
 * Declares the one-method check that is given a Context and answers whether crash collection runs.
 */
package com.crashlytics.android;

import android.content.Context;

/**
 * Holds the check that tells whether crash collection is on for an app.
 */
public class CrashlyticsInitProvider {
    interface EnabledCheckStrategy {
        boolean isCrashlyticsEnabled(Context context);
    }
}
