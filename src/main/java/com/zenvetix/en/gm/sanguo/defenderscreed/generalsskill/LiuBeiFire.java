/*
 * Plays a pooled, delayed fire effect on one battlefield tile. A caller sets the tile and delay
 * with initRock, and each onChildUpdate call adds elapsed time until the delay is reached.
 * startRun then places the entity and starts a three-stage animation. Two DelayModifiers
 * registered together drive the timeline from that moment: at 0.3 s the loop listener chains the
 * later frames, and at 1.5 s the end listener hides the entity and hands it back to the scene's
 * mPoolShuChild.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill;

import android.graphics.Point;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.modifier.IModifier;

public class LiuBeiFire extends Entity implements ISceneOnUpdate {
	AnimatedSprite mFireAnimatedSprite;
	BattleScene mSceneBase;

	int mRowIndex, mColumnIndex;

	boolean isRun = false;
	float mRunTimes;
	float mBeginStartTimes;

	public LiuBeiFire(BattleScene scene) {
		mSceneBase = scene;

		mFireAnimatedSprite = WSWEntity.createAnimatedSprite(mSceneBase, 0, 0,
				"LiuBei_Fire");
		// Standard alpha blending together with the 0.8 alpha draws the flame slightly see-through
		// over whatever lies behind it.
		mFireAnimatedSprite.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		mFireAnimatedSprite.setAlpha(0.8f);
		// Offsetting by half the width and the full height puts the entity's origin at the
		// sprite's bottom centre, so setPosition in startRun places the base of the flame.
		mFireAnimatedSprite.setPosition(-mFireAnimatedSprite.getWidth() / 2,
				-mFireAnimatedSprite.getHeight());
		mFireAnimatedSprite.setVisible(false);
		attachChild(mFireAnimatedSprite);
	}

	/**
	 * Must run before each use, including after recycling: it resets the timer and the started
	 * flag, and keeps the flame hidden until the delay elapses.
	 */
	public void initRock(int rowindex, int column, float beginTimes) {
		mRowIndex = rowindex;
		mColumnIndex = column;
		mBeginStartTimes = beginTimes;
		mRunTimes = 0;
		isRun = false;
		setVisible(true);
		mFireAnimatedSprite.setVisible(false);
	}

	private void startRun() {
		Point mPosition = BattleField.TilePositionToScreen(mRowIndex,
				mColumnIndex);

		setPosition(mPosition.x + 37, mPosition.y + 75);

		mFireAnimatedSprite.setCurrentTileIndex(0);
		mFireAnimatedSprite.setVisible(true);
		// First stage: frames 0 to 2 at 100 ms each, 0.3 s in total, which is when the 0.3 s delay
		// below fires.
		mFireAnimatedSprite.animate(new long[] { 100, 100, 100 }, 0, 2, false);

		// Both delays start now and run side by side, so each time counts from startRun, not from
		// the other.
		mFireAnimatedSprite.registerEntityModifier(new DelayModifier(0.3f,
				mLoopEntityModifierListener));
		mFireAnimatedSprite.registerEntityModifier(new DelayModifier(1.5f,
				mEndEntityModifierListener));
	}

	IEntityModifier.IEntityModifierListener mLoopEntityModifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Second stage: frames 3 to 7 for 0.5 s, with a listener that starts the third stage
			// when they finish.
			mFireAnimatedSprite.animate(new long[] { 100, 100, 100, 100, 100 },
					3, 7, false, mPlayEndAnimationListener);
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
	};
	IEntityModifier.IEntityModifierListener mEndEntityModifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			// Hiding the parent entity also hides the sprite before the instance goes back to the
			// pool; initRock makes it visible again.
			setVisible(false);

			mSceneBase.mPoolShuChild
					.recyclePoolItem(
							EnumShuSolider.EnumShuChildPoolType.LiuBeiFire.getPoolType(),
							LiuBeiFire.this);
		}

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
	};

	AnimatedSprite.IAnimationListener mPlayEndAnimationListener = new AnimatedSprite.IAnimationListener() {
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			// Third stage: frames 3 to 9 for 0.7 s, so 0.3 + 0.5 + 0.7 ends at 1.5 s, matching the
			// end delay.
			mFireAnimatedSprite.animate(new long[] { 100, 100, 100, 100, 100,
					100, 100 }, 3, 9, false);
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
		// Counts up on each update until the delay is met. For example, with beginTimes 0.5 and
		// 0.016 s steps, startRun runs on the 32nd call (0.512 s), and isRun stops any later call
		// from starting it again.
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
