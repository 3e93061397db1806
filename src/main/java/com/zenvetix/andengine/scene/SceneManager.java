package com.zenvetix.andengine.scene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;

/**
 * Switches main scenes through a fresh loading scene and drives the current scene every frame.
 */
public class SceneManager implements IUpdateHandler {
	private final Engine mEngine;
	private final Class<? extends LoadingSceneBase> mLoadingSceneClass;
	private SceneBase mCurrentScene;

	public SceneManager(Engine engine, Class<? extends LoadingSceneBase> loadingSceneClass) {
		mEngine = engine;
		mLoadingSceneClass = loadingSceneClass;
		engine.registerUpdateHandler(this);
	}

	public void transitScene(Class<? extends SceneBase> sceneClass) {
		LoadingSceneBase loader;
		SceneBase next;
		try {
			loader = mLoadingSceneClass.newInstance();
			next = sceneClass.newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot create " + sceneClass.getSimpleName(), e);
		}
		loader.load();
		loader.create(this);
		loader.setNextScene(next);
		stopCurrent();
		show(loader);
	}

	public void onLoadingFinished(SceneBase scene) {
		stopCurrent();
		show(scene);
	}

	private void stopCurrent() {
		if (mCurrentScene != null) {
			if (mCurrentScene.mCurrentChildScene != null) {
				mCurrentScene.mCurrentChildScene.onStop();
			}
			mCurrentScene.onStop();
		}
	}

	private void show(SceneBase scene) {
		mCurrentScene = scene;
		mEngine.setScene(scene.getScene());
		scene.onStart();
	}

	public SceneBase getCurrentScene() {
		return mCurrentScene;
	}

	/** The current main scene decides; false lets the activity handle the key. */
	public boolean onPressBack() {
		return mCurrentScene != null && mCurrentScene.onPressBack();
	}

	public void onEnginePaused() {
		if (mCurrentScene != null) {
			mCurrentScene.onEnginePaused();
		}
	}

	/**
	 * Only the deepest shown scene gets onUpdate; a child that forwards it to its parent keeps the
	 * parent's entities moving too, one that doesn't holds them still.
	 */
	@Override
	public void onUpdate(float secondsElapsed) {
		if (mCurrentScene == null) {
			return;
		}
		SceneBase deepest = mCurrentScene;
		for (SceneBase s = mCurrentScene; s != null; s = s.mCurrentChildScene) {
			s.mUpdated = false;
			deepest = s;
		}
		deepest.onUpdate(secondsElapsed);
		for (SceneBase s = mCurrentScene; s != null && s.mCurrentChildScene != null; s = s.mCurrentChildScene) {
			s.getScene().setChildSceneModalUpdate(!s.mUpdated);
		}
	}

	@Override
	public void reset() {
	}
}
