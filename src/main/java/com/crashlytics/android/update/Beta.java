/*
 * On start, builds the activity start listener from Fabric's lifecycle manager and executor and
 * always reports success; nothing else is set up.
 */
package com.crashlytics.android.update;

import fabric.core.Kit;

/**
 * The beta distribution kit: notes when the app starts, from its first activity start.
 */
public class Beta extends Kit<Boolean> {

    /**
     * Null until doInBackground runs.
     */
    ActivityStartListener startListener;

    @Override
    protected Boolean doInBackground() {
        this.startListener = new ActivityStartListener(getFabric().getActivityLifecycleManager(), getFabric().getExecutorService());
        return true;
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:beta";
    }

    @Override
    public String getVersion() {
        return "2.9.2.24";
    }
}
