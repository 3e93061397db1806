/*
 * A melee unit built on BaseWeiSolider. initValue sets fixed stats, applies skill bonuses and
 * starts it walking with its sprite flipped. onSoliderUpdate counts its lifetime and, at the
 * attack animation's hurt frame, deals mAttack to the first Shu soldier in lstShus or reports a
 * wall hit. After the animation it walks on or keeps attacking, depending on whether that target
 * still lives.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import java.util.HashMap;

import org.andengine.entity.Entity;

/**
 * 吴国 英雄曹仓   普通攻击
 * 
 * @category 曹仓
 */
public class WuHeroCaoCun extends BaseWeiSolider {
	
	/** 存活累计时间   **/
	private float mRunTimes;
	
	public float runePresent;
	
	public WuHeroCaoCun(BattleScene mBaseBattle,EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType) {
		super(mBaseBattle , mEnumWeiSoliderType);
		
		// Shifts the attack sprite 15 units left once per object; doing this in the constructor
		// keeps reuse through initValue from moving it further.
		float aX = this.hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).getX();
		float aY = this.hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).getY();
		this.hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).setPosition(aX-15, aY);
	}
	
	@Override
	public void initValue(Entity eParent, int rowIndex , int mId) {
		super.initValue(eParent, rowIndex, mId);
		
		// Each initValue gives the unit a fresh skill map.
		mHaveSkills = new HashMap<>();
		
		initMinAttack = 150;
		initMaxAttack = 170;
		initRecharge = 1.5f;
		initRange = 1;
		initCriticalPoint = 0;
		initWalkSpeed = 0.7f;
		initHp = mHSBloods.get(mId);
		
		//将技能加成到当前属性
		generalsSkillToInit();
		
		// Current values are copied after generalsSkillToInit so skill bonuses carry over.
		mHp = initHp;
		mWalkSpeed = initWalkSpeed;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		
		mAttack = initAttack;

		//有两种动作 1 停留 2 移动
		changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.Walk);
		
		// Runs after changeToAction, so the flip, white colour and full opacity apply to the
		// sprite active for Walk.
		this.getActiveAnimatedSprite().setFlippedHorizontal(true);
		getActiveAnimatedSprite().setColor(1.0f, 1.0f, 1.0f);
		getActiveAnimatedSprite().setAlpha(1.0f);
		
		mRunTimes = 0;
	}
	

	/** 获取存活累计时间    **/
	@Override
	public float getRunTimes() {
		return mRunTimes;
	}
	
	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		// Lifetime total returned by getRunTimes.
		mRunTimes += secondsElapsed;
		
		if(mActionType == EnumWeiSolider.EnumWeiSoliderActionType.Attack) {
			//到了固定的HURT帧 攻击
			if(mAnimatedSprite.getCurrentTileIndex() == mEnumWeiSoliderType.mAttackHurtIndex && !this.isAttack && (lstShus.size()>0 || isAttackWall)) {
				
				// isAttack limits each attack animation to one hit, even though the hurt frame
				// spans several updates.
				SoundManager.play("ShortAttack");
				if(isAttackWall) {
					this.isAttack = true;
					this.mAttackUpdateTimes = 0;
					mBattleScene.volidateFailure(this);
				}else {
					// The first slot may hold null; then no damage is dealt, but the attack still
					// counts as done.
					if(lstShus.size()>0 && lstShus.get(0) != null) {
						lstShus.get(0).underAttack(mAttack, this);
					}
					this.isAttack = true;
            		this.mAttackUpdateTimes = 0;
				}
            } else if (!this.mAnimatedSprite.isAnimationRunning()) {
            	//记住，一定不要改前面if语句的顺序，否则mShus角标越界异常 
            	if(lstShus.size() == 0 || (lstShus.get(0) == null || (lstShus.get(0) != null && !lstShus.get(0).isLive()))) {
            		// With no living first target the unit resets and walks; otherwise it stays
            		// for the next cycle.
            		this.isAttack = false;
            		this.mAttackUpdateTimes = 0;
            		changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.Walk);
            	}else {
            		//继续攻击
            		changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.stay);
            	}
			}
		}
	}

}
