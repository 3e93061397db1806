/*
 * Shows one infantry unit by swapping pooled sprites under a parent entity and fading them per
 * frame. init takes one horizontally flipped sprite per action, and changeState detaches the
 * current one and attaches the next. onUpdate then blinks the sprite while hurt and fades it while
 * dead. init must run before changeState, because it builds the sprite map and sets the parent.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.batchpool;

import com.zenvetix.andengine.util.pool.DrawablePool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.BatchType.EnumAttckBatchType;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

import android.opengl.GLES20;

public class WeiFantry {
	
	private final EnumAttckBatchType[] mainEnumTypes = {
			EnumAttckBatchType.WEIInfantryLV1_stay,
			EnumAttckBatchType.WEIInfantryLV1_walk,
			EnumAttckBatchType.WEIInfantryLV1_dead,
			EnumAttckBatchType.WEIInfantryLV1_attack,
			};
	
	private EnumAttckBatchType currentEnumAttckBatchType;
	
	HashMap<EnumAttckBatchType, AnimatedSprite> hashMapAction;
	
	float pX = 0, pY = 0;
	
	Entity eParent;
	AnimatedSprite currentAS;
	DrawablePool mainPool;
	
	float updateTimes;
	/**
	 * Milliseconds per animation frame, and the length of each dead-fade step in onUpdate.
	 */
	private final int PLAY_ANIMATED_TIMES = 100;
	private final int PLAY_ANIMATED_HURT_TIMES = 60;
	
	
	private boolean isUpdateRun = false;
	
	public WeiFantry() {
	}
	
	public void init(DrawablePool mainPool, float pX, float pY, Entity eParent){
		
		this.currentEnumAttckBatchType = null;
		this.isUpdateRun = false;
		this.updateTimes = 0;
		
		this.pX = pX;
		this.pY = pY;
		this.eParent = eParent;
		hashMapAction = new HashMap<EnumAttckBatchType, AnimatedSprite>();
		AnimatedSprite mAnimatedSprite;
		
		EnumAttckBatchType[] temp = mainEnumTypes;
		for( EnumAttckBatchType mEnumAttckBatchType : temp){
			mAnimatedSprite = mainPool.obtainAnimatedSprite(mEnumAttckBatchType.getBatchType());
			
			mAnimatedSprite.setFlippedHorizontal(true);
			
			// Centres the sprite horizontally and aligns its bottom edge in a 75-unit cell at pX,
			// pY; a 55×60 sprite lands at x = pX + 10, y = pY + 15.
			mAnimatedSprite.setPosition((75 - mAnimatedSprite.getWidth()) / 2 + pX, 75 - mAnimatedSprite.getHeight() + pY);
			hashMapAction.put(mEnumAttckBatchType, mAnimatedSprite);
		}
		
		this.mainPool = mainPool;
	}

	
	public void changeState(EnumAttckBatchType nextEnumAttckBatchType){
		AnimatedSprite temp; 
		// The outgoing sprite gets alpha 1 back before it is detached, since the hurt and dead
		// effects may have left it faded.
		if( this.currentEnumAttckBatchType != null)
			if(currentAS != null){
				temp = currentAS;
				temp.stopAnimation();
				temp.setAlpha(1.0f);
				temp.detachSelf();
		}
		
		this.currentEnumAttckBatchType = nextEnumAttckBatchType;
		if( this.currentEnumAttckBatchType != null){
			
			switch (this.currentEnumAttckBatchType) {
				case WEIInfantryLV1_dead:
					temp = hashMapAction.get(this.currentEnumAttckBatchType);
					temp.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
					temp.animate(PLAY_ANIMATED_TIMES);
					isUpdateRun = true;
					updateTimes = 0;
				break;
				
				// Hurt has no sprite of its own in the map: it freezes the stay sprite on its
				// first tile and lets onUpdate blink it.
				case Hurt:
					temp = hashMapAction.get(EnumAttckBatchType.WEIInfantryLV1_stay);
					temp.stopAnimation();
					temp.setCurrentTileIndex(0);
					isUpdateRun = true;
					updateTimes = 0;
				break;
				
				default:
					isUpdateRun = false;
					updateTimes = 0;
					
					temp = hashMapAction.get(this.currentEnumAttckBatchType);
					// animate loops the frames at 100 ms each.
					temp.animate(PLAY_ANIMATED_TIMES);
				break;
			}
			
			eParent.attachChild(temp);
			currentAS = temp;
		}
	}
	
	// Blinks the sprite while hurt and fades it out while dead.
	public void onUpdate(float secondsElapsed){
		// Elapsed time becomes 60 ms buckets for hurt (alpha 1, 0.3, 0, 0.3, 1, then the timer
		// restarts) and 100 ms buckets for dead; for example, 130 ms while hurt gives bucket 2, so
		// alpha is 0.
		if(isUpdateRun)
			updateTimes += secondsElapsed;
		else
			return ;
		
		switch (this.currentEnumAttckBatchType) {
		case Hurt:
			switch((int)(updateTimes * 1000) / PLAY_ANIMATED_HURT_TIMES){
					case 0:
						currentAS.setAlpha(1.0f);	
					break;
					
					case 1:
						currentAS.setAlpha(0.3f);
					break;
					
					case 2:
						currentAS.setAlpha(0.0f);
					break;
					
					case 3:
						currentAS.setAlpha(0.3f);
					break;
						
					case 4:
						currentAS.setAlpha(1.0f);
					break;
				default:
					updateTimes = 0;
				break;
			}
			break;
			
		case WEIInfantryLV1_dead:
			// Alpha stays 1 for 0–399 ms, then steps to 0.7, 0.5, 0.3 and 0 over the next 400 ms;
			// at 800 ms the timer resets and the cycle starts again from full alpha.
			switch((int)(updateTimes * 1000) / PLAY_ANIMATED_TIMES){
					case 0:
					case 1:
					case 2:
					case 3:
						currentAS.setAlpha(1.0f);	
					break;
					
					case 4:
						currentAS.setAlpha(0.7f);
					break;
					
					case 5:
						currentAS.setAlpha(0.5f);
					break;
					
					case 6:
						currentAS.setAlpha(0.3f);
					break;
						
					case 7:
						currentAS.setAlpha(0.0f);
					break;
				default:
					updateTimes = 0;
					break;
			}
			break;
	
		default:
			break;
		}
	}
}
