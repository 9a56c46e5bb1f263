package com.google.android.gms.b;

import com.google.android.gms.common.api.Status;

/**
 * Sends one event; the returned result carries a Status.
 */
public interface c_2 {
   com.google.android.gms.common.api.PendingResult<Status> if__2(f_2 event);
}
