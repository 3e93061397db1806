/*
 * Defines a frontline infantry soldier whose three skills, looked up from hsSkill by keys 0 to 2,
 * raise its attack as damage accumulates, let it dodge hits from non-tank enemies, and sometimes
 * add flat bonus damage to its strikes. initValue resets stats each time the soldier is placed,
 * underAttack handles dodging, damage and death, and onSoliderUpdate deals one hit per attack
 * animation. When its hp runs out it either self-destructs, damaging nearby enemies in its row, or
 * plays the normal death. Two overlay sprites show the dodge and the bonus strike and hide
 * themselves through the listeners below.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.GeneralsSkill;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.BattleConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class InfantryShuSolider extends BaseShuSolider {

	/**
	 * Damage taken since the last skill-0 attack gain; reset to 0 on each gain and on initValue.
	 */
	public int mSumLoseHp;
	public InfantryShuSolider(BattleScene mBaseBattle) {
		super(mBaseBattle, EnumShuSolider.EnumShuSoliderType.SHUInfantry);
		// Skill 0 holds {fraction of initHp, attack gain}, skill 1 holds {dodge chance}, and skill
		// 2 holds {chance, flat extra damage}.
		skills=new SkillInfo[] {
				new SkillInfo(0,EnumShuSolider.EnumShuAction.LoseBlood,new float[][]{
							{0.1f,10},{0.1f,20},{0.1f,30},
						}),
				new SkillInfo(1,EnumShuSolider.EnumShuAction.UnderAttack,new float[][]{
							{0.3f},{0.4f},{0.5f}
						}),
				new SkillInfo(2,EnumShuSolider.EnumShuAction.Attack,new float[][]{
							{0.3f,120},{0.3f,240},{0.3f,360}
						})			
		};
		
		mNoHurt = WSWEntity.createSprite(mBaseBattle,-20,-30, "noHurt");
		mNoHurt.setVisible(false);
		attachChild(mNoHurt);
		
		mPlayKill = WSWEntity.createAnimatedSprite(mBaseBattle,0, -20, "infantry");
		mPlayKill.setVisible(false);
		attachChild(mPlayKill);
	}
	/**
	 * Dodge indicator, shown and faded out by mIEntityModifierListener when a hit is avoided.
	 */
	Sprite mNoHurt;
	/**
	 * Bonus-strike animation, played once per skill-2 proc and hidden by mIAnimationListener.
	 */
	AnimatedSprite mPlayKill;
	/**
	 * Once the fade ends, the indicator is hidden and its alpha is put back to 1 so the next dodge
	 * starts fully opaque.
	 */
	IEntityModifier.IEntityModifierListener mIEntityModifierListener=new IEntityModifier.IEntityModifierListener() {
		
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			
		}
		
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			mNoHurt.setVisible(false);
			mNoHurt.setAlpha(1);
		}
	};
	
	AnimatedSprite.IAnimationListener mIAnimationListener=new AnimatedSprite.IAnimationListener() {
		
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			
		}
		
		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount) {
			
		}
		
		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
			
		}
		
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			mPlayKill.setVisible(false);
		}
	};
	
	/**
	 * Base stats are assigned before generalsSkillToInit so that it can adjust them, and the
	 * current values are copied from them afterwards.
	 */
	@Override
	public void initValue(Entity eParent,int rowIndex,int columnIndex) {
		super.initValue(eParent,rowIndex,columnIndex);

		// With the auto-dead setting on, a LoseFire buff with duration Integer.MAX_VALUE is added,
		// so it in effect never expires; the same setting also forces the explosion path on death.
		if(BattleConfig.infantryShuSoliderAutoDead()){
			addBuffColor(new BuffInfo(Integer.MAX_VALUE, EnumBuff.EnumBuffType.LoseFire, 0, 0));
		}
		initHp=390;
		initMinAttack=105;
		initMaxAttack=130;
		initRecharge=1.3f;
		initRange=0.6f;
		initRangeOld=initRange;
		
		generalsSkillToInit();
		
		mHp=initHp;
		mSumLoseHp=0;
		// The attack is rolled once per placement and then kept in mAttack, which skill 0 may
		// raise further.
		initAttack=getRandomAttack();
		mRecharge=initRecharge;
		mLeavel=1;
		mAttack=initAttack;
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
	}
	
	@Override
	public void underAttack(int mlostBlood, BaseWeiSolider mBaseWeiSolider) {

		// Integer division by 10 compares attacker categories, so a dodge is only possible against
		// attackers whose pool type falls outside the tank's group of ten.
		if (hsSkill != null && isCanSkill && hsSkill.containsKey(1) && mBaseWeiSolider != null) {
			// 判断兵种 坦克克星
			if (mBaseWeiSolider.mEnumWeiSoliderType.getPoolType() / 10 != EnumWeiSolider.EnumWeiSoliderType.LV1wei_Tank.getPoolType() / 10) {// 不是坦兵
				SkillInfo mSkillInfo = hsSkill.get(1);
				// A chance of 0.3 becomes 30, so a roll from 1 to 100 dodges when it is 30 or
				// less. Returning here skips loseBlood entirely, so the hit adds nothing to
				// mSumLoseHp.
				if (WSWRandomUtil.getInteger(1, 100) <= (int) (mSkillInfo.getValues()[0] * 100)) {
					WSWLog.iShu("[步兵技能]_躲避");
					mNoHurt.setVisible(true);
					AlphaModifier mAlphaModifier = new AlphaModifier(0.3f, 1, 0, mIEntityModifierListener);
					mNoHurt.registerEntityModifier(mAlphaModifier);
					return;
				}
			}

		}

		if (loseBlood(mlostBlood, mBaseWeiSolider)) {
			mSumLoseHp+=mlostBlood;
			if (hsSkill != null && hsSkill.containsKey(0)) {
				SkillInfo mSkillInfo=hsSkill.get(0);
				// Example with {0.1, 10}: the threshold is 0.1*390 = 39. If 30 has been taken and
				// a hit of 20 lands, the total is 50, attack rises by 10, and the counter goes
				// back to 0, so the excess 11 is not kept.
				if (mSumLoseHp>=mSkillInfo.getValues()[0]*initHp) {
					mSumLoseHp=0;
					WSWLog.iShu("[步兵技能]_伤血加攻击值:"+mSkillInfo.getValues()[1]);
					mAttack+=mSkillInfo.getValues()[1];
				}
				
			}
			
			if(isLive()){
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.Hurt);
			}else{
				// The explosion is used when isAllDead is set or the auto-dead setting is on;
				// otherwise the normal death plays.
				if(isAllDead||BattleConfig.infantryShuSoliderAutoDead()){
					// Center of this soldier: its x plus the active sprite's offset plus half the
					// texture width.
					float centerShu=getX()+getActiveAnimatedSprite().getX()+getActiveAnimatedSprite().getTextureRegion().getOrgWidth()/2;
					WSWLog.iShu("当前步兵死亡处于自爆状态!!!");
					// Explosion hits living enemies in this row whose left edge, right edge or center lies within 75 of this soldier's center
					for(BaseWeiSolider info:mBattleScene.getSortWeis(rowIndex)){
						if(info!=null&&info.isLive()){
							float centerWei=info.getX()+info.getActiveAnimatedSprite().getX();
							boolean mIsFind = centerWei <= centerShu + 75.0f && centerWei >= centerShu - 75.0f;
							if (!mIsFind) {
								centerWei = info.getX() + info.getActiveAnimatedSprite().getX() + info.getActiveAnimatedSprite().getTextureRegion().getOrgWidth();
								mIsFind = centerWei <= centerShu + 75.0f && centerWei >= centerShu - 75.0f;
							}
							if (!mIsFind) {
								centerWei = info.getX() + info.getActiveAnimatedSprite().getX() + info.getActiveAnimatedSprite().getTextureRegion().getOrgWidth() / 2;
								mIsFind = centerWei <= centerShu + 75.0f && centerWei >= centerShu - 75.0f;
							}
							if(mIsFind){
								WSWLog.i("关羽武将技能步兵自爆 魏兵伤血:"+GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.GuanYu).get(11)[1]+" "+info.mEnumWeiSoliderType.toString());
								// Each enemy found takes the second value of the GuanYu
								// general-skill entry 11, with this soldier as the source.
								info.underAttack(GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.GuanYu).get(11)[1],this);
							}
						}
					}
					WSWLog.iShu("yes_步兵自爆死亡:"+mGUID);
					changeToAction(EnumShuSolider.EnumShuSoliderActionType.Explode);
				}else{
					WSWLog.iShu("no_步兵自爆死亡:"+mGUID);
					changeToAction(EnumShuSolider.EnumShuSoliderActionType.dead);
				}
			}
		}
	}
	
	
	
	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		// While the attack animation runs, the hit lands on mAttackHurtIndex. isAttack keeps it to
		// one hit even if that frame lasts several updates; once the frame has passed, the branch
		// below goes back to stay when the animation stops.
		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack) {
			if (mAnimatedSprite.getCurrentTileIndex() == mEnumShuSoliderType.mAttackHurtIndex&&!isAttack) {
				WSWLog.iShu("[步兵][攻击力]默认:"+mAttack);
				SoundManager.play("ShortAttack");
				
				// Damage is mAttack plus the drummer bonus for this soldier's position, cast to
				// int.
				mOnceSumAttack=(int)((mAttack+WSWPositionRule.getRangeDrummerAppandAttack(mBattleScene, this)));
				WSWLog.iShu("[步兵][攻击力]额外加成后:"+mOnceSumAttack);
				
				WSWLog.iShu("[步兵]_默认伤害敌兵 值:"+mOnceSumAttack);
				if (hsSkill != null && isCanSkill && hsSkill.containsKey(2)) {
					SkillInfo mSkillInfo=hsSkill.get(2);
					if (WSWRandomUtil.getInteger(1, 100) <= (int) (mSkillInfo.getValues()[0] * 100)) {
						WSWLog.iShu("[步兵技能]_攻击额外伤害:"+mSkillInfo.getValues()[1]);
						// The skill-2 bonus is added before the restraint bonus is worked out, so
						// addRestraintHurt sees the larger value.
						mOnceSumAttack+=(int)mSkillInfo.getValues()[1];
						mPlayKill.setVisible(true);
						mPlayKill.animate(100, false,mIAnimationListener);
					}
				}
			
				// Only the first enemy in lstWeis is struck. If it is missing or already at zero
				// hp, the list is cleared instead.
				if (lstWeis.size() > 0&&lstWeis.get(0)!=null&&lstWeis.get(0).mHp>0) {
					int onceAttack=mOnceSumAttack;
					mOnceSumAttack=onceAttack+mEnumShuSoliderType.addRestraintHurt(lstWeis.get(0).mEnumWeiSoliderType, onceAttack);
					lstWeis.get(0).underAttack(mOnceSumAttack,this);
				}else{
					lstWeis.clear();
				}
				isAttack = true;
				mAttackUpdateTimes = 0;
			}else if (!mAnimatedSprite.isAnimationRunning()) {
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
			}
		}
	}
	

}
