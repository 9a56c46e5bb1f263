/*
 * Lazily creates one shared ExecutorProvider on the first request and returns that same instance
 * afterwards; synchronization makes concurrent first calls see a single instance.
 */
package com.google.android.gms.common.executor;

import java.util.concurrent.ScheduledExecutorService;

public class ExecutorFactory {
    public static synchronized ExecutorProvider getProvider() {
        if (provider == null) {
            provider = new DefaultExecutorProvider();
        }
        return provider;
    }

    private static ExecutorProvider provider = null;

    public interface ExecutorProvider
    {
        ScheduledExecutorService newSingleThreadScheduledExecutor();
    }

}
