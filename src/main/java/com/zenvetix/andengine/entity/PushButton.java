package com.zenvetix.andengine.entity;

import com.zenvetix.andengine.config.entity.EntityConfig;
import com.zenvetix.andengine.scene.SceneBase;

/**
 * A toggle button: tile 0 released, tile 1 pushed. A tap flips it; within a group a tap pushes it
 * and releases the others, like tabs.
 */
public class PushButton extends Button {
	private boolean mPushed;

	public PushButton(SceneBase scene, EntityConfig config) {
		super(scene, config);
		setPushed(getConfig().isPushed());
	}

	@Override
	protected void onClick() {
		if (getConfig().getGroup() != null) {
			setPushed();
		} else {
			setPushed(!mPushed);
		}
		super.onClick();
	}

	@Override
	protected void showTile(int tile) {
		super.showTile(mPushed || tile != TILE_NORMAL ? TILE_PRESSED : TILE_NORMAL);
	}

	public void setPushed(boolean pushed) {
		mPushed = pushed;
		showTile(TILE_NORMAL);
	}

	/** Pushes this button and releases the others of its group. */
	public void setPushed() {
		if (getConfig().getGroup() != null) {
			for (PushButton other : mScene.getEntityManager().getPushButtons(getConfig().getGroup())) {
				other.setPushed(false);
			}
		}
		setPushed(true);
	}

	public boolean isPushed() {
		return mPushed;
	}
}
