/*
 * Stores the graphics level in private shared preferences; reading gives 1 when nothing has been
 * saved.
 */
package com.zenvetix.andengine.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the graphics level (1 best ... 3 lowest) across starts.
 */
public class WSWGPUDataRule {
	public static WSWGPUDataRule Instance;

	private static final String PREFS = "wsw_gpu";
	private static final String KEY = "gpu";
	private final SharedPreferences mPrefs;

	public WSWGPUDataRule(Context ctx) {
		mPrefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public int getGPU() {
		return mPrefs.getInt(KEY, 1);
	}

	public void saveGPU(int level) {
		// commit writes synchronously, blocking until the preference file is stored.
		mPrefs.edit().putInt(KEY, level).commit();
	}
}
