/*
 * Reports whether the app runs as an instant app and caches the answer for one application
 * context; a different application context throws the cache away and recomputes. On Android O and
 * later it asks the PackageManager, and earlier it probes for a runtime class. The method is
 * synchronized on the class, guarding both static fields.
 */
package com.google.android.gms.common.packages;

import android.content.Context;

import com.google.android.gms.common.util.PlatformVersion;

public class InstantAppChecker {

    private static Context lastContext = null;
    private static Boolean cachedResult = null;

    public static synchronized boolean isInstantApp(Context context)
    {
        Context applicationContext = context.getApplicationContext();
        if(lastContext == null || cachedResult == null || lastContext != applicationContext)
        {
            cachedResult = null;
            if(PlatformVersion.isAtLeastO())
                cachedResult = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
            else
                try
                {
                    // This class only exists inside the Instant Apps runtime
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedResult = Boolean.valueOf(true);
                }
                catch(ClassNotFoundException classnotfoundexception)
                {
                    cachedResult = Boolean.valueOf(false);
                }
            lastContext = applicationContext;
        }
        return cachedResult.booleanValue();
    }

}
