/*
 * Shows a pooled, delayed ice effect on one battlefield tile using two animated sprites: the ice
 * body and a top layer drawn above it. initRock sets the tile and delay, onChildUpdate accumulates
 * elapsed time, and startRun positions, scales and starts both sprites once the delay is reached.
 * A 1.4 s delay hides only the ice body, while a 1.5 s delay on the top layer hides the whole
 * entity and returns it to the scene's mPoolShuChild.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill;

import android.graphics.Point;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.IModifier;

public class SunShangXiangIce extends Entity implements ISceneOnUpdate {
	int mRowIndex, mColumnIndex;

	AnimatedSprite mIceAnimatedSprite, mTopAnimatedSprite;
	BattleScene mSceneBase;

	boolean isRun = false;
	float mRunTimes;
	float mBeginStartTimes;

	public SunShangXiangIce(BattleScene scene) {
		mSceneBase = scene;
		mIceAnimatedSprite = WSWEntity.createAnimatedSprite(mSceneBase, 0, 0,
				"SunShangXiang_Ice");
		// Half the width left and the full height up puts the entity's origin at the ice sprite's
		// bottom centre.
		mIceAnimatedSprite.setPosition(-mIceAnimatedSprite.getWidth() / 2,
				-mIceAnimatedSprite.getHeight());

		mTopAnimatedSprite = WSWEntity.createAnimatedSprite(mSceneBase, 0, 0,
				"SunShangXiang_IceTop");
		// Placed 30 left of and 35 above the ice sprite's top-left corner, which must already be
		// set, so this line has to follow the ice setPosition call.
		mTopAnimatedSprite.setPosition(mIceAnimatedSprite.getX() - 30,
				mIceAnimatedSprite.getY() - 35);

		mIceAnimatedSprite.setVisible(false);
		mTopAnimatedSprite.setVisible(false);

		attachChild(mIceAnimatedSprite);
		attachChild(mTopAnimatedSprite);
	}

	public void initRock(int rowindex, int column, float beginTimes) {
		mRowIndex = rowindex;
		mColumnIndex = column;
		mBeginStartTimes = beginTimes;
		mRunTimes = 0;
		isRun = false;
		mIceAnimatedSprite.setVisible(false);
		mTopAnimatedSprite.setVisible(false);
		setVisible(true);
	}

	private void startRun() {
		// The sound plays only for row 0 in columns divisible by 3 (0, 3, 6, ...), so a volley
		// across many tiles triggers it a few times rather than once per tile.
		if (mRowIndex == 0 && mColumnIndex % 3 == 0) {
			SoundManager.play("KillSSX");
		}

		Point mPosition = BattleField.TilePositionToScreen(mRowIndex,
				mColumnIndex);

		setPosition(mPosition.x + 37, mPosition.y + 75);

		mIceAnimatedSprite.setCurrentTileIndex(0);
		mIceAnimatedSprite.setVisible(true);
		// Runs every frame of the ice sprite once, at 100 ms per frame.
		mIceAnimatedSprite.animate(100, false);
		mIceAnimatedSprite.registerEntityModifier(new DelayModifier(1.4f,
				mEndEntityModifierListener));

		mTopAnimatedSprite.setVisible(true);
		mTopAnimatedSprite
				.setCurrentTileIndex(0);
		// Frames 0 to 13 at 100 ms each last 1.4 s, just before the 1.5 s end delay below hides
		// the entity.
		mTopAnimatedSprite
				.animate(new long[] { 100, 100, 100, 100, 100, 100, 100, 100,
						100, 100, 100, 100, 100, 100 }, 0, 13, false);
		mTopAnimatedSprite.registerEntityModifier(new DelayModifier(1.5f,
				mTopEndEntityModifierListener));

		// Scales about the entity origin, the ice sprite's bottom centre, so growth keeps the base
		// on the tile point. Column 0 gives 0.77 and column 4 gives 1.05.
		setScaleCenter(0, 0);
		setScale(0.7f + 0.07f * (mColumnIndex + 1));
	}

	IEntityModifier.IEntityModifierListener mEndEntityModifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			mIceAnimatedSprite.setVisible(false);
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
	};
	IEntityModifier.IEntityModifierListener mTopEndEntityModifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Hiding the parent covers both sprites before the instance goes back to the pool;
			// initRock makes it visible again.
			setVisible(false);

			mSceneBase.mPoolShuChild
					.recyclePoolItem(
							EnumShuSolider.EnumShuChildPoolType.SunShangXiangIce.getPoolType(),
							SunShangXiangIce.this);
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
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
