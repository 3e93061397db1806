/*
 * Strikes a pooled lightning animation down onto one battlefield column after a delay. Unlike the
 * other skill effects here, initLightning computes the sprite's position and row-based scale at
 * once. startRun only shows the sprite and plays its frames, and the finish listener hides the
 * entity and returns it to the scene's mPoolShuChild.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill;

import android.graphics.Point;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

public class ZhuGeLiangLightning extends Entity implements ISceneOnUpdate {
	BattleScene mSceneBase;

	int mRowIndex, mColumnIndex;

	boolean isRun = false;
	float mRunTimes;
	float mBeginStartTimes;

	AnimatedSprite mLightningAnimatedSprite;

	public ZhuGeLiangLightning(BattleScene scene) {
		mLightningAnimatedSprite = WSWEntity.createAnimatedSprite(scene, 0, 0,
				"Lightning");
		mLightningAnimatedSprite.setVisible(false);
		attachChild(mLightningAnimatedSprite);

		mSceneBase = scene;
	}

	public void initLightning(int rowindex, int column, float beginTimes) {
		mRowIndex = rowindex;
		mColumnIndex = column;
		mBeginStartTimes = beginTimes;
		mRunTimes = 0;
		isRun = false;
		setVisible(true);
		mLightningAnimatedSprite.setVisible(false);

		Point mPosition = BattleField.TilePositionToScreen(rowindex, column);

		// Scales about x 65 on the sprite's top edge, so a larger scale stretches the bolt
		// downward and sideways from that point.
		mLightningAnimatedSprite.setScaleCenter(65, 0);

		// Rows further down get a bigger bolt: row 0 is 0.5 and each row adds 0.25, up to 1.5 at
		// row 4. Any other row leaves the scale from the previous use.
		switch (rowindex + 1) {
		case 1:
			mLightningAnimatedSprite.setScale(0.5f);
			break;
		case 2:
			mLightningAnimatedSprite.setScale(0.75f);
			break;
		case 3:
			mLightningAnimatedSprite.setScale(1f);
			break;
		case 4:
			mLightningAnimatedSprite.setScale(1.25f);
			break;
		case 5:
			mLightningAnimatedSprite.setScale(1.5f);
			break;
		default:
			break;
		}

		// Only x follows the tile; y 0 keeps the bolt starting at the top of the entity, whose own
		// position is not set here.
		mLightningAnimatedSprite.setPosition(mPosition.x + 37, 0);
	}

	private void startRun() {
		mLightningAnimatedSprite.setCurrentTileIndex(0);
		mLightningAnimatedSprite.setVisible(true);
		// 50 ms per frame, played once; the listener fires when the last frame is done.
		mLightningAnimatedSprite.animate(50, false, mEndAnimationListener);
	}

	AnimatedSprite.IAnimationListener mEndAnimationListener = new AnimatedSprite.IAnimationListener() {
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			setVisible(false);

			mSceneBase.mPoolShuChild.recyclePoolItem(
					EnumShuSolider.EnumShuChildPoolType.ZhuGeLiangLightning.getPoolType(),
					ZhuGeLiangLightning.this);
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
		}

		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
		}
	};

	@Override
	public void onChildUpdate(float secondsElapsed) {
		if (!isRun) {
			mRunTimes += secondsElapsed;
			if (mRunTimes >= mBeginStartTimes && !isRun) {
				isRun = true;
				startRun();
			}
		}
	}

	@Override
	public void destoryEntity() {

	}

	@Override
	public boolean isCanDelete() {
		return false;
	}
}
