/*
 * Static factory class; the private constructor prevents instances.
 */
package com.google.android.gms.internal.i;

/**
 * Makers of Supplier suppliers.
 */
public final class Suppliers {
    private Suppliers() {
    }

    /**
     * Asks the delegate once, on the first get, and keeps what it gave. A second thread waits for the
     * first rather than asking again.
     */
    public static <T> Supplier<T> memoize(final Supplier<T> delegate) {
        return new Supplier<T>() {
            // Because ready is volatile, the write to value made before ready is set is visible to
            // any thread that then reads ready as true.
            private volatile boolean ready;
            private T value;

            @Override
            public T get() {
                if (!ready) {
                    synchronized (this) {
                        if (!ready) {
                            // If delegate.get throws, ready stays false and the next get asks
                            // again. A null result is cached like any other, because the ready
                            // flag, not the value, marks completion.
                            value = delegate.get();
                            ready = true;
                        }
                    }
                }
                return value;
            }
        };
    }

    /** Always the given instance. */
    public static <T> Supplier<T> ofInstance(final T instance) {
        return new Supplier<T>() {
            @Override
            public T get() {
                return instance;
            }
        };
    }
}
