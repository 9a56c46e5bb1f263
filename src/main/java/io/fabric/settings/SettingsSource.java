/*
 * Supplies snapshots, either from cache only or according to a CachePolicy.
 */
package io.fabric.settings;

public interface SettingsSource {
    SettingsSnapshot getCachedSettings();

    SettingsSnapshot getSettings(CachePolicy cachePolicy);
}
