// Stand-in for Google Play services' GooglePlayServicesUtil (not served): the Play services package's own Context, when it is installed.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {
    }

    public static Context getRemoteContext(Context context) {
        try {
            return context.createPackageContext(GoogleApiAvailability.PACKAGE, Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
