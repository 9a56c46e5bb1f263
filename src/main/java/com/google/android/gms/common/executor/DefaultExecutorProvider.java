/*
 * Supplies the ExecutorFactory with scheduled executors, each a new one backed by a single worker
 * thread from the standard Executors factory.
 */
package com.google.android.gms.common.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Makes plain single-thread scheduled executors.
 */
public class DefaultExecutorProvider implements ExecutorFactory.ExecutorProvider {
    @Override
    public ScheduledExecutorService newSingleThreadScheduledExecutor() {
        return Executors.newSingleThreadScheduledExecutor();
    }
}
