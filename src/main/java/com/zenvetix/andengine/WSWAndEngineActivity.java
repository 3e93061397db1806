/*
 * Holds the single running activity and its resource manager in static fields so other classes can
 * reach them. When the engine asks for the game, it sets up the stored graphics level, the time
 * manager and a scene manager, then moves to the subclass's first scene. Back presses and engine
 * pauses are passed on to the scene manager.
 */
package com.zenvetix.andengine;

import android.os.Bundle;
import android.view.KeyEvent;

import com.zenvetix.andengine.data.WSWGPUDataRule;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.scene.LoadingSceneBase;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.scene.SceneManager;
import com.zenvetix.andengine.time.TimeManager;

import java.util.Locale;

import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.system.WSWLoadTextureConfig;

/**
 * The game activity of the framework: one instance, its resources and scenes. The subclass names
 * the loading scene and the first scene.
 */
public abstract class WSWAndEngineActivity extends LayoutGameActivity {
	private static WSWAndEngineActivity sInstance;
	private static ResourceManager sResourceManager;
	protected SceneManager mSceneManager;

	public static WSWAndEngineActivity getInstance() {
		return sInstance;
	}

	public static ResourceManager getResourceManager() {
		return sResourceManager;
	}

	/**
	 * Compares only the language code with that of Locale.CHINESE, so every Chinese region variant
	 * counts.
	 */
	public static boolean isLanguageZH() {
		return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
	}

	protected abstract Class<? extends LoadingSceneBase> getLoadingSceneClass();

	protected abstract Class<? extends SceneBase> getFirstSceneClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Both statics are set before super.onCreate so that anything the superclass runs during
		// creation can already reach them.
		sInstance = this;
		sResourceManager = new ResourceManager(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onCreateGame() {
		// The static rule object is created here, so WSWGPUDataRule.Instance stays null until
		// onCreateGame runs. The engine texture config reads the saved level from it on the next
		// line.
		WSWGPUDataRule.Instance = new WSWGPUDataRule(this);
		WSWLoadTextureConfig.initEngineConfig(WSWGPUDataRule.Instance.getGPU());
		TimeManager.init(mEngine);
		// The scene manager needs the engine, so it is built here rather than in onCreate.
		mSceneManager = new SceneManager(mEngine, getLoadingSceneClass());
		mSceneManager.transitScene(getFirstSceneClass());
	}

	public SceneManager getSceneManager() {
		return mSceneManager;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed only when the scene manager reports that it handled it;
		// otherwise the default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && mSceneManager.onPressBack()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPauseGame() {
		mSceneManager.onEnginePaused();
	}
}
