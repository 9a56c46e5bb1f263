/*
 * Gathers the running app's identifiers and version details into one immutable value: create reads
 * them from the context, the package manager and the passed app data, then passes them to the
 * constructor along with the given key and build id.
 */
package com.crashlytics.android.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

class AppInfo {
	public final String apiKey;
	public final String buildId;
	public final String installerPackageName;
	public final String packageName;
	public final String versionCode;
	public final String versionName;

	/**
	 * Throws NameNotFoundException if the package manager has no entry for the context's own
	 * package name.
	 */
	public static AppInfo create(Context context, device.util.AppInfo appData,
			String apiKey, String buildId)
			throws PackageManager.NameNotFoundException {
		String packageName = context.getPackageName();
		String installerPackageName = appData.getInstallerPackageName();
		PackageInfo packageInfo = context.getPackageManager()
				.getPackageInfo(packageName, 0);
		// The integer version code is kept as a decimal string, so 42 becomes "42".
		String versionCode = Integer.toString(packageInfo.versionCode);
		String versionName = packageInfo.versionName;
		// A package with no version name is recorded as "0.0", so versionName is never null.
		if (versionName == null)
			versionName = "0.0";
		return new AppInfo(apiKey, buildId, installerPackageName, packageName, versionCode, versionName);
	}

	AppInfo(String apiKey, String buildId, String installerPackageName,
			String packageName, String versionCode, String versionName) {
		this.apiKey = apiKey;
		this.buildId = buildId;
		this.installerPackageName = installerPackageName;
		this.packageName = packageName;
		this.versionCode = versionCode;
		this.versionName = versionName;
	}
}
