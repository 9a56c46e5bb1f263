/*
 * The single callback that DelayedAction invokes when its two-second wait ends without being
 * cancelled.
 */
package com.dorvetec.ohbike.session.callback;

public interface SessionCallback {
    void onExpired();
}
