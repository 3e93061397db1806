package com.zenvetix.andengine.scene;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.EntityManager;
import com.zenvetix.andengine.resource.IResourceListener;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.resource.SceneTextureManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;

/**
 * A screen of the game. Its layout (assets/layout/CLASS.json, else that of the nearest superclass)
 * names the atlases ("textures"), fonts and entities it uses. Child scenes are shown over it by
 * simple class name, one at a time.
 */
public abstract class SceneBase implements IOnSceneTouchListener, IResourceListener {
	public boolean isMultipleStepLoading = true;
	protected SceneManager mSceneManager;
	protected SceneBase mCurrentChildScene;
	protected EntityManager mEntityManager = new EntityManager(this);

	private final Scene mScene = new Scene();
	private SceneBase mParent;
	private final HashMap<String, SceneBase> mChildScenes = new HashMap<String, SceneBase>();
	private final ArrayList<String> mLoadedTextures = new ArrayList<String>();
	private JsonObject mLayout;
	/** Set when this scene's onUpdate ran in the current frame. */
	boolean mUpdated;

	public SceneBase() {
		this(true);
	}

	public SceneBase(boolean isMultipleStepLoading) {
		this.isMultipleStepLoading = isMultipleStepLoading;
		mScene.setOnSceneTouchListener(this);
	}

	/** Registers the scene's atlases and fonts for loading; may run again after a release. */
	public void load() {
		ResourceManager rm = WSWAndEngineActivity.getResourceManager();
		rm.getTextureManager().setResourceListener(this);
		SceneTextureManager stm = rm.getTextureManager().getSceneTextureManager();
		stm.clear();
		mLayout = readLayout(getClass());
		onPackedTextureLoad();
		onPackedTextureLoad(names("textures"));
		onBuildableTextureAtlasLoad();
		for (String font : names("fonts")) {
			stm.addFont(rm.getFont(this, font));
		}
		onLoad();
		ResourceManager.totalTextureAtlasToLoad = stm.getTextureCount();
		ResourceManager.totalFontToLoad = stm.getFontCount() > 0 ? 1 : 0;
	}

	private static JsonObject readLayout(Class<?> type) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			JsonObject layout = WSWAndEngineActivity.getResourceManager().readJson("layout/" + c.getSimpleName() + ".json");
			if (layout != null) {
				return layout;
			}
		}
		return new JsonObject();
	}

	private ArrayList<String> names(String key) {
		ArrayList<String> names = new ArrayList<String>();
		if (mLayout.has(key)) {
			for (JsonElement e : mLayout.getAsJsonArray(key)) {
				names.add(e.getAsString());
			}
		}
		return names;
	}

	/** Builds the layout's entities. */
	public void create(SceneManager sceneManager) {
		mSceneManager = sceneManager;
		if (mLayout.has("entities")) {
			mEntityManager.createAll(mLayout.getAsJsonArray("entities"));
		}
	}

	public void clearLoadedPackedTextures() {
		mLoadedTextures.clear();
	}

	protected void onLoad() {
	}

	protected void onPackedTextureLoad() {
	}

	/** Loads the named atlases (once per scene) and queues them for the loading scene. */
	protected void onPackedTextureLoad(ArrayList<String> ids) {
		ResourceManager rm = WSWAndEngineActivity.getResourceManager();
		for (String id : ids) {
			if (!mLoadedTextures.contains(id)) {
				ITexture texture = rm.loadAtlas(id);
				if (texture != null) {
					rm.getTextureManager().getSceneTextureManager().addTexture(texture);
				}
				mLoadedTextures.add(id);
			}
		}
	}

	public void onBuildableTextureAtlasLoad() {
	}

	/** Single images: each is an atlas of its own. */
	public void onBuildableTextureAtlasLoad(ArrayList<String> names) {
		onPackedTextureLoad(names);
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onUpdate(float secondsElapsed) {
		mUpdated = true;
	}

	public void onEvent(String name) {
	}

	public boolean onPressBack() {
		return true;
	}

	public void onChildSceneStop(String childName) {
	}

	public void onEnginePaused() {
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		return false;
	}

	public void showChildScene(String name) {
		showChildScene(name, true);
	}

	/** Shows the child scene of that simple class name (from this scene's package) over this one. */
	public void showChildScene(String name, boolean flag) {
		SceneBase child = mChildScenes.get(name);
		if (child == null) {
			try {
				child = (SceneBase) Class.forName(getClass().getPackage().getName() + "." + name).newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("No child scene " + name, e);
			}
			child.mParent = this;
			child.load();
			child.create(mSceneManager);
			mChildScenes.put(name, child);
		}
		if (mCurrentChildScene != null) {
			mCurrentChildScene.onStop();
		}
		mCurrentChildScene = child;
		mScene.setChildScene(child.getScene(), false, true, true);
		child.onStart();
	}

	/** Closes this child scene and tells the parent. */
	public void showParentScene() {
		SceneBase parent = mParent;
		if (parent == null || parent.mCurrentChildScene != this) {
			return;
		}
		onStop();
		parent.mScene.clearChildScene();
		parent.mCurrentChildScene = null;
		parent.onChildSceneStop(getClass().getSimpleName());
	}

	public void transitScene(Class<? extends SceneBase> sceneClass) {
		mSceneManager.transitScene(sceneClass);
	}

	public Scene getScene() {
		return mScene;
	}

	@Override
	public SceneBase getParent() {
		return mParent;
	}

	public EntityManager getEntityManager() {
		return mEntityManager;
	}

	/** The scene whose resources a sprite is made from. */
	public SceneBase getSceneBase() {
		return this;
	}

	public SceneBase getCurrentChildScene() {
		return mCurrentChildScene;
	}
}
