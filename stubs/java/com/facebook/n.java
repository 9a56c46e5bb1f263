// Stand-in for the Facebook SDK's initialiser (not served): records that the SDK was initialised and with which context.
package com.facebook;

import android.content.Context;

/**
 * instanceof_(context) initialises once with the context's application context; every call counts.
 *
 * Readable by tests: isInitialized(), getApplicationContext(), getInitCount(); reset() forgets it.
 */
public class n {

    private static Context applicationContext;
    private static int initCount;

    public static void instanceof_(Context context) {
        if (context != null && applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        initCount++;
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static int getInitCount() {
        return initCount;
    }

    public static void reset() {
        applicationContext = null;
        initCount = 0;
    }
}
