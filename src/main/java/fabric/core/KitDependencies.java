/*
 * Wraps one kit's task so that it waits for its dependencies before running and releases the kits
 * that depend on it when it ends. Dependencies must be added before executeOnExecutor, because the
 * submitted task reads the list. The task awaits each dependency in turn, runs the kit, then
 * counts down finished, which is what await on this object waits for.
 */
package fabric.core;

import fabric.core.services.concurrency.KitRequirement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * Runs one kit's task on an executor once every kit it depends on has finished, and lets the kits
 * that depend on it wait for it in turn.
 */
class KitDependencies<Result> implements KitRequirement {

    private final Kit<Result> kit;
    private final List<KitRequirement> dependencies = new ArrayList<KitRequirement>();
    /**
     * Counted down exactly once, in finally, so dependents are released even when this kit fails
     * or is cancelled.
     */
    private final CountDownLatch finished = new CountDownLatch(1);

    KitDependencies(Kit<Result> kit) {
        this.kit = kit;
    }

    void addDependency(KitDependencies dependency) {
        this.dependencies.add(dependency);
    }

    Collection<KitRequirement> getDependencies() {
        return this.dependencies;
    }

    void executeOnExecutor(ExecutorService executor, Void... params) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    for (KitRequirement dependency : dependencies) {
                        // Blocks the pool thread until each dependency has finished, in list
                        // order.
                        dependency.await();
                    }
                    // A disabled kit is cancelled without running its task.
                    if (!kit.isEnabled()) {
                        kit.onCancelled(null);
                        return;
                    }
                    Result result = kit.doInBackground();
                    kit.onPostExecute(result);
                    kit.resultCallback.success(result);
                } catch (Exception e) {
                    kit.resultCallback.onFailure(e);
                } finally {
                    finished.countDown();
                }
            }
        });
    }

    @Override
    public void await() throws InterruptedException {
        this.finished.await();
    }
}
