/*
 * Receives the state string that the launcher reads from the SDK on each change.
 */
package com.dorvetec.ohbike.payment;

public interface StatusCallback {
    void OnStatusCallback(String status);
}
