// Stand-in for the SDK's event file storage settings (not served): the directory an event file manager writes into.
package io.fabric.sdk.android.services.events;

import java.io.File;

public class EventsStorage {
    /**
     * Fabric's EventsStorage is an interface; here it only holds a directory.
     */
    public final File directory;

    public EventsStorage(File directory) {
        this.directory = directory;
    }
}
