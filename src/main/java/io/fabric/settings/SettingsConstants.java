/*
 * Holds one shared default settings key constant, which is declared null.
 */
package io.fabric.settings;

public class SettingsConstants {
    public static final String DEFAULT_SETTINGS_KEY = null;
}
