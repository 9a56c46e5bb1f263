/*
 * Reads Settings.Secure.ANDROID_ID through the context's content resolver on every call; nothing
 * is cached.
 */
package fabric.core.internal.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's Android id, null when the platform has none.
 */
public class DeviceIdentifier {
    public String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
