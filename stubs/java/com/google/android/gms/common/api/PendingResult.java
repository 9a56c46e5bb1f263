// Stand-in for Google Play services' PendingResult (not served): the result of a call, once it has come.
package com.google.android.gms.common.api;

/**
 * Empty in this stub; Play services' PendingResult offers await() and setResultCallback().
 */
public interface PendingResult<R extends Result> {
}
