package com.google.android.gms.internal.i;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class oy extends pe {

    private final AtomicReference<Bundle> cmP = new AtomicReference<>();
    /**
     * Set under cmP's lock once a result is stored, so an returns at once without waiting.
     */
    private boolean cga;

    @Override
    public final void strictfp_(Bundle bundle) {
        // The store and the flag share the monitor that an waits on, so a waiter cannot miss the
        // notify.
        synchronized (this.cmP) {
            try {
                this.cmP.set(bundle);
                this.cga = true;
            } finally {
                // This runs in finally so a waiter is still woken if the store throws; notify
                // wakes only one waiter.
                cmP.notify();
            }
        }
    }

    /**
     * Returns null on timeout, on interruption, or when "r" is absent.
     */
    public final String am(long millis) {
      return do__2(an(millis), String.class);
    }

    // Waits up to the given time for a result unless one has already arrived.
    public final Bundle an(long millis) {
        synchronized (this.cmP) {
            if (!this.cga) {
                try {
                    // Waits once, with no loop; a millis of 0 waits without a timeout.
                    this.cmP.wait(millis);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return (Bundle) this.cmP.get();
        }
    }

    // Reads the value stored under "r" as the requested type.
    public static <T> T do__2(Bundle bundle, Class<T> cls) {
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
