// Stand-in for the SDK's retry count limit (not served): how many retries are allowed.
package io.fabric.sdk.android.services.concurrency.internal;

public class DefaultRetryPolicy {
    public final int maxRetries;

    public DefaultRetryPolicy(int maxRetries) {
        this.maxRetries = maxRetries;
    }
}
