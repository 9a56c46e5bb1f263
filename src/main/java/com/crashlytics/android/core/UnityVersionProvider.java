/*
 * Supplies, as its id, a version string read from the manifest metadata of the given package.
 */
package com.crashlytics.android.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

class UnityVersionProvider implements Identifiable {
	private final Context context;
	private final String packageName;

	public UnityVersionProvider(Context context, String packageName) {
		this.context = context;
		this.packageName = packageName;
	}

	@Override
	public String getId() {
		PackageManager packageManager = this.context.getPackageManager();
		String version = null;
		try {
			// Without GET_META_DATA, metaData is not filled in.
			Bundle metaData = packageManager.getApplicationInfo(
					this.packageName, PackageManager.GET_META_DATA).metaData;
			if (metaData != null)
				version = metaData.getString("io.fabric.unity.crashlytics.version");
		} catch (Exception e) {
			// Any failure, such as an unknown package name, returns null, just as missing metadata
			// or a missing key does.
			version = null;
		}
		return version;
	}
}
