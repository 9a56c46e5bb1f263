// Stand-in for Play services' direct-boot check (not served): whether the device user has unlocked credential storage.
package com.google.android.gms.internal.d;

import android.content.Context;
import android.os.UserManager;

public final class DirectBootUtils {
    private DirectBootUtils() {
    }

    public static boolean isUserUnlocked(Context context) {
        UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return userManager == null || userManager.isUserUnlocked();
    }
}
