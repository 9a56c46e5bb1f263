package com.crashlytics.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class CollectionEnabledChecker implements CrashlyticsInitProvider.EnabledCheckStrategy {
  @Override
  public boolean isCrashlyticsEnabled(Context context) {
    // If we fail to load the collection enabled property from the Application metadata, we assume
    // it is enabled.
    boolean result = true;
    try {
      final String packageName = context.getPackageName();
      final PackageManager packageManager = context.getPackageManager();
      final ApplicationInfo applicationInfo =
          packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

      // Missing metadata or a missing key leaves collection enabled, because the key defaults to
      // true. Only an explicit false turns collection off.
      if (applicationInfo.metaData != null
          && !applicationInfo.metaData.getBoolean(
              "firebase_crashlytics_collection_enabled", true)) {
        result = false;
      }
    } catch (PackageManager.NameNotFoundException e) {
      // The application info is unavailable, so collection stays enabled.
    }
    return result;
  }
}
