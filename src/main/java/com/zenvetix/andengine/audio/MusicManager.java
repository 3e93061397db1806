/*
 * Plays one looping track at a time. The static name holds the wanted track even while audio is
 * off. The player is created lazily on play and released when the name changes or on stop.
 * onEnable, called from the audio master switch, pauses the player or resumes the remembered
 * track.
 */
package com.zenvetix.andengine.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.util.WSWLog;

import java.io.IOException;

/**
 * One looping music at a time, from assets/music/NAME.wav. While audio is off the last music asked
 * for is remembered and starts when audio comes back on.
 */
public class MusicManager {
	private static String sName;
	private static MediaPlayer sPlayer;

	public static void play(String name) {
		// A new name drops the old player first, so at most one player exists; the same name keeps
		// the player and only resumes it.
		if (!name.equals(sName)) {
			release();
			sName = name;
		}
		// The name is recorded before this check so that onEnable(true) can start the track later.
		if (!AudioManager.isEnabled()) {
			return;
		}
		if (sPlayer == null) {
			sPlayer = create(name);
		}
		// create returns null for a missing file, so nothing plays and the next play call tries
		// again.
		if (sPlayer != null && !sPlayer.isPlaying()) {
			sPlayer.start();
		}
	}

	public static void stop(String name) {
		if (name.equals(sName)) {
			release();
			// Clearing the name keeps onEnable from restarting a stopped track.
			sName = null;
		}
	}

	public static void pause(String name) {
		if (name.equals(sName) && sPlayer != null && sPlayer.isPlaying()) {
			sPlayer.pause();
		}
	}

	static void onEnable(boolean on) {
		if (!on && sPlayer != null && sPlayer.isPlaying()) {
			sPlayer.pause();
		} else if (on && sName != null) {
			play(sName);
		}
	}

	private static MediaPlayer create(String name) {
		try {
			AssetFileDescriptor fd = WSWAndEngineActivity.getInstance().getAssets().openFd("music/" + name + ".wav");
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			player.setLooping(true);
			player.prepare();
			return player;
		} catch (IOException e) {
			WSWLog.i("No music " + name);
			return null;
		}
	}

	private static void release() {
		if (sPlayer != null) {
			sPlayer.release();
			sPlayer = null;
		}
	}
}
