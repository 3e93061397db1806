/*
 * Buzzes the device for 100 ms through the system vibrator while enabled; the static switch starts
 * on.
 */
package com.zenvetix.andengine.hardware;

import android.content.Context;
import android.os.Vibrator;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * A short buzz on hits, when vibration is on.
 */
public class VibratorManager {
	public static final long VIBRATE_MS = 100;
	private static boolean sEnabled = true;

	public static void enable(boolean on) {
		sEnabled = on;
	}

	public static void vibrate() {
		if (sEnabled) {
			((Vibrator) WSWAndEngineActivity.getInstance().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VIBRATE_MS);
		}
	}
}
