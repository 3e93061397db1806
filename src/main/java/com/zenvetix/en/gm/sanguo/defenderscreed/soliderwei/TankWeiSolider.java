/*
 * Runs a siege-cart unit that deals damage just by walking over enemies in its row instead of
 * swinging at them. initValue sets fixed attack, range and recharge, picks speed, attack and skill
 * 18 by the unit id, then copies these init values into the live fields and starts walking. Each
 * update in the Walk action compares the cart's horizontal center with every live target in its
 * row and hits each target whose center is close enough. A normal cart hits Shu soldiers and
 * turned Wei soldiers; a turned cart hits the scene's sorted Wei soldiers instead.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderActionType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;

public class TankWeiSolider extends BaseWeiSolider
{
	public TankWeiSolider(BattleScene mBaseBattle,EnumWeiSoliderType mEnumWeiSoliderType) {
		super(mBaseBattle,mEnumWeiSoliderType);
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int mId) 
	{
		super.initValue(eParent, rowIndex, mId);

		// Only id 46 adds a skill, so for the other ids this map stays empty.
		mHaveSkills = new HashMap<>();

		this.initMinAttack = 600;
		this.initMaxAttack = 600;// 攻击力
		this.initRecharge = 1;
		this.initRange = 0.65f;

		this.initCriticalPoint = 0;
		this.initHp = mHSBloods.get(mId);// 血

		// Ids other than 40, 43, 46 and 49 keep the base attack of 600 and whatever walk speed the
		// superclass set.
		switch (mId) 
		{
		case 40:
			this.initWalkSpeed = 0.30f;
			break;
		case 43:
			this.initMinAttack = 800;
			this.initMaxAttack = 800;// 攻击力
			this.initWalkSpeed = 0.35f;
			break;
		case 46:
			this.initMinAttack = 1000;
			this.initMaxAttack = 1000;// 攻击力
			this.initWalkSpeed = 0.35f;
			this.mHaveSkills.put(18,this.mHSSkills.get(18));
			break;
		case 49:
			this.initMinAttack = 1200;
			this.initMaxAttack = 1200;// 攻击力
			this.initWalkSpeed = 0.45f;
			break;
		}

		// Runs after the per-id values are set and before they are copied into the live fields
		// below.
		generalsSkillToInit();
		
		this.mHp = this.initHp;
		this.mWalkSpeed = initWalkSpeed;
		this.initAttack = getRandomAttack();
		this.mRecharge = initRecharge;
		this.mAttack = initAttack;
		
		
		// The action is switched only after every live value is filled in.
		hardExtend();
		changeToAction(EnumWeiSoliderActionType.Walk);
	}
	
	@Override
	public void onSoliderUpdate(float secondsElapsed) 
	{
		super.onSoliderUpdate(secondsElapsed);

		if (mActionType == EnumWeiSoliderActionType.Walk) 
		{
			if (!isTraitor)
			{
				if (!this.isAttackWall) 
				{
					//如果不攻城
					// 向前走
					float x = getX() + getActiveAnimatedSprite().getX()
							+ getActiveAnimatedSprite().getTextureRegion().getOrgWidth() / 2;
					
					for (int i = 0; i < mBattleScene.mShuSoliders[rowIndex].length; i++) 
					{
						BaseShuSolider info = mBattleScene.mShuSoliders[rowIndex][i];
						if (info != null && info.isLive()) 
						{
							float tmpX = info.getX() + info.getActiveAnimatedSprite().getX()
									+ info.getActiveAnimatedSprite().getTextureRegion().getOrgWidth() / 2;
							// A target is hit when the cart's center is at or up to initRange * 75
							// pixels past the target's center. With initRange 0.65 that band is
							// 48.75 pixels wide. The hit repeats on every update while the target
							// stays in the band.
							if (x >= tmpX && x <= tmpX + initRange * 75) 
							{
								info.underAttack(mAttack, this);
								
								WSWLog.iWei("[攻城车]秒杀蜀军_Shu.Type=" + info.mEnumShuSoliderType.toString()
										+ " Shu.GUID:" + info.mGUID);
							}
						}
					}
					for (BaseWeiSolider mWInfo : mBattleScene.lstTraitorSolider) 
					{
						if (mWInfo.rowIndex == this.rowIndex && mWInfo.isLive())
						{
							float tmpX = mWInfo.getX()
									+ mWInfo.getActiveAnimatedSprite().getX()
									+ mWInfo.getActiveAnimatedSprite().getTextureRegion().getOrgWidth()
									/ 2;
							if (x >= tmpX && x <= tmpX + initRange * 75) 
							{
								// Turned Wei soldiers are hit with a null attacker, unlike the Shu
								// soldiers above, which receive this cart.
								mWInfo.underAttack(mAttack, null);
								WSWLog.iWei("[攻城车]秒杀魏军_Wei.Type="+ mWInfo.mEnumWeiSoliderType.toString()+ " Wei.GUID:" + mWInfo.mGUID);
							}
						}
					}
				}
				else
				{
					// Reaching the wall marks an attack, resets the attack timer and asks the
					// scene to check for a lost battle.
					this.isAttack = true;
					mAttackUpdateTimes = 0;
					mBattleScene.volidateFailure(this);
				}
			}
			else
			{
				float x = getX() + getActiveAnimatedSprite().getX()
						+ getActiveAnimatedSprite().getTextureRegion().getOrgWidth()/ 2;
				
				ArrayList<BaseWeiSolider> lst = this.mBattleScene.getSortWeis(rowIndex);
				for (int i=0;i<lst.size();i++)
				{
					BaseWeiSolider info=lst.get(i);
					if (info != null && info.isLive()) 
					{
						float tmpX = info.getX()+ info.getActiveAnimatedSprite().getX()
								+ info.getActiveAnimatedSprite().getTextureRegion().getOrgWidth()/ 2;
						// Here the band is measured forward. The target's center must be at or
						// ahead of the cart's center, and the target's x must be no more than 75
						// pixels past it.
						if (x <= tmpX  && x+75>= info.getX()) 
						{
							info.underAttack(mAttack, null);
							WSWLog.iWei("[攻城车]秒杀魏军_Wei.Type="+ info.mEnumWeiSoliderType.toString()+ " Wei.GUID:" + info.mGUID);
						}
					}
				}
			}
		}
	}
}
