// Stand-in for the SDK's beta distribution settings (not served): only named as a parameter type.
package io.fabric.sdk.android.services.settings;

/**
 * Empty here; Fabric's holds an update URL and a suspend duration.
 */
public class BetaSettingsData {
}
