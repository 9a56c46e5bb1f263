/*
 * Keeps two pieces of state shared across threads; each is set by whichever thread sees the first
 * start.
 */
package com.crashlytics.android.update;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks the app's start: the first activity start seen is the app's, later ones are not.
 */
abstract class BaseActivityListener {
    private final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Zero until trackAppStart runs. It is volatile so that other threads see the stored time.
     */
    volatile long appStartedAt;

    /**
     * True once only, for the first activity start.
     */
    boolean canTrack() {
        // compareAndSet lets exactly one caller win, even when threads race.
        return this.started.compareAndSet(false, true);
    }

    void trackAppStart() {
        this.appStartedAt = System.currentTimeMillis();
    }
}
