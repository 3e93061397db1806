/*
 * Throws a pooled rock at one battlefield tile after a delay. initRock sets the target and delay,
 * onChildUpdate accumulates elapsed time, and startRun moves the whole entity along a straight
 * diagonal line to the tile. When the move ends, the flying sprite is swapped for an explosion
 * animation. When that finishes, the entity is hidden and given back to the scene's mPoolShuChild.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill;

import android.graphics.Point;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class ZhaoYunRock extends Entity implements ISceneOnUpdate {
	AnimatedSprite mExplosionAnimatedSprite;
	Sprite mFlySprite;
	BattleScene mSceneBase;

	int mRowIndex, mColumnIndex;

	boolean isRun = false;
	float mRunTimes;
	float mBeginStartTimes;

	public ZhaoYunRock(BattleScene scene) {
		mSceneBase = scene;

		mFlySprite = WSWEntity.createSprite(mSceneBase, -27, -27,
				"ZhaoYun_Rock");
		mExplosionAnimatedSprite = WSWEntity.createAnimatedSprite(mSceneBase,
				-183, -122, "CatapultShuSoliderRock2");

		mFlySprite.setVisible(false);
		mExplosionAnimatedSprite.setVisible(false);

		attachChild(mFlySprite);
		attachChild(mExplosionAnimatedSprite);
	}

	public void initRock(int rowindex, int column, float beginTimes) {
		mRowIndex = rowindex;
		mColumnIndex = column;
		mBeginStartTimes = beginTimes;
		mRunTimes = 0;
		isRun = false;
		setVisible(true);
		mFlySprite.setVisible(false);

		// Parks the entity at a far negative position until startRun; the move modifier then sets
		// its position from its own start point.
		setPosition(-800, -480);
	}

	private void startRun() {
		Point mEndPoint = BattleField.TilePositionToScreen(mRowIndex,
				mColumnIndex);
		mFlySprite.setVisible(true);
		mExplosionAnimatedSprite.setVisible(false);

		// Rewinds the explosion to its first frame while it is still hidden.
		mExplosionAnimatedSprite.setCurrentTileIndex(0);

		// Moves over 1.2 s from 450 left of and 680 above the tile point to 112.5 right of and 75
		// below it. For a tile point of (200, 100), that is (-250, -580) to (312.5, 175).
		MoveModifier mMoveModifier = new MoveModifier(1.2f, mEndPoint.x - 450,
				mEndPoint.x + 112.5f, mEndPoint.y - 680, mEndPoint.y + 75,
				mMoveEndEntityModifierListener);
		registerEntityModifier(mMoveModifier);
	}

	IEntityModifier.IEntityModifierListener mMoveEndEntityModifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			mFlySprite.setVisible(false);
			mExplosionAnimatedSprite.setVisible(true);

			// Frames 0 to 2 at 100 ms each take 0.3 s, after which the listener recycles the
			// entity.
			mExplosionAnimatedSprite.animate(new long[] { 100, 100, 100 }, 0,
					2, false, mAnimationListener);
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
	};

	AnimatedSprite.IAnimationListener mAnimationListener = new AnimatedSprite.IAnimationListener() {
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			setVisible(false);

			mSceneBase.mPoolShuChild.recyclePoolItem(
					EnumShuSolider.EnumShuChildPoolType.ZhaoYunRock.getPoolType(),
					ZhaoYunRock.this);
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
		// startRun runs once, on the first update where the accumulated time reaches beginTimes. A
		// beginTimes of 0 starts it on the first call.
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
