/*
 * Loads the next scene while this loading scene is on screen. If the next scene is not multi-step,
 * a background AsyncTask started on the UI thread runs its load() and create(), and the
 * SceneManager is told on the update thread once that is done. If it is multi-step, a tiny
 * DelayModifier sets a flag that lets onUpdate work. The first pass calls load(). After that,
 * passes alternate between pushing one texture atlas (or, once every atlas is in, all fonts) to
 * the GPU and recomputing the percentage. At 100 percent with isTransitSceneNow set, the scene is
 * created and handed to SceneManager, and a GPU-full flag restarts loading at another quality
 * level.
 */
package com.zenvetix.andengine.scene;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.data.WSWGPUDataRule;
import com.zenvetix.andengine.data.WSWGameConfig;
import com.zenvetix.andengine.resource.IResourceListener;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.util.DebugUtil;
import com.zenvetix.andengine.util.WSWLog;

import java.util.Iterator;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.font.Font;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.system.WSWLoadTextureConfig;

public class LoadingSceneBase extends SceneBase {

	/**
	 * 是否开始转换场景
	 */
	public boolean isTransitSceneNow;
	
	public boolean isShowedMemoryFull;
	private SceneBase mNextScene;
	private  int mLoadingProgress = 0;
	
	/**
	 * 整个加载过程的关键参数，用来记录每次update()调用的次数
	 * 0 ，代表开始加载，
	 * >1 ，代表正在加载，
	 * >1 % 2 == 0 ，代表不是本次调用，需要运行更新资源到GPU内存action
	 */
	private  int mLoadingCounter = 0;
	
	/**
	 * Stays false until the DelayModifier started in onStart finishes, so onUpdate does nothing
	 * before then.
	 */
	private  boolean mOKToUpdate = false;
	/**
	 * Number of loading steps tried in each even-numbered pass; the loop can break early once
	 * textures and fonts are done.
	 */
	public  int MAX_TEXTUREATLAS_PER_UPDATE = 1;

	/**
	 * Set once mNextScene.load() has run inside onUpdate; later passes go straight to the GPU
	 * upload steps.
	 */
	protected boolean mRealUpdate = false;

	public LoadingSceneBase() {
		super(false);
	}

	public void setNextScene(SceneBase scene) {
		mNextScene = scene;
	}

	/**
	 * This is loading scene, therefore the loading mechanism is performed
	 * here.<br/>
	 * If the desired scene is multiple steps loading, create a dummy loader to
	 * update the progress<br/>
	 * in background while the main loader still performs the real loading<br/>
	 * The next screen will not be shown unless the desired scene is loaded
	 */
	@Override
	public void onStart() {
		
		// Reset on every start, so a transition flag or memory warning from an earlier run does
		// not carry over.
		isTransitSceneNow = false;
		isShowedMemoryFull = false;
		
		// With no next scene set, onStart starts nothing, and onPressBack returns false.
		if (mNextScene != null) {
			if (!mNextScene.isMultipleStepLoading) {
				WSWAndEngineActivity.getInstance().runOnUiThread(
						new Runnable() {
							@Override
							public void run() {
								// The task is built and executed on the UI thread, where AsyncTask
								// delivers onPostExecute.
								SceneLoadingTask sceneLoadingTask = new SceneLoadingTask();
								SceneLoadingCallback sceneLoadingCallback = new SceneLoadingCallback(
										mNextScene, mSceneManager);
								sceneLoadingTask.execute(sceneLoadingCallback);
							}
						});
			} else {
				mLoadingProgress = 0;
				// always start with the dummy loader
				DelayModifier mDelayModifier = new DelayModifier(0.001f,mEntityModifierListener);
				// The 0.001 second delay makes mOKToUpdate turn true on a following frame rather
				// than inside onStart.
				getScene().registerEntityModifier(mDelayModifier);
			}
		}
	}

	private IEntityModifier.IEntityModifierListener mEntityModifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			mOKToUpdate = false;
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			mOKToUpdate = true;
		}
	};

	/**
	 * defines this to update loading screen
	 * 
	 * @param pPerc
	 *            loading progress in percent
	 */
	public void onLoadingResources(int pPerc) {
		// Subclasses can override this to show progress; this version only sets the transition
		// flag at 100 or above, and lower values never clear it.
		if (pPerc >= 100)
			isTransitSceneNow = true;
	}

	/**
	 * update the view
	 * 
	 * @param secondsElapsed
	 */
	@Override
	public void onUpdate(float secondsElapsed) {
		if (mOKToUpdate) {
			if ( !mRealUpdate) {
				// 加载用场景，并且开始正式加载资源
				mNextScene.load();
				mRealUpdate = true;
				DebugUtil.d(DebugUtil.Module.RESOURCE,"目标场景资源Load()执行完毕...");
 
			} else
			{
				// 释放资源后重新加载，比较特殊的情况，导致资源已经加载、正准备创建Entity元素，就又需要重新加载、
				if ( mLoadingProgress >= 100 )
				{
					// Without the flag, a pass at 100 percent returns early, skipping both the
					// upload step and the GPU memory check.
					if ( isTransitSceneNow  )
					{
						// The static counters are zeroed before create(), so the next loading run
						// counts from zero.
						ResourceManager.totalTextureAtlasToLoad = 0;
						ResourceManager.totalFontToLoad = 0;
						ResourceManager.resourcesNoLoaded = 0;
						
						// 创建场景用创建的是具体元素，调用create()
						mNextScene.create(mSceneManager);
						
						// 创建完成后，切换至权限交给SceneManager处理、
						mSceneManager.onLoadingFinished(mNextScene);
					}else
					{
						return;
					}
				}
				// 这里实现真实的纹理映射调用
				if (mLoadingCounter++ % 2 == 0) {

					// one texture atlas per update round
					for (int i = 0; i < MAX_TEXTUREATLAS_PER_UPDATE; i++) {

						// 每次执行完毕,就将资源Listener还原为上一级，如果没有上一级，则是自己
						IResourceListener rl = WSWAndEngineActivity.getResourceManager()
								.getTextureManager().getResourceListener();
						// Steps back only one level up the listener chain per loop turn.
						if (rl.getParent() != null) {
							rl = rl.getParent();
						}
						WSWAndEngineActivity.getResourceManager().getTextureManager()
								.setResourceListener(rl);
						
						// 纹理全部加载完毕后，再加载字体
						if (ResourceManager.resourcesNoLoaded == ResourceManager.totalTextureAtlasToLoad) {
				 
							// All fonts count as a single step, however many there are.
							if ( ResourceManager.totalFontToLoad > 0 ) {
								Iterator<Font> fontIter = WSWAndEngineActivity.getResourceManager().getTextureManager().getSceneTextureManager().getFontIter();
								while ( fontIter.hasNext() ) {
									Font font = fontIter.next();
									WSWAndEngineActivity.getInstance().getFontManager().loadFont(font);
								}
								
								ResourceManager.resourcesNoLoaded++;
								DebugUtil.i(DebugUtil.Module.SCENE, "resourcesNoLoaded = " + ResourceManager.resourcesNoLoaded + "/" + (ResourceManager.totalFontToLoad + ResourceManager.totalTextureAtlasToLoad));
							}
						} else if (ResourceManager.resourcesNoLoaded > ResourceManager.totalTextureAtlasToLoad) {
							break;
						} else {
							WSWAndEngineActivity
									.getInstance()
									.getTextureManager()
									.loadTexture(
											WSWAndEngineActivity
													.getResourceManager()
													.getTextureManager()
													.getSceneTextureManager()
													.getTexture(
															ResourceManager.resourcesNoLoaded));
							ResourceManager.resourcesNoLoaded++;
							DebugUtil.i(DebugUtil.Module.SCENE, "resourcesNoLoaded = " + ResourceManager.resourcesNoLoaded + "/" + (ResourceManager.totalFontToLoad + ResourceManager.totalTextureAtlasToLoad));
						}
					}

				} else {
					// Example: 2 done of 3 atlases plus 1 font gives 2 / 4 * 100 = 50 percent.
					mLoadingProgress = (int) ((float) ResourceManager.resourcesNoLoaded * 1.0f
							/ (ResourceManager.totalFontToLoad + ResourceManager.totalTextureAtlasToLoad) * 100);
					onLoadingResources(mLoadingProgress);
				}

				// isShowedMemoryFull limits this restart to once per onStart: GPU textures are
				// released, counters are reset and load() runs again.
				if (!isShowedMemoryFull && WSWLoadTextureConfig.isGPUMemoryFull()) {
					showGPUFull();
					isShowedMemoryFull = true;
					// 只释放GPU,重新加载Texture
					WSWAndEngineActivity.getResourceManager().getTextureManager().getSceneTextureManager().release();
				 
					// 清除所有的加载资料
					mNextScene.clearLoadedPackedTextures();
					mLoadingCounter = 0;
					ResourceManager.resourcesNoLoaded = 0;
				 
					// 重新加载资源
					mNextScene.load();
					
					DebugUtil.d(DebugUtil.Module.RESOURCE,"GPU满了，重新加载资源");
				 
					// 重置加载进度
					onLoadingResources(0);
				}
							
			}//end realUpdate - else
		}//end mOKToUpdate
	}

	@Override
	public boolean onPressBack() {
		// Back presses are consumed whenever a next scene is set.
		return mNextScene != null;
	}

	private static class SceneLoadingTask extends
			AsyncTask<SceneLoadingCallback, Integer, Boolean> {
		SceneLoadingCallback[] mParams;

		@Override
		protected Boolean doInBackground(SceneLoadingCallback... params) {
			// Kept so that onPostExecute can call onComplete on the same callbacks that did the
			// work.
			mParams = params;
			int count = params.length;
			for (int i = 0; i < count; i++) {
				params[i].workToDo();
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			int count = mParams.length;
			for (int i = 0; i < count; i++) {
				mParams[i].onComplete();
			}
		}
	}

	private static class SceneLoadingCallback {
		protected SceneBase mScene;
		protected SceneManager mSceneManager;

		SceneLoadingCallback(SceneBase scene, SceneManager manager) {
			mScene = scene;
			mSceneManager = manager;
		}

		/**
		 * Runs on the AsyncTask background thread; both load() and create() happen here before any
		 * completion call.
		 */
		public void workToDo() {
			long currentTime = System.nanoTime();
			mScene.load();
			mScene.create(mSceneManager);
			float time = (System.nanoTime() - currentTime) / 1000000000.0f; // in s
			DebugUtil.d(DebugUtil.Module.ALL,mScene.getClass().getSimpleName() + " loading takes : " + time
					+ "s");
		}

		public void onComplete() {
			// Posted to the engine update thread, so the scene switch happens there rather than on
			// the UI thread.
			WSWAndEngineActivity.getInstance().runOnUpdateThread(
					new Runnable() {
						@Override
						public void run() {
							mSceneManager.onLoadingFinished(mScene);
						}
					});
		}
	}

	public static void showGPUFull() {
		// Clears the flag first, so isGPUMemoryFull stays false until it is set again.
		WSWLoadTextureConfig.setGPUMemoryFull(false);
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Do work in main thread
				Toast.makeText(
						WSWAndEngineActivity.getInstance(),
						"WARNING: Out of graphical memory... \n\nreducing the graphic's quality now ...",
						Toast.LENGTH_LONG).show();

			}
		});

		// 是否是自动识别机型，进行图像等级设置
		if (WSWGameConfig.isAutoGPU && WSWGPUDataRule.Instance != null) {

			// 获取当前的GPU等级
			int gpu = 1;
			// If reading the level throws, gpu keeps its default of 1.
			try {
				gpu = WSWGPUDataRule.Instance.getGPU();
			} catch (Exception exp) {
				WSWLog.i("GPUConfig 获取报错 :" + exp.getMessage());
			}

			// 降级配置，不支持高配置
			if (gpu < 3) {
				// Raises the level by one and applies it at once; a level of 2 becomes 3, and at 3
				// or above nothing changes.
				WSWGPUDataRule.Instance.saveGPU((gpu + 1));

				// 重新配置引擎
				WSWLoadTextureConfig.initEngineConfig((gpu + 1));
			}
		}

	}// end memory full

}
