/*
 * Returns the files directory of the kit's Android context, creating it when absent; a failed
 * mkdirs is not reported.
 */
package io.fabric.settings;

import fabric.core.Kit;

import java.io.File;

/**
 * A kit's own files directory, made on first use.
 */
public class KitContext {
    private final Kit kit;

    public KitContext(Kit kit) {
        this.kit = kit;
    }

    public File getFilesDir() {
        File dir = this.kit.getContext().getFilesDir();
        dir.mkdirs();
        return dir;
    }
}
