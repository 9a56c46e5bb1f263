/*
 * Runs tasks on a shared cached thread pool. It reuses idle threads and creates new ones when
 * needed, so tasks may run at the same time.
 */
package com.dorvetec.ohbike.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {

    private static final ExecutorService singleThreadPool= Executors.newSingleThreadExecutor();
    private static final ExecutorService cachedPool = Executors.newCachedThreadPool();

    public static void runInBackground(Runnable runnable) {
             cachedPool.execute(runnable);
    }
}
