/*
 * Tracks a flag as an empty named file in the kit's files directory: createMarker makes it,
 * isPresent checks it and deleteMarker removes it, and each call resolves the path afresh.
 */
package com.crashlytics.android.core;

import java.io.File;
import java.io.IOException;

class FileMarker {
    private final io.fabric.settings.KitContext filesContext;
    private final String markerFileName;

    public FileMarker(String markerFileName, io.fabric.settings.KitContext filesContext) {
        this.markerFileName = markerFileName;
        this.filesContext = filesContext;
    }

    public boolean createMarker() {
        boolean created = false;
        try {
            // createNewFile returns false when the file already exists, so a repeat call reports
            // false; an IOException is logged and also yields false.
            created = getMarkerFile().createNewFile();
        } catch (IOException e) {
            fabric.core.Fabric.getLogger().error("CrashlyticsCore", "Error creating marker: " + this.markerFileName, e);
        }
        return created;
    }

    public boolean isPresent() {
        return getMarkerFile().exists();
    }

    public boolean deleteMarker() {
        return getMarkerFile().delete();
    }

    private File getMarkerFile() {
        return new File(this.filesContext.getFilesDir(), this.markerFileName);
    }
}
