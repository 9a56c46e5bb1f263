// Stand-in for the SDK's retry state (not served): the number of retries so far and the delay before the next.
package io.fabric.sdk.android.services.concurrency.internal;

import com.crashlytics.android.answers.RandomBackoff;

/**
 * Immutable: nextRetryState() gives the state after one more retry, initialRetryState() the state
 * before any.
 */
public class RetryState {
    private final int retryCount;
    private final RandomBackoff backoff;
    private final DefaultRetryPolicy retryPolicy;

    public RetryState(RandomBackoff backoff, DefaultRetryPolicy retryPolicy) {
        this(0, backoff, retryPolicy);
    }

    private RetryState(int retryCount, RandomBackoff backoff, DefaultRetryPolicy retryPolicy) {
        this.retryCount = retryCount;
        this.backoff = backoff;
        this.retryPolicy = retryPolicy;
    }

    /**
     * Milliseconds to wait before the next try; past the policy's retry limit it stops growing.
     */
    public long getRetryDelay() {
        // Capping the count at maxRetries happens only in this stub; Fabric passes the retry count
        // to the backoff as it is.
        return this.backoff.getDelayMillis(Math.min(this.retryCount, this.retryPolicy.maxRetries));
    }

    public RetryState nextRetryState() {
        return new RetryState(this.retryCount + 1, this.backoff, this.retryPolicy);
    }

    public RetryState initialRetryState() {
        return new RetryState(0, this.backoff, this.retryPolicy);
    }
}
