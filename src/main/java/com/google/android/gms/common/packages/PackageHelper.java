/*
 * Wraps one Context's PackageManager and permission calls, and most methods forward straight to
 * them. Its two checks about callers pick a platform API by Android version.
 */
package com.google.android.gms.common.packages;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Binder;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper
{

    private final Context context;

    public PackageHelper(Context context1)
    {
        context = context1;
    }

    public ApplicationInfo getApplicationInfo(String s, int i) throws android.content.pm.PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getApplicationInfo(s, i);
    }

    public PackageInfo getPackageInfo(String s, int i) throws android.content.pm.PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getPackageInfo(s, i);
    }

    // The flags passed in are ignored; 64 requests the package signatures
    public final PackageInfo getSignaturesPackageInfo(String s, int i, int j) throws android.content.pm.PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getPackageInfo(s, 64);
    }

    public final String[] getPackagesForUid(int i)
    {
        return context.getPackageManager().getPackagesForUid(i);
    }

    public int checkCallingOrSelfPermission(String s)
    {
        return context.checkCallingOrSelfPermission(s);
    }

    public int checkPermission(String s, String s1)
    {
        return context.getPackageManager().checkPermission(s, s1);
    }

    public CharSequence getAppLabel(String s) throws android.content.pm.PackageManager.NameNotFoundException
    {
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(s, 0));
    }

    public boolean isCallerInstantApp()
    {
        // A call from this same process uses the cached InstantAppChecker result; other callers
        // are looked up by name, which is only possible on O and later, so older versions report
        // false.
        if(Binder.getCallingUid() == android.os.Process.myUid())
            return InstantAppChecker.isInstantApp(context);
        if(PlatformVersion.isAtLeastO())
        {
            String s = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            // A null name falls through to false.
            if(s != null)
                return context.getPackageManager().isInstantApp(s);
        }
        return false;
    }

    @TargetApi(19)
    public final boolean isPackageOfUid(int i, String s)
    {
        if(PlatformVersion.isAtLeastKitKat())
        {
            AppOpsManager appopsmanager;
            try
            {
                // checkPackage throws SecurityException when the package does not belong to the
                // uid, which becomes false, and returning normally means it matches.
                appopsmanager = (AppOpsManager)context.getSystemService("appops");
                appopsmanager.checkPackage(i, s);
            }
            catch(SecurityException securityexception)
            {
                return false;
            }
            return true;
        }
        // Before KitKat, ownership is found by scanning the packages that share the uid; a null
        // name or a null list gives false.
        String as[] = context.getPackageManager().getPackagesForUid(i);
        if(s != null && as != null)
        {
            for(int j = 0; j < as.length; j++)
                if(s.equals(as[j]))
                    return true;

        }
        return false;
    }

}
