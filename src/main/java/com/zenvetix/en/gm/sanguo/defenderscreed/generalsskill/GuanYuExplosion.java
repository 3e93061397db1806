/*
 * A pooled effect that, after a set delay, pops a soldier image up on a battlefield tile, tints it
 * red and grows it, then swaps it for a one-shot explosion animation and returns itself to the
 * scene's mPoolShuChild pool. initRock must be called before each use to set the tile and the
 * delay and to undo what the previous run left on the sprites. onChildUpdate then counts time
 * until startRun fires. The modifier listeners chain the stages, and the animation listener does
 * the recycling.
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
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

/**
 * 爆炸
 *
 */
public class GuanYuExplosion extends Entity implements ISceneOnUpdate {

	/**
	 * Delay in seconds, counted from the first update after initRock, before startRun fires.
	 */
	float   mBeginStartTimes;//多少秒开始重新移动
	float   mRunTimes;//已经过的时间
	AnimatedSprite  mExplosionAnimatedSprite;
	Sprite mSoliderSprite;
	BattleScene mSceneBase;
	boolean isRun=false;
	public  GuanYuExplosion(BattleScene mSceneBase){
		
		
		this.mSceneBase=mSceneBase;
		mExplosionAnimatedSprite=WSWEntity.createAnimatedSprite(mSceneBase, 0, 0, "Explosion");
		// Each sprite is offset by half its width and its full height, so the entity's origin sits
		// at its bottom centre; scaling about that point makes the explosion grow upward.
		mExplosionAnimatedSprite.setPosition(-mExplosionAnimatedSprite.getWidth()/2, -mExplosionAnimatedSprite.getHeight());
		mExplosionAnimatedSprite.setScaleCenter(mExplosionAnimatedSprite.getWidth()/2, mExplosionAnimatedSprite.getHeight());
		
		mSoliderSprite=WSWEntity.createSprite(mSceneBase, 0, 0, "SHUInfantryExplosion");
		mSoliderSprite.setPosition(-mSoliderSprite.getWidth()/2, -mSoliderSprite.getHeight());
		mSoliderSprite.setScaleCenter(48, 93);
		mSoliderSprite.setVisible(false);
    	
		mExplosionAnimatedSprite.setVisible(false);
		attachChild(mSoliderSprite);
		attachChild(mExplosionAnimatedSprite);
	}
	public void initRock(int rowindex,int column,float beginTimes){
		mRowIndex=rowindex;
		mColumnIndex=column;
		mBeginStartTimes=beginTimes;
		mRunTimes=0;
		isRun=false;
		setVisible(true);
		mExplosionAnimatedSprite.setScale(1.2f);
		mExplosionAnimatedSprite.setCurrentTileIndex(0);
		mExplosionAnimatedSprite.setVisible(false);
		// Blend, colour, scale and alpha are reset because a recycled instance still carries the
		// red tint, 0.5 alpha and 1.5 scale from its last run; scale 0 also keeps the sprite
		// invisible until the first ScaleModifier grows it.
		mSoliderSprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mSoliderSprite.setColor(1, 1, 1);
		mSoliderSprite.setScale(0);
		mSoliderSprite.setAlpha(1);
		mSoliderSprite.setVisible(false);
		
	}
	 int mRowIndex;
	 int mColumnIndex;
	 private void startRun(){
		    Point pos=BattleField.TilePositionToScreen(mRowIndex, mColumnIndex);
			// Offsets the tile's screen position by 37 and 75, using the row and column that
			// initRock must already have set.
			setPosition(pos.x+37,pos.y+75);
			mSoliderSprite.setVisible(true);
			// Stages run in order: grow from 0 to 1 over 0.2 s, tint from white to red over 0.05
			// s, then grow from 1 to 1.5 over 0.15 s, so the explosion animation starts 0.4 s
			// after startRun.
			SequenceEntityModifier mSequenceEntityModifier=new SequenceEntityModifier(
					new ScaleModifier(0.2f,0,1),
					new ColorModifier(0.05f, new Color(1, 1, 1), new Color(1, 0, 0),mColorEndEntityModifierListener),
					new ScaleModifier(0.15f,1, 1.5f,mGroupEndEntityModifierListener));
			mSoliderSprite.registerEntityModifier(mSequenceEntityModifier);
	}

    IEntityModifier.IEntityModifierListener mGroupEndEntityModifierListener=new IEntityModifier.IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

		}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,  IEntity pItem) {
		mSoliderSprite.setVisible(false);
		mExplosionAnimatedSprite.setVisible(true);
		// At 100 ms per frame and with no looping, onAnimationFinished fires once.
		mExplosionAnimatedSprite.animate(100,false, mEndAnimationListener);
		}
	};
    IEntityModifier.IEntityModifierListener mColorEndEntityModifierListener=new IEntityModifier.IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

		}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,  IEntity pItem) {
	// The fade to 0.5 alpha is a separate modifier, so it runs during the final 0.15 s scale stage
	// rather than after it.
	mSoliderSprite.registerEntityModifier(new AlphaModifier(0.15f, 1, 0.5f));
		}
	};
	
	AnimatedSprite.IAnimationListener mEndAnimationListener=new AnimatedSprite.IAnimationListener() {
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
			
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
		}

		@Override
		public void onAnimationFinished(
				AnimatedSprite pAnimatedSprite) {
			setVisible(false);
			 // Returning to the pool here is the only release path, since isCanDelete always
			 // reports false.
			 mSceneBase.mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.GuanYuExplosion.getPoolType(), GuanYuExplosion.this);
		}
	};
	
	
	
	@Override
	public void onChildUpdate(float secondsElapsed) {
		
		if(!isRun)
		{
			mRunTimes+=secondsElapsed;
			// E.g. a delay of 0.5 at about 0.016 s per update starts the run on roughly the 32nd
			// update; isRun keeps startRun from firing twice.
			if(mRunTimes>=mBeginStartTimes){
				if(!isRun){
					isRun=true;
					startRun();
				}
			}
		}
		
	}
	@Override
	public boolean isCanDelete() {
		return false;
	}

	@Override
	public void destoryEntity() { 
		
	}
	

}
