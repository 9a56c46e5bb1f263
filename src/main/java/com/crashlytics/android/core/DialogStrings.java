/*
 * Reads the prompt texts from PromptSettings on each call; the settings are the only thing stored.
 */
package com.crashlytics.android.core;

import android.app.Activity;

import io.fabric.settings.PromptSettings;

/**
 * The texts of the crash report prompt, as the settings give them.
 */
class DialogStrings {
    private final PromptSettings settings;

    DialogStrings(Activity activity, PromptSettings settings) {
        this.settings = settings;
    }

    String getTitle() {
        return this.settings.title;
    }

    String getMessage() {
        return this.settings.message;
    }

    String getSendText() {
        return this.settings.sendButtonTitle;
    }

    String getCancelText() {
        return this.settings.cancelButtonTitle;
    }

    String getAlwaysSendText() {
        // Derived from the send title, lowercased with the default locale, so "Send" gives "Always
        // send".
        return "Always " + this.settings.sendButtonTitle.toLowerCase();
    }
}
