/*
 * Hands out one process-wide PackageHelper, built lazily from the first caller's application
 * context, or from the given context when that is null; contexts passed later are ignored.
 */
package com.google.android.gms.common.packages;

import android.content.Context;

public class PackageHelperProvider
{

    private static PackageHelperProvider INSTANCE = new PackageHelperProvider();
    private PackageHelper helper = null;

    private final synchronized PackageHelper getHelperLocked(Context context)
    {
        if(helper == null)
            helper = new PackageHelper(context.getApplicationContext() == null ? context : context.getApplicationContext());
        return helper;
    }

    public static PackageHelper getHelper(Context context)
    {
        return INSTANCE.getHelperLocked(context);
    }

}
