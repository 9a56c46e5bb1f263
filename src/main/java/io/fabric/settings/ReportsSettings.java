/*
 * Holds the crash report upload URL from settings, possibly null.
 */
package io.fabric.settings;

/**
 * Where crash reports are sent.
 */
public class ReportsSettings {
    public final String url;

    public ReportsSettings(String url) {
        this.url = url;
    }
}
