/*
 * Immutable bundle of the text and flags for a send prompt: its title, message and button labels,
 * whether a cancel button shows, whether sending happens automatically, and a privacy policy URL.
 */
package io.fabric.settings;

public class PromptSettings {
    public final String cancelButtonTitle;
    public final String message;
    public final String privacyPolicyUrl;
    public final boolean sendAutomatically;
    public final String sendButtonTitle;
    public final boolean showCancelButton;
    public final String title;

    /**
     * Arguments bind by position, and five of them are Strings, so swapping two labels still
     * compiles.
     */
    public PromptSettings(String title, String message, String sendButtonTitle, boolean sendAutomatically, String cancelButtonTitle, boolean showCancelButton, String privacyPolicyUrl) {
        this.title = title;
        this.message = message;
        this.sendButtonTitle = sendButtonTitle;
        this.sendAutomatically = sendAutomatically;
        this.cancelButtonTitle = cancelButtonTitle;
        this.showCancelButton = showCancelButton;
        this.privacyPolicyUrl = privacyPolicyUrl;
    }
}
