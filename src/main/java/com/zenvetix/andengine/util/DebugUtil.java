/*
 * Logs debug and info messages under a per-module tag, for example WSW-SCENE for Module.SCENE.
 */
package com.zenvetix.andengine.util;

import android.util.Log;

/**
 * Debug log by module.
 */
public class DebugUtil {
	public enum Module {
		ALL, SCENE, RESOURCE
	}

	public static void d(Module module, String msg) {
		Log.d(WSWLog.TAG + "-" + module, msg);
	}

	public static void i(Module module, String msg) {
		Log.i(WSWLog.TAG + "-" + module, msg);
	}
}
