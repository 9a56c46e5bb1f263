/*
 * A fixed-size pool with one thread more than the number of available processors.
 */
package fabric.core.services.concurrency;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The executor kits run on. Tasks start in the order they were submitted, so a kit submitted after
 * the kits it waits for never holds a thread they need.
 */
public class ThreadPools extends ThreadPoolExecutor {

    private ThreadPools(int threads) {
        // Core and maximum sizes are equal and the queue is unbounded, so submits are never
        // rejected and extra tasks wait in the queue; on 4 processors there are 5 threads.
        super(threads, threads, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Idle threads, core ones included, end after one second and are made again on demand.
        allowCoreThreadTimeOut(true);
    }

    public static ThreadPools create() {
        return new ThreadPools(Runtime.getRuntime().availableProcessors() + 1);
    }
}
