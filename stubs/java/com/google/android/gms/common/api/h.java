// Stand-in for Google Play services' PendingResults (not served): a result that is there at once.
package com.google.android.gms.common.api;

public final class h {
    private h() {
    }

    /** immediatePendingResult: holds the given result; the client is not needed for it. */
    public static <R extends k> g<R> do__2(final R result, f_2 apiClient) {
        return new Done<R>(result);
    }

    private static final class Done<R extends k> implements g<R> {
        private final R result;

        Done(R result) {
            this.result = result;
        }
    }
}
