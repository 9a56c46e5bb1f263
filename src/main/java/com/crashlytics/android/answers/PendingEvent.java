package com.crashlytics.android.answers;

import android.os.Bundle;

/**
 * An event name together with its bundle of parameters.
 */
public class PendingEvent {
    private final Bundle bundle;
    private final String name;

    /**
     * The bundle is stored as given, so later changes to it show through getBundle().
     */
    PendingEvent(String name, Bundle bundle) {
        this.name = name;
        this.bundle = bundle;
    }

    public String getName() {
        return name;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
