/*
 * A timed rock obstacle on one battlefield tile. init attaches it to its row layer, records it in
 * BaseBattle.mObstacleEntitys and starts a countdown from the rune's buff delay.
 * onObstacleEntityUpdate lowers the countdown each frame, fades in the digit for the current
 * second, hides the one above it and sets isRemove when the countdown ends. remove hides the
 * digits and detaches the entity. isCanMove reports whether a Wei soldier's x lies outside the
 * rock's horizontal span.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.entity;

import android.graphics.Point;
import android.opengl.GLES20;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.RuneInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BaseBattle;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;

public class ObstacleEntity extends Entity {
	public Sprite mSprite;
	
	float mLessTimes;
	int mSecond;
	
	RuneInfo mRuneInfo = null;
	
	int mRowIndex, mColumnIndex;
	
	Sprite m0Sprite;
	Sprite m1Sprite;
	Sprite m2Sprite;
	
	/**
	 * Digit sprites keyed 1 to 10, one for each remaining second.
	 */
	HashMap<Integer, Sprite> mTimerSprites;
	
	public EnumObstacle.EnumObstacleType mEnumObstacleType;
	
	BaseBattle mBaseBattle;
	
	public boolean isRemove;
	
	public ObstacleEntity(BaseBattle pBaseBattle, EnumObstacle.EnumObstacleType enumObstacleType){
		super();
		
		mBaseBattle = pBaseBattle;
		
		mEnumObstacleType = enumObstacleType;
		
		mSprite = WSWEntity.createSprite(pBaseBattle, 0, 0, "Rock");
		mSprite.setVisible(false);
		attachChild(mSprite);

		mTimerSprites = new HashMap<Integer, Sprite>();
		for(int i = 1; i <= 10; i++)
		{
			int temp = 0;
			if(i < 10)
			{
				temp = 3;
			}
			// Digits 1 to 9 sit at x 43, and digit 10 sits at x 40.
			temp = 40 + temp;
			Sprite mN = WSWEntity.createSprite(pBaseBattle, temp, 38, "buff" + i);
			// Standard alpha blending, so setAlpha can fade the digits in.
			mN.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			mN.setAlpha(0);
			mN.setVisible(false);
			attachChild(mN);
			mTimerSprites.put(Integer.valueOf(i), mN);
		}
		
	}
	
	public void init(RuneInfo pRuneInfo, int pRowIndex, int pColumnIndex){
		isRemove = false;
		mBaseBattle.getEntityManager().getEntity("layerRow" + pRowIndex).getEntity().attachChild(this);
		mSprite.setVisible(true);
		
		mRuneInfo = pRuneInfo;
		mLessTimes = pRuneInfo.mBuffInfo.mDelayTimes;
		mSecond = (int)pRuneInfo.mBuffInfo.mDelayTimes;
		
		mRowIndex = pRowIndex;
		mColumnIndex = pColumnIndex;
		
		// The entity is placed 10 px left of and 20 px above the tile's screen point.
		final Point mPointTemp = BattleField.TilePositionToScreen(mRowIndex, mColumnIndex);
		setPosition(mPointTemp.x-10, mPointTemp.y-20);
		
		mBaseBattle.mObstacleEntitys[mRowIndex][mColumnIndex] = this;
		
		// The display starts by showing digit 10 at full opacity.
		mTimerSprites.get(Integer.valueOf(10)).setVisible(true);
		mTimerSprites.get(Integer.valueOf(10)).setAlpha(1.0f);
	}
	
	public void onObstacleEntityUpdate(float pSecondsElapsed){
		if(mRuneInfo != null && mLessTimes > 0)
		{
			mLessTimes -= pSecondsElapsed;
			int mSecond0 = (int)mLessTimes;
			// With 3.25 s left, mSecond0 is 3, so digit 4 gets alpha 1 - 0.25 = 0.75 and scale 1 -
			// 0.75 + 1 = 1.25. Over each second the digit fades in and shrinks from double size to
			// normal.
			float mAlpha = 1.0f - (mLessTimes - mSecond0);
			
			mTimerSprites.get(Integer.valueOf(mSecond0 + 1)).setVisible(true);
			mTimerSprites.get(Integer.valueOf(mSecond0 + 1)).setAlpha(mAlpha);
			mTimerSprites.get(Integer.valueOf(mSecond0 + 1)).setScale(1.0f - mAlpha + 1.0f);
			
			// The containsKey check is needed because there is no key 11 when mSecond0 is 9.
			if(mTimerSprites.containsKey(Integer.valueOf(mSecond0 + 2)) && mTimerSprites.get(Integer.valueOf(mSecond0 + 2)).isVisible())
			{
				mTimerSprites.get(Integer.valueOf(mSecond0 + 2)).setVisible(false);
			}
		}
		else
		{
			//定时器失效
			//把自己去除掉
			isRemove = true;
		}
	}
	
	public boolean isCanMove(BaseWeiSolider pBaseWeiSolider, boolean pToLeft){
		if(pToLeft)
		{
			// Both branches test the same range, getX() to getX() plus the sprite width, so
			// pToLeft does not change the result.
			if(pBaseWeiSolider.getX() <= this.getX() + mSprite.getWidth() && pBaseWeiSolider.getX() >= this.getX())
			{
				return false;
			}
		}
		else
		{
			if(pBaseWeiSolider.getX() >= this.getX() && pBaseWeiSolider.getX() <= this.getX() + mSprite.getWidth())
			{
				return false;
			}
		}
		return true;
	}
	
	public void remove(){
		// Digits are hidden and their alpha set back to 1 only when a rune was held, but the
		// entity is detached in either case.
		if(mRuneInfo != null)
		{
			mRuneInfo = null;
			for(int i = 1; i <= 10; i++)
			{
				mTimerSprites.get(Integer.valueOf(i)).setVisible(false);
				mTimerSprites.get(Integer.valueOf(i)).setAlpha(1.0f);
			}
		}
		detachSelf();
	}
	
}
