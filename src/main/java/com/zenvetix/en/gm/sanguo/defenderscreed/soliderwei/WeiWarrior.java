/*
 * Runs the Wei general boss unit, which fights with attack swings instead of walk-over damage.
 * initValue registers the unit with the battle scene as the current boss. It then sets base stats,
 * overrides attack and runePresent for ids 1000 to 1007 and grants skills 21 to 23. In
 * infinite-wave mode, it replaces the health, speed and attack values with ones derived from the
 * current wave. onSoliderUpdate counts running time, deals one hit per swing at the attack
 * animation's hurt frame, and picks the next action once the animation stops.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.InfiniteWaveConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderActionType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;

import java.util.HashMap;

import org.andengine.entity.Entity;

public class WeiWarrior extends BaseWeiSolider
{
	/**
	 * Set only for ids 1000 to 1007; other ids leave it unchanged.
	 */
	public float runePresent;

	private float mRunTimes;

	public WeiWarrior(BattleScene mBaseBattle,EnumWeiSoliderType mEnumWeiSoliderType) 
	{
		super(mBaseBattle,mEnumWeiSoliderType);
		// Moves the attack action 15 pixels left of its built position.
		float x = this.hsAction.get(EnumWeiSoliderActionType.Attack).getX();
		float y = this.hsAction.get(EnumWeiSoliderActionType.Attack).getY();
		this.hsAction.get(EnumWeiSoliderActionType.Attack).setPosition(x - 15, y);
	}

	@Override
	public void initValue(Entity eParent, int rowIndex, int mId) 
	{
		super.initValue(eParent, rowIndex, mId);
		
		this.mHaveSkills = new HashMap<>();

		// Registers this unit on the scene as the active boss.
		mBattleScene.isWeiWarrior = true;
		mBattleScene.mWeiWarriorBoss = this;
		
		this.initMinAttack = 220;
		this.initMaxAttack = 280;// 攻击力
		this.initRecharge = 1.5f;
		this.initRange = 1;
		this.initCriticalPoint = 0;
		this.initWalkSpeed = 0.75f;
		this.initHp = mHSBloods.get(mId);// 血
		
		switch (mId) 
		{
		// Id 1000 is also slower, at a walk speed of 0.5 instead of 0.75.
		case 1000:
			runePresent = 0.1f;
			initMinAttack = 110;
			initMaxAttack = 130;// 攻击力
			this.initWalkSpeed = 0.5f;
			break;
		case 1001:
			initMinAttack = 120;
			initMaxAttack = 140;
			runePresent = 0.14f;
			break;
		case 1002:
			initMinAttack = 130;
			initMaxAttack = 150;
			runePresent = 0.18f;
			break;
		case 1003:
			initMinAttack = 140;
			initMaxAttack = 160;
			runePresent = 0.22f;
			break;
		case 1004:
			initMinAttack = 150;
			initMaxAttack = 170;
			runePresent = 0.2f;
			break;
		case 1005:
			initMinAttack = 170;
			initMaxAttack = 200;
			runePresent = 0.24f;
			break;
		case 1006:
			initMinAttack = 190;
			initMaxAttack = 230;
			runePresent = 0.28f;
			break;
		case 1007:
			initMinAttack = 210;
			initMaxAttack = 260;
			runePresent = 0.32f;
			break;
		}
		
		// Every id gets skills 21, 22 and 23, whatever the switch above chose.
		this.mHaveSkills.put(21,mHSSkills.get(21));
		this.mHaveSkills.put(22,mHSSkills.get(22));
		this.mHaveSkills.put(23,mHSSkills.get(23));
		
		generalsSkillToInit();
		
		this.mHp = this.initHp;

		this.mWalkSpeed = initWalkSpeed;

		this.initAttack = getRandomAttack();
		this.mRecharge = initRecharge;
		this.mAttack = initAttack;
		
		// Wave-based values overwrite the health, speed and attack just copied into the live
		// fields. Recharge keeps its per-unit value.
		if(GameConfig.isInfiniteWave==true)
		{
			int wave=mBattleScene.getWaveIndex();
			initHp=InfiniteWaveConfig.getBossHP(wave);
			initWalkSpeed=InfiniteWaveConfig.getBossWalkSpeed(wave);
			this.mHp = this.initHp;
			this.mWalkSpeed = initWalkSpeed;
			initAttack=InfiniteWaveConfig.getBossAttack(wave);
			this.mRecharge = initRecharge;
			this.mAttack = initAttack;
		}
		
		hardExtend();
		changeToAction(EnumWeiSoliderActionType.Walk);
		// The active sprite is mirrored, and its tint and alpha are reset to full.
		getActiveAnimatedSprite().setFlippedHorizontal(true);
		
		getActiveAnimatedSprite().setColor(1, 1, 1);
		getActiveAnimatedSprite().setAlpha(1);

		WSWLog.iWei("武将Boos来啦...");
		
		// Reset so the running time counts from this initValue call.
		mRunTimes=0;
	}

	@Override
	public float getRunTimes() {
		return mRunTimes;
	}
	
	@Override
	public void onSoliderUpdate(float secondsElapsed) 
	{
		super.onSoliderUpdate(secondsElapsed);
		
		mRunTimes+=secondsElapsed;
		
		if (mActionType == EnumWeiSoliderActionType.Attack) 
		{
			// A hit happens only at the hurt frame and only while isAttack is false. Setting
			// isAttack below limits each swing to one hit, even if several updates land on the
			// same frame.
			if (mAnimatedSprite.getCurrentTileIndex() == this.mEnumWeiSoliderType.mAttackHurtIndex && !isAttack && (this.lstShus.size() > 0 || this.isAttackWall)) 
			{
				SoundManager.play("ShortAttack");
				
				if (this.isAttackWall)
				{
					this.isAttack = true;
					mAttackUpdateTimes = 0;
					mBattleScene.volidateFailure(this);
				}
				else
				{
					// Only the first queued Shu target takes damage.
					if (this.lstShus.size() > 0 && this.lstShus.get(0) != null) 
					{
						this.lstShus.get(0).underAttack(mAttack, this);
					}
					this.isAttack = true;
					mAttackUpdateTimes = 0;
				}
			} 
			else if (!mAnimatedSprite.isAnimationRunning()) 
			{
				// When the animation ends with no live first target, the boss clears its attack
				// state and walks on. Otherwise it switches to stay.
				if (this.lstShus.size() == 0 || this.lstShus.get(0) == null || !this.lstShus.get(0).isLive())
				{
					this.isAttack = false;
					mAttackUpdateTimes = 0;
					changeToAction(EnumWeiSoliderActionType.Walk);
				}
				else 
				{
					changeToAction(EnumWeiSoliderActionType.stay);
				}
			}
		}
	}

}
