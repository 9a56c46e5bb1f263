/*
 * Wraps Runnable and Callable tasks, returning a task of the same kind.
 */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.Callable;

public interface FlagProvider {
  Runnable wrapRunnable(Runnable runnable);

  <V> Callable<V> wrapCallable(Callable<V> callable);
}
