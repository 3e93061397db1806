/*
 * A poison cloud that stays on one battlefield row for a time taken from a buff, and damages
 * enemies standing in front of it. initValue places the cloud and loads its timer and damage. Each
 * onChildUpdate call then counts the timer down, replays the sound about once per whole second
 * left, and adds a LoseBlood buff to each Wei soldier in its 75 px zone. Once the timer reaches
 * zero, isCanDelete detaches the cloud and returns it to the scene's Poison pool.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff.EnumBuffType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuChildPoolType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * 毒气弹
 *
 */
public class WizardShuSoliderPoison extends AnimatedSprite  implements ISceneOnUpdate{
	
	public WizardShuSoliderPoison(BattleScene battleScene){
		super(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(battleScene,"WizardShuSoliderPoison"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		this.mBattleScene = battleScene;
	}
	
	BattleScene mBattleScene;

	/** 延迟时间 */
	public float mDelayTimes;
	/** 攻击力 */
	public float mAttack;
	public long mGUID;
	WizardShuSolider mWizardShuSolider;
	int mRowIndex;
	/**
	 * Whole seconds left when the sound last played; -1 means it has not played since initValue.
	 */
	int mSoundSecond;
	
	public void initValue(WizardShuSolider mWizardShuSoliderIno,BuffInfo mBuffInfoInfo,Entity eParent,int rowIndex,float iniX,float iniY){
		eParent.attachChild(this);
		// Stamped on every LoseBlood buff this cloud creates, as the buff's id argument.
		mGUID = System.currentTimeMillis();
		// Only the y of this tile point is used. The x comes from iniX, centred by half the sprite
		// width, and the sprite sits 20 px above the tile y.
		Point mPoint = BattleField.TilePositionToScreen(rowIndex, rowIndex);
		setPosition(iniX-getWidth()/2,mPoint.y-20);
		mRowIndex = rowIndex;
		mWizardShuSolider = mWizardShuSoliderIno;
		animate(100);
		mDelayTimes = mBuffInfoInfo.mDelayTimes;
		mAttack = mBuffInfoInfo.mValue;
		mSoundSecond = -1;
	}

	@Override
	public void onChildUpdate(float secondsElapsed) {
		if(mSoundSecond == -1){
			SoundManager.play("WizardShuSoliderPoison");
			// Taken from the time left after this update, so the check below does not replay at
			// once. Example: delay 3.0 and elapsed 0.016 give 2.984, stored as 2.
			mSoundSecond = (int)(mDelayTimes - secondsElapsed);
		}
		mDelayTimes-=secondsElapsed;
		// Replays whenever the whole-second part drops, for example from 2 to 1 at 1.99 left.
		// Below 1 second there are no replays.
		if(mSoundSecond != (int)mDelayTimes && mDelayTimes>=1){
			SoundManager.play("WizardShuSoliderPoison");
			mSoundSecond = (int)mDelayTimes;
		}
		if(mDelayTimes>0){
			for(BaseWeiSolider mWInfo:mBattleScene.getSortWeis(mRowIndex)){
				// The zone runs from the cloud's x to x+75, both ends included, and only covers
				// units on the cloud's row.
				if(mWInfo.getX()>=getX() && mWInfo.getX()<=getX()+75){
					float mSumAttack = mAttack + mWizardShuSolider.mEnumShuSoliderType.
							addRestraintHurt(mWInfo.mEnumWeiSoliderType, mAttack);
					// A new buff is added on every update while the target is in the zone. The
					// damage is the base attack plus the caster type's restraint bonus against
					// this target type.
					BuffInfo mCurrentBuffInfo = new BuffInfo(1, EnumBuffType.LoseBlood, mSumAttack, mGUID);
					mWInfo.addBuff(mCurrentBuffInfo);
				}
			}
		}
	}

	@Override
	public boolean isCanDelete() {
		// Deletion and recycling happen together, so the scene must stop updating the cloud once
		// this returns true.
		if(mDelayTimes<=0){
			destoryEntity();
			return true;
		}
		return false;
	}

	@Override
	public void destoryEntity() {
		detachSelf();
		mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuChildPoolType.Poison.getPoolType(), this);
	}

}
