/*
 * Supplies two device ids: a random UUID kept in private preferences from its first request on,
 * and the system's ANDROID_ID.
 */
package com.zenvetix.andengine.util;

import android.content.SharedPreferences;
import android.provider.Settings;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.util.UUID;

/**
 * Ids of this device: a token made once per install, and the system's device id.
 */
public class DeviceToken {
	private static final String PREFS = "wsw_device";
	private static final String KEY = "token";

	public static String getDeviceToken() {
		SharedPreferences prefs = WSWAndEngineActivity.getInstance().getSharedPreferences(PREFS, 0);
		String token = prefs.getString(KEY, null);
		// The token is made only when none is stored, so later calls return the same value while
		// the stored preference remains.
		if (token == null) {
			token = UUID.randomUUID().toString();
			prefs.edit().putString(KEY, token).commit();
		}
		return token;
	}

	public static String getDeviceId() {
		return Settings.Secure.getString(WSWAndEngineActivity.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
