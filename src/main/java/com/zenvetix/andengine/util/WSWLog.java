/*
 * Info logs go under the fixed tag and errors under the caller's; String.valueOf turns a null
 * message into "null".
 */
package com.zenvetix.andengine.util;

import android.util.Log;

/**
 * The framework's log, under one tag.
 */
public class WSWLog {
	public static final String TAG = "WSW";

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
