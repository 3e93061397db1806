/*
 * Reads the app's versionCode from the package manager.
 */
package com.zenvetix.andengine.util;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * The installed version of the app.
 */
public class VersionHelper {

	public static int getVersionCode() {
		WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}
}
