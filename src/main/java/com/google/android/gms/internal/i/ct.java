package com.google.android.gms.internal.i;

/**
 * Makers of cu suppliers.
 */
public final class ct {
    private ct() {
    }

    /**
     * Asks the delegate once, on the first WN, and keeps what it gave. A second thread waits for the
     * first rather than asking again.
     */
    public static <T> cu<T> do__2(final cu<T> delegate) {
        return new cu<T>() {
            private volatile boolean ready;
            private T value;

            @Override
            public T WN() {
                if (!ready) {
                    synchronized (this) {
                        if (!ready) {
                            value = delegate.WN();
                            ready = true;
                        }
                    }
                }
                return value;
            }
        };
    }

    /** Always the given instance. */
    public static <T> cu<T> ai(final T instance) {
        return new cu<T>() {
            @Override
            public T WN() {
                return instance;
            }
        };
    }
}
