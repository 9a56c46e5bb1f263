/*
 * Implements FlagProvider as an identity: each wrap method returns the very Runnable or Callable
 * passed in, so nothing is added around the work, and a null argument comes back as null.
 */
package com.google.android.gms.internal.i;

import com.google.android.gms.internal.measurement.FlagProvider;

import java.util.concurrent.Callable;

/**
 * The flag provider used while no flag service is bound: work runs as given, unwrapped.
 */
final class PassThroughFlagProvider implements FlagProvider {
    @Override
    public final Runnable wrapRunnable(Runnable runnable) {
        return runnable;
    }

    @Override
    public final <V> Callable<V> wrapCallable(Callable<V> callable) {
        return callable;
    }
}
