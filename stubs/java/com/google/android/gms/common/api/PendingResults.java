// Stand-in for Google Play services' PendingResults (not served): a result that is there at once.
package com.google.android.gms.common.api;

public final class PendingResults {
    private PendingResults() {
    }

    /** Holds the given result; the client is not needed for it. */
    public static <R extends Result> PendingResult<R> immediatePendingResult(final R result, GoogleApiClient apiClient) {
        return new Done<R>(result);
    }

    private static final class Done<R extends Result> implements PendingResult<R> {
        private final R result;

        Done(R result) {
            this.result = result;
        }
    }
}
