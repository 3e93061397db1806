package com.zenvetix.andengine.resource;

/**
 * The framework's side of texture loading: whose resources are registered, and the list the
 * loading scene works through.
 */
public class TextureManager {
	private IResourceListener mResourceListener;
	private final SceneTextureManager mSceneTextureManager = new SceneTextureManager();

	public IResourceListener getResourceListener() {
		return mResourceListener;
	}

	public void setResourceListener(IResourceListener listener) {
		mResourceListener = listener;
	}

	public SceneTextureManager getSceneTextureManager() {
		return mSceneTextureManager;
	}
}
