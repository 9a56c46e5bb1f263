/*
 * Pairs the app icon's hash with the icon resource id from the application info, for sending with
 * the app's record. build answers null rather than an object with a missing part.
 */
package io.fabric.settings;

import android.content.Context;

/**
 * The app icon as sent with the app's record: its hash and resource id.
 */
public class IconRequest {
    public final String hash;
    public final int iconResourceId;

    IconRequest(String hash, int iconResourceId) {
        this.hash = hash;
        this.iconResourceId = iconResourceId;
    }

    /**
     * Null when the app has no icon or its hash is unknown.
     */
    public static IconRequest build(Context context, String iconHash) {
        int icon = context.getApplicationInfo().icon;
        // A resource id of 0 means the app sets no icon.
        return iconHash == null || icon == 0 ? null : new IconRequest(iconHash, icon);
    }
}
