// Stand-in for the SDK's exponential backoff (not served): base times power to the number of retries.
package io.fabric.sdk.android.services.concurrency.internal;

public class ExponentialBackoff {
    private final long baseTimeMillis;
    private final int power;

    public ExponentialBackoff(long baseTimeMillis, int power) {
        this.baseTimeMillis = baseTimeMillis;
        this.power = power;
    }

    public long getDelayMillis(int retries) {
        return (long) (this.baseTimeMillis * Math.pow(this.power, retries));
    }
}
