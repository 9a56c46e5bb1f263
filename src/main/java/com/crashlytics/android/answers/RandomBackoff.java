/*
 * Wraps an ExponentialBackoff and scales each delay it gives by a random factor close to 1.
 */
package com.crashlytics.android.answers;

import io.fabric.sdk.android.services.concurrency.internal.ExponentialBackoff;

import java.util.Random;

/**
 * An exponential backoff whose every delay is moved at random by up to the jitter fraction either
 * way, so that many devices do not retry at the same moment.
 */
public class RandomBackoff {
    private final ExponentialBackoff backoff;
    private final double jitterPercent;
    private final Random random = new Random();

    public RandomBackoff(ExponentialBackoff backoff, double jitterPercent) {
        this.backoff = backoff;
        this.jitterPercent = jitterPercent;
    }

    public long getDelayMillis(int retries) {
        // nextDouble is in [0,1), so the factor lies in [1 - jitter, 1 + jitter). With a jitter of
        // 0.1, a draw of 0.75 gives a factor of 1.05, which turns a 1000 ms delay into 1050 ms.
        double factor = 1 + this.jitterPercent * (2 * this.random.nextDouble() - 1);
        // The cast to long truncates toward zero.
        return (long) (this.backoff.getDelayMillis(retries) * factor);
    }
}
