package com.zenvetix.andengine.audio;

/**
 * Master switch of music and sound.
 */
public class AudioManager {
	private static boolean sEnabled = true;

	public static void enable(boolean on) {
		sEnabled = on;
		MusicManager.onEnable(on);
	}

	public static boolean isEnabled() {
		return sEnabled;
	}
}
