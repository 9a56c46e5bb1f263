/*
 * Holds the Status for one logged event; setResult is synchronized because both the service's
 * callback and ClearcutLoggerApiImpl's connection callbacks may set it.
 */
package com.google.android.gms.internal.clearcut;

import com.google.android.gms.common.api.Status;

/**
 * The pending result of one log call: empty until the service, or a failed connection, sets it.
 */
final class ClearcutCallback
implements com.google.android.gms.common.api.PendingResult<Status> {
    private Status status;

    synchronized void setResult(Status status) {
        this.status = status;
    }
}
