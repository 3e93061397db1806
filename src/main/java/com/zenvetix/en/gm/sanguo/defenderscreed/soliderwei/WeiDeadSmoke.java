/*
 * Plays a two-part smoke effect at a fallen Wei soldier, built from two pooled entities. Each
 * entity has a looping child sprite and a one-shot child sprite. The constructor places both
 * entities by the soldier and starts the loops. The top loop's listener reverses direction on
 * every pass, and both listeners read that shared flag, so both loops play back and forth
 * together. onChildUpdate counts down the lifetime from values[2]. When 0.8 seconds remain, both
 * entities switch to their one-shot sprites. When the count reaches zero, both entities are
 * detached and returned to the pool.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

public class WeiDeadSmoke implements ISceneOnUpdate
{
	/**
	 * Flips isNormalPlay after each finished loop, so every other pass plays in reverse.
	 */
	private AnimatedSprite.IAnimationListener mTopIAnimationListener = new AnimatedSprite.IAnimationListener()
    {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {}

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) 
            {
                    isNormalPlay = !isNormalPlay;
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) 
            {
                // In a reversed pass, each new frame index is mirrored. With 8 tiles, frame 2
                // shows tile 5.
                if(! isNormalPlay)
                        pAnimatedSprite.setCurrentTileIndex(pAnimatedSprite.getTileCount() - 1 -pNewFrameIndex);
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
            {
            }
    };
    
    /**
     * Never toggles the flag itself; it follows the direction set by the top listener.
     */
    private AnimatedSprite.IAnimationListener mBottomIAnimationListener = new AnimatedSprite.IAnimationListener()
	{
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite,int pInitialLoopCount) {}

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) 
            {
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,int pOldFrameIndex, int pNewFrameIndex) 
            {
                if(! isNormalPlay)
                        pAnimatedSprite.setCurrentTileIndex(pAnimatedSprite.getTileCount() - 1 -pNewFrameIndex);
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
            {
            }
	};

	/**
	 * Shared by both listeners; true means frames play forward.
	 */
	boolean isNormalPlay = true;
  
	BattleScene mBattleScene;
	Entity mSmokeTopAnimatedSprite;
	Entity mSmokeBottomAnimatedSprite;
	
	/**
	 * Remaining lifetime in seconds, taken from values[2] and decreased on every update.
	 */
	public float mTimes;
	float[] mValues;
	
	public WeiDeadSmoke(BattleScene mBattleScene,BaseWeiSolider mBaseWeiSolider,float[] values)
	{
		mTimes=values[2];
		mValues=values;
		this.mBattleScene=mBattleScene;
		
		mSmokeTopAnimatedSprite=(Entity) mBattleScene.mPoolWei.obtainPoolItem(EnumWeiSoliderType.SmokeTop.getPoolType());
		// Top smoke sits 20 pixels above the soldier's position.
		mSmokeTopAnimatedSprite.setPosition(mBaseWeiSolider.getX(), mBaseWeiSolider.getY()-20);
		((AnimatedSprite)mSmokeTopAnimatedSprite.getChild(0)).setVisible(true);
		((AnimatedSprite)mSmokeTopAnimatedSprite.getChild(0)).animate(100, this.mTopIAnimationListener);
		((AnimatedSprite)mSmokeTopAnimatedSprite.getChild(1)).setVisible(false);
		
		mSmokeBottomAnimatedSprite=(Entity) mBattleScene.mPoolWei.obtainPoolItem(EnumWeiSoliderType.SmokeBottom.getPoolType());
		// Bottom smoke sits 15 pixels below the top smoke, which is 5 pixels above the soldier.
		mSmokeBottomAnimatedSprite.setPosition(mSmokeTopAnimatedSprite.getX(), mSmokeTopAnimatedSprite.getY()+15);
		((AnimatedSprite)mSmokeBottomAnimatedSprite.getChild(0)).setVisible(true);
		((AnimatedSprite)mSmokeBottomAnimatedSprite.getChild(0)).animate(100, this.mBottomIAnimationListener);
		((AnimatedSprite)mSmokeBottomAnimatedSprite.getChild(1)).setVisible(false);

		// Pooled entities may still be attached from an earlier use, and AndEngine refuses to
		// attach a child that already has a parent.
		if(mSmokeBottomAnimatedSprite.hasParent())
			mSmokeBottomAnimatedSprite.detachSelf();
		if(mSmokeTopAnimatedSprite.hasParent())
			mSmokeTopAnimatedSprite.detachSelf();
		
		// The bottom smoke goes onto the row's "layerRowTop" layer and the top smoke onto its
		// "layerRowBottom" layer, each keyed by the soldier's row index.
		mBattleScene.getEntityManager().getEntity("layerRowTop" + mBaseWeiSolider.rowIndex).getEntity().attachChild(mSmokeBottomAnimatedSprite);
		mBattleScene.getEntityManager().getEntity("layerRowBottom" + mBaseWeiSolider.rowIndex).getEntity().attachChild(mSmokeTopAnimatedSprite);
	}

	public float getX()
	{
		return mSmokeTopAnimatedSprite.getX();
	}
	
	public float getY()
	{
		return mSmokeTopAnimatedSprite.getY();
	}
	@Override
	public void onChildUpdate(float secondsElapsed) 
	{
		mTimes-=secondsElapsed;
		
		// The visibility check makes the switch to the one-shot sprites happen once. If values[2]
		// is 0.8 or less, it happens on the first update. Because this branch is tested first,
		// destruction waits for a later update, even when mTimes is already at or below zero.
		if(mTimes<=0.8f && ((AnimatedSprite)mSmokeTopAnimatedSprite.getChild(0)).isVisible())
		{
			((AnimatedSprite)mSmokeTopAnimatedSprite.getChild(0)).setVisible(false);
			((AnimatedSprite)mSmokeTopAnimatedSprite.getChild(0)).stopAnimation();
			
			((AnimatedSprite)mSmokeTopAnimatedSprite.getChild(1)).setVisible(true);
			((AnimatedSprite)mSmokeTopAnimatedSprite.getChild(1)).animate(100, false);
			
			((AnimatedSprite)mSmokeBottomAnimatedSprite.getChild(0)).setVisible(false);
			((AnimatedSprite)mSmokeBottomAnimatedSprite.getChild(0)).stopAnimation();
			
			((AnimatedSprite)mSmokeBottomAnimatedSprite.getChild(1)).setVisible(true);
			((AnimatedSprite)mSmokeBottomAnimatedSprite.getChild(1)).animate(100, false);
		}
		else if(mTimes<=0)
		{
			destoryEntity();
		}
		
	}
	@Override
	public boolean isCanDelete() {
		// Becomes true on the same update in which onChildUpdate destroys the entities.
		return mTimes<=0;
	}
	@Override
	public void destoryEntity() 
	{
		// Each entity is detached before being recycled, so a later obtain starts without a
		// parent.
		mSmokeTopAnimatedSprite.detachSelf();
		mBattleScene.mPoolWei.recyclePoolItem(EnumWeiSoliderType.SmokeTop.getPoolType(),mSmokeTopAnimatedSprite);
		
		
		mSmokeBottomAnimatedSprite.detachSelf();
		mBattleScene.mPoolWei.recyclePoolItem(EnumWeiSoliderType.SmokeBottom.getPoolType(),mSmokeBottomAnimatedSprite);
	}

}
