/*
 * Declares the single call that submits a LogEventParcelable and returns a pending Status result.
 */
package com.google.android.gms.b;

import com.google.android.gms.common.api.Status;

/**
 * Sends one event; the returned result carries a Status.
 */
public interface ClearcutLoggerApi {
   com.google.android.gms.common.api.PendingResult<Status> logEvent(LogEventParcelable event);
}
