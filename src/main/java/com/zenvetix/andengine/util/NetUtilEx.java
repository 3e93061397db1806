/*
 * Reports whether the active network is connected, using the activity singleton unless a context
 * is given, and can log when offline.
 */
package com.zenvetix.andengine.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * Whether the device has a network connection.
 */
public class NetUtilEx {

	public static boolean isOnline() {
		return isOnline(WSWAndEngineActivity.getInstance());
	}

	/** log: also log when offline. */
	public static boolean isOnline(boolean log) {
		boolean online = isOnline();
		if (log && !online) {
			WSWLog.i("No network connection");
		}
		return online;
	}

	public static boolean isOnline(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network gives null info, which counts as offline.
		return info != null && info.isConnected();
	}
}
