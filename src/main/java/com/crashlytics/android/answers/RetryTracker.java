package com.crashlytics.android.answers;

class RetryTracker {
    private io.fabric.sdk.android.services.concurrency.internal.RetryState retryState;
    long lastAttemptTime;

    public RetryTracker(io.fabric.sdk.android.services.concurrency.internal.RetryState retryState) {
        if(retryState == null) {
            throw new NullPointerException("retryState must not be null");
        }

        this.retryState = retryState;
    }

    /**
     * Checks if at least the backoff time period has passed since the last attempt's time stamp.
     * @return true if it is time to retry, false otherwise
     */
    public boolean isTimeToRetry(long now) {
        // With getRetryDelay() at 5 this is 5,000,000, so now and lastAttemptTime use units a
        // million times finer than getRetryDelay().
        long retryTotalTime = retryState.getRetryDelay() * 1000L * 1000L;
        return ((now - lastAttemptTime) >= retryTotalTime);
    }

    public void recordAttempt(long now) {
        lastAttemptTime = now;
        // Each attempt moves to the state nextRetryState() returns.
        retryState = retryState.nextRetryState();
    }

    public void reset() {
        // With lastAttemptTime at 0, the next check passes once now reaches the backoff.
        lastAttemptTime = 0;
        retryState = retryState.initialRetryState();
    }
}
