/*
 * Immutable; the fields are final and read directly.
 */
package io.fabric.settings;

/**
 * The app's record at the settings server: its status ("new", "configured" or other), where to
 * create or update it, and whether the server asks for an update.
 */
public class AppSettings {
    public final String status;
    public final String url;
    public final boolean updateRequired;

    public AppSettings(String status, String url, boolean updateRequired) {
        this.status = status;
        this.url = url;
        this.updateRequired = updateRequired;
    }
}
