package com.zenvetix.andengine.util.pool;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.pool.ObjectPoolHandler;

import org.andengine.entity.IEntity;

/**
 * Makes the entities of a DrawablePool for a scene. Under the management scheme an obtained item
 * is shown and a recycled one hidden; with it disabled the caller does both.
 */
public abstract class DrawablePoolHandlerBase extends ObjectPoolHandler {
	private boolean mManaged = true;

	/** scene and layer say where the items belong; the handlers keep what they need of them. */
	public DrawablePoolHandlerBase(SceneBase scene, int layer) {
	}

	public void disableManageScheme() {
		mManaged = false;
	}

	@Override
	public abstract IEntity allocateItem(int poolType);

	@Override
	public void onHandleObtainItem(int poolType, Object item) {
		if (mManaged && item != null) {
			((IEntity) item).setVisible(true);
		}
	}

	@Override
	public void onHandleRecycleItem(int poolType, Object item) {
		if (mManaged && item != null) {
			((IEntity) item).setVisible(false);
		}
	}
}
