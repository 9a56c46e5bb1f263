package com.crashlytics.android.answers;

import java.util.HashSet;
import java.util.Set;

/**
 * LifecycleSampler will accept or reject events based on a percentage.
 */
class LifecycleSampler implements EventFilter {
    static final Set<SessionEvent.SessionEventType> LIFECYCLE_TYPES = new HashSet<SessionEvent.SessionEventType>() {{
        add(SessionEvent.SessionEventType.START);
        add(SessionEvent.SessionEventType.RESUME);
        add(SessionEvent.SessionEventType.PAUSE);
        add(SessionEvent.SessionEventType.STOP);
    }};

    final int bucketCount;

    /**
     * bucketCount determines the sampling rate. For 1%, use a value of 100.
     */
    public LifecycleSampler(int bucketCount) {
        this.bucketCount = bucketCount;
    }

    @Override
    public boolean accept(SessionEvent sessionEvent) {
        // Non-lifecycle types and events with a beta device token are never accepted.
        boolean isLifecycleEvent = LIFECYCLE_TYPES.contains(sessionEvent.type) && sessionEvent.metadata.betaDeviceToken == null;
        // The same installationId always falls in the same bucket. With bucketCount 100, only
        // hashes whose remainder is 0 return false. A negative hashCode still works because abs
        // only sees the remainder. A bucketCount of 0 throws ArithmeticException.
        boolean bucketIn = (Math.abs(sessionEvent.metadata.installationId.hashCode() % bucketCount) != 0);
        return isLifecycleEvent && bucketIn;
    }
}
