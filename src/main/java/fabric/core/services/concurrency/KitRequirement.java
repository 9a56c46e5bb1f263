/*
 * await blocks until the requirement is met or the waiting thread is interrupted.
 */
package fabric.core.services.concurrency;

/**
 * Something a kit's task waits for before it runs.
 */
public interface KitRequirement {
    void await() throws InterruptedException;
}
