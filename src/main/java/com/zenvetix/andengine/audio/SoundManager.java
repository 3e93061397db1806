/*
 * Plays short samples through one lazily made SoundPool of up to eight streams and caches each
 * name's sample id. A name seen for the first time is only loaded; the load listener plays it once
 * the sample is ready.
 */
package com.zenvetix.andengine.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.util.WSWLog;

import java.io.IOException;
import java.util.HashMap;

/**
 * Short sounds from assets/sound/NAME.wav, loaded on first use.
 */
public class SoundManager {
	private static SoundPool sPool;
	private static final HashMap<String, Integer> sSounds = new HashMap<String, Integer>();

	public static void play(String name) {
		if (!com.zenvetix.andengine.audio.AudioManager.isEnabled()) {
			return;
		}
		if (sPool == null) {
			sPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
			sPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool pool, int sampleId, int status) {
					// Status 0 is a successful load.
					if (status == 0) {
						pool.play(sampleId, 1, 1, 1, 0, 1);
					}
				}
			});
		}
		Integer id = sSounds.get(name);
		if (id == null) {
			try {
				AssetFileDescriptor fd = WSWAndEngineActivity.getInstance().getAssets().openFd("sound/" + name + ".wav");
				id = sPool.load(fd, 1);
				fd.close();
			} catch (IOException e) {
				WSWLog.i("No sound " + name);
				// Id 0 marks a missing file, so later calls skip it without opening the asset
				// again.
				id = 0;
			}
			sSounds.put(name, id);
			// First use is played by the load listener once the sample is ready.
			return;
		}
		if (id != 0) {
			sPool.play(id, 1, 1, 1, 0, 1);
		}
	}
}
