/*
 * Runs a pooled poison cloud that sits on one row for a set time. On every update it gives a
 * one-second LoseBlood buff to each enemy inside its 75-pixel band. initValue copies the duration
 * and damage from the BuffInfo it receives. When the time runs out, isCanDelete detaches the cloud
 * and returns it to the Poison pool.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * 术士毒气
 * 
 */
public class WizardShuSoliderLightning extends AnimatedSprite implements ISceneOnUpdate {

	WizardShuSolider mWizardShuSolider;
	public float mAttack;
	/**
	 * Counts down by frame time; at 0 or below the cloud stops applying buffs.
	 */
	public float mDelayTimes;// 剩余持续时间
	public long mGUID;
	int mRowIndex;
	BattleScene mBattleScene;

	public WizardShuSoliderLightning(BattleScene battleScene) {
		super(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(battleScene, "WizardShuSoliderPoison"), WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		mBattleScene = battleScene;
	}

	public void initValue(WizardShuSolider mWizardShuSolider, BuffInfo mBuffInfo, Entity mParent, int rowIndex, float x, float y) {
		mParent.attachChild(this);
		// The timestamp serves as the id that every buff from this cloud carries.
		mGUID = System.currentTimeMillis();
		Point positionInfo = BattleField.TilePositionToScreen(rowIndex, rowIndex);
		// Centred horizontally on x, with its height taken from the row.
		setPosition(x - getWidth() / 2, positionInfo.y - 20);
		mRowIndex = rowIndex;

		this.mWizardShuSolider = mWizardShuSolider;
		animate(100);
		mDelayTimes = mBuffInfo.mDelayTimes;
		mAttack = mBuffInfo.mValue;
	}

	@Override
	public void onChildUpdate(float secondsElapsed) {
		mDelayTimes -= secondsElapsed;// 毒气时间
		if (mDelayTimes > 0) {
			ArrayList<BaseWeiSolider> lstBuffInfo = mBattleScene.getSortWeis(mRowIndex);

			for (BaseWeiSolider weiInfo : lstBuffInfo) {
				if (weiInfo.getX() >= getX() && weiInfo.getX() <= getX() + 75/* 长度 */
				) {
					// The buff is re-added on every frame an enemy stays in the band, so leaving
					// the band ends the damage after about one second.
					weiInfo.addBuff(new BuffInfo(1, EnumBuff.EnumBuffType.LoseBlood, mAttack, mGUID));
				}
			}
		}
	}

	@Override
	public boolean isCanDelete() {
		boolean isDelete = false;
		if (mDelayTimes <= 0) {
			destoryEntity();
			isDelete = true;
		}
		return isDelete;
	}

	@Override
	public void destoryEntity() {
		detachSelf();
		mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Poison.getPoolType(), this);
	}

}
