/*
 * Turns the service's asynchronous Bundle callback into a blocking read. onBundle stores the
 * bundle and wakes a waiter under result's monitor, getBundle waits for it with a timeout, and
 * getString and getResult pull out the "r" value with a type check. received is never reset, so
 * after the first onBundle every getBundle returns at once with the latest stored value.
 */
package com.google.android.gms.internal.i;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleReceiver extends BundleReceiverStub {

    /**
     * Every read and write of this reference here also happens inside synchronized(result).
     */
    private final AtomicReference<Bundle> result = new AtomicReference<>();
    /**
     * Set under result's lock once a result is stored, so getBundle returns at once without waiting.
     */
    private boolean received;

    @Override
    public final void onBundle(Bundle bundle) {
        // The store and the flag share the monitor that getBundle waits on, so a waiter cannot miss the
        // notify.
        synchronized (this.result) {
            try {
                // A null bundle, as sent by the tasks' onFailure, still counts as received, so a
                // waiter stops with null.
                this.result.set(bundle);
                this.received = true;
            } finally {
                // This runs in finally so a waiter is still woken if the store throws; notify
                // wakes only one waiter.
                result.notify();
            }
        }
    }

    /**
     * Returns null on timeout, on interruption, or when "r" is absent.
     */
    public final String getString(long millis) {
      return getResult(getBundle(millis), String.class);
    }

    // Waits up to the given time for a result unless one has already arrived.
    public final Bundle getBundle(long millis) {
        synchronized (this.result) {
            // The flag is checked before waiting, so a result that arrived first is not missed.
            if (!this.received) {
                try {
                    // Waits once, with no loop; a millis of 0 waits without a timeout.
                    this.result.wait(millis);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            // After a timeout this reads whatever is stored, usually still null. For example,
            // getBundle(5000) with no reply returns null after about five seconds.
            return this.result.get();
        }
    }

    // Reads the value stored under "r" as the requested type.
    public static <T> T getResult(Bundle bundle, Class<T> cls) {
        if (bundle != null) {
            Object value = bundle.get("r");
            if (value != null) {
                try {
                    // On a type mismatch, both class names are logged under "AM" and the exception
                    // is rethrown.
                    return cls.cast(value);
                } catch (ClassCastException e) {
                    String canonicalName = cls.getCanonicalName();
                    String receivedName = value.getClass().getCanonicalName();
                    Log.w("AM", String.format(String.valueOf("Unexpected object type. Expected, Received").concat(": %s, %s"), new Object[]{canonicalName, receivedName}), e);
                    throw e;
                }
            }
        }
        // A null bundle or a missing "r" value gives null.
        return null;
    }
}
