/*
 * Calls onBackground on every registered listener once a five-second delay passes without
 * cancel(). schedule() starts the delay, and cancel() drops the pending check and lets schedule()
 * run again. backgroundTask holds the pending future so both the caller and the executor thread
 * see it.
 */
package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

class BackgroundDetector {

    private final List<Listener> listeners = new ArrayList<>();
    private final ScheduledExecutorService executor;
    /**
     * This is volatile so a setEnabled call on one thread is seen by schedule() on another.
     */
    private volatile boolean enabled = true;
    final AtomicReference<ScheduledFuture<?>> backgroundTask = new AtomicReference<>();
    /**
     * This starts true, so schedule() does nothing until cancel() has been called once.
     */
    boolean scheduled = true;

    public interface Listener {
        void onBackground();
    }

    public BackgroundDetector(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void notifyBackground() {
        for(Listener listener : listeners) {
            listener.onBackground();
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void cancel() {
        scheduled = false;
        // getAndSet(null) takes the pending future atomically, and cancel(false) lets a check that
        // is already running finish.
        ScheduledFuture<?> future = backgroundTask.getAndSet(null);
        if (future != null) {
            future.cancel(false);
        }
    }

    /**
     * Schedules a background check for 5 seconds in the future.
     *
     * Does nothing while disabled or while a check is already scheduled.
     */
    public void schedule() {
        if(enabled && !scheduled) {
            scheduled = true;
            try {
                // The new future is stored only if no other future is pending.
                backgroundTask.compareAndSet(
                        null,
                        executor.schedule(new Runnable() {
            @Override
            public void run() {
                                // The slot is cleared before notifying, so a cancel() during
                                // notification finds nothing to cancel.
                                backgroundTask.set(null);
                                notifyBackground();
            }
        }
                                , 5, TimeUnit.SECONDS));
    } catch (RejectedExecutionException e) {
                // the executor rejected the task; log it instead of crashing
                fabric.core.Fabric.getLogger().warning("Answers", "Failed to schedule background detector", e);
            }
        }
    }
}
