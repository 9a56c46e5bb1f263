// Stand-in for the SDK's roll-over manager interface (not served): whether an events handler is active, and its shutdown.
package io.fabric.sdk.android.services.events;

public interface FileRollOverManager {
    boolean isActive();

    void shutdown();
}
