/*
 * Checks PackageHelper and InstantAppChecker against Robolectric's package manager after this
 * app's package is reinstalled with the instant-app private flag. The first test asks a helper
 * only after the flag is set. The second shows that InstantAppChecker keeps its first answer for
 * an application context, so a later flag change is seen only through a different application
 * context.
 */
package com.google.android.gms.common.packages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {
    private static PackageInfo markInstant(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // privateFlags is OR-ed so the package's other private flags stay as they were.
        // installPackage then replaces the shadow's record with this one.
        info.applicationInfo.privateFlags |= ApplicationInfo.PRIVATE_FLAG_INSTANT;
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }

    @Test
    public void answersForThisAppsUidAndInstantState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = markInstant(app);
        PackageHelper helper = PackageHelperProvider.getHelper(app);

        assertTrue(helper.isCallerInstantApp());
        assertTrue(helper.isPackageOfUid(info.applicationInfo.uid, app.getPackageName()));
        // The same uid gives false for a package name that is not this app's.
        assertFalse(helper.isPackageOfUid(info.applicationInfo.uid, "com.example.other"));
    }

    @Test
    public void theInstantAnswerIsKeptPerApplicationContext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(InstantAppChecker.isInstantApp(app));
        markInstant(app);
        // Still false, because the answer from the call made before markInstant is kept for this
        // application context.
        assertFalse(InstantAppChecker.isInstantApp(app));

        // A wrapper whose getApplicationContext returns itself counts as a different application
        // context, so the checker asks again and sees the flag.
        Context otherApplication = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        assertTrue(InstantAppChecker.isInstantApp(otherApplication));
    }
}
