/*
 * Defines a knight soldier that, instead of dying when its hp runs out, charges forward along its
 * row and dies when the charge ends. A charge can also be started by generalsRun, and then a
 * knight that is still alive returns to its starting spot. onSoliderUpdate moves the knight each
 * frame during the run. It strikes each enemy it passes once with its attack and any skill buffs,
 * and it gives a copy of the skill-1 attack buff to allies it sweeps past in the rows above and
 * below. Outside the run it deals normal melee hits one frame at a time.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

public class KnightShuSolider extends BaseShuSolider {

	/**
	 * Charge overlay, shown and animated by run and hidden by onSoliderUpdate once the action is
	 * no longer run.
	 */
	AnimatedSprite mRunAnimatedSprite;
	public KnightShuSolider(BattleScene mBaseBattle) {
		super(mBaseBattle, EnumShuSolider.EnumShuSoliderType.SHUKnight);

		mRunAnimatedSprite = WSWEntity.createAnimatedSprite(mBaseBattle,40, -78, "KnightAssault");
		attachChild(mRunAnimatedSprite);

		// Skill 0 holds {distance in 75-unit steps, KitBack value}, skill 1 holds {buff duration,
		// attack gain} for allies, and skill 2 holds {duration, attack-speed change, walk-speed
		// change} for enemies that are hit.
		skills = new SkillInfo[] {
				new SkillInfo(0, EnumShuSolider.EnumShuAction.Dead,
						new float[][] { { 3.0f, 2 }, { 4.0f, 2.5f }, { 5.0f, 3.0f }, }),
				new SkillInfo(1, EnumShuSolider.EnumShuAction.Dead,
						new float[][] { { 5.0f, 10 }, { 5.0f, 20 }, { 5.0f, 30 } }),
				new SkillInfo(2, EnumShuSolider.EnumShuAction.Dead,
						new float[][] { { 5.0f, 0.10f, -0.20f }, { 5.0f, 0.15f, -0.30f }, { 5.0f, 0.20f, -0.40f } })

		};
	}

	/**
	 * Enemies already struck during the current charge, so that each takes only one hit per
	 * charge.
	 */
	ArrayList<BaseWeiSolider> mRunHurtWeis;
	ArrayList<BuffInfo> mLstBuffers;
	/**
	 * Charge speed in x units per second.
	 */
	final static int SECOND_MOVE = 450;
	/**
	 * X position where the charge stops.
	 */
	float mMoveEndX;
	/**
	 * Position saved at the start of a charge so a general-triggered charge can restore it.
	 */
	float runBX, runBY;
	boolean isGeneralsRun;
	BuffInfo mShuBuff;
	
	@Override
	public void initValue(Entity eParent, int rowIndex, int columnIndex) {
		super.initValue(eParent, rowIndex, columnIndex);
		initHp = 900;
		initMinAttack =120;
		initMaxAttack = 150;
		initRecharge = 1.2f;
		initRange = 1.5f;
		initRangeOld = initRange;
		isGeneralsRun=false;
		
		generalsSkillToInit();
		
		mHp = initHp;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;
		mLeavel = 1;
		mAttack = initAttack;
		initCloudRange();
		// The default charge length is 150 ahead of the position at placement; run only replaces
		// it when skill 0 is present, for example 3.0*75 = 225.
		mMoveEndX = getX() + 75 * 2;
		mRunAnimatedSprite.setVisible(false);
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
	}

	protected void run() {
		// Stops a charge from restarting while one is running or after death.
		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.run || mActionType == EnumShuSolider.EnumShuSoliderActionType.dead) {
			return;
		}
		SoundManager.play("run");
		isAttack = false;
		// New lists on each charge, so enemies hit in an earlier charge can be hit again.
		mLstBuffers = new ArrayList<>();
		mRunHurtWeis = new ArrayList<>();
		if (hsSkill != null && hsSkill.size() > 0 && isCanSkill) {
			if (hsSkill.containsKey(0)) {
				float[] values = hsSkill.get(0).getValues();
				mMoveEndX =  getX() + values[0] * 75;
				mLstBuffers.add(new BuffInfo(0, EnumBuff.EnumBuffType.KitBack, values[1],mGUID));
			}
			if (hsSkill.containsKey(1)) {
				float[] values = hsSkill.get(1).getValues();
				mShuBuff=new BuffInfo(values[0], EnumBuff.EnumBuffType.AddAttack, values[1],mGUID,true);
			}
			if (hsSkill.containsKey(2)) {
				float[] values = hsSkill.get(2).getValues();
				mLstBuffers.add(new BuffInfo(values[0], EnumBuff.EnumBuffType.AttackSpeed, values[1],mGUID));
				mLstBuffers.add(new BuffInfo(values[0], EnumBuff.EnumBuffType.WalkSpeed, values[2],mGUID));
			}
		}
		runBX=getX();
		runBY=getY();
		changeToAction(EnumShuSolider.EnumShuSoliderActionType.run);
		mRunAnimatedSprite.setVisible(true);
		mRunAnimatedSprite.animate(100);
	}
	
	/**Charge started by a general; the knight returns to its start position afterwards if still alive.*/
	public void generalsRun(){
		isGeneralsRun=true;
		run();
	}
	
	
	
	@Override
	public void underAttack(int mlostBlood, BaseWeiSolider mBaseWeiSolider) {
		// Damage is ignored while charging or dead, so a charge cannot be interrupted.
		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.run || mActionType == EnumShuSolider.EnumShuSoliderActionType.dead) {
			return;
		}
		if (loseBlood(mlostBlood, mBaseWeiSolider)) {
			if(isLive()){
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.Hurt);
			}else{
				// Losing all hp starts a charge; the dead action is set only when the charge ends.
				run();
			}
		}
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		if (mActionType == EnumShuSolider.EnumShuSoliderActionType.attack) {
			if (mAnimatedSprite.getCurrentTileIndex() == mEnumShuSoliderType.mAttackHurtIndex && !isAttack) {
				SoundManager.play("ShortAttack");
				mOnceSumAttack=(int)((mAttack+WSWPositionRule.getRangeDrummerAppandAttack(mBattleScene, this)));
				
				if (lstWeis.size() > 0&&lstWeis.get(0)!=null&&lstWeis.get(0).mHp>0) {
					int onceAttack=mOnceSumAttack;
					mOnceSumAttack=onceAttack+mEnumShuSoliderType.addRestraintHurt(lstWeis.get(0).mEnumWeiSoliderType, onceAttack);
					lstWeis.get(0).underAttack(mOnceSumAttack,this);
				}else{
					lstWeis.clear();
				}
				isAttack = true;
				mAttackUpdateTimes = 0;
			} else if (!mAnimatedSprite.isAnimationRunning()) {
				changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
			}
		} else if (mActionType == EnumShuSolider.EnumShuSoliderActionType.run) {// Run Attack
			float x = getX();
			// Moves SECOND_MOVE * secondsElapsed per update, for example 450 * 0.016 = 7.2 units.
			setPosition(SECOND_MOVE * secondsElapsed + x, getY());
			if (getX() >= mMoveEndX) {
				// Only a general-triggered charge with the knight still alive resets its position
				// and returns to stay. Every other charge ends in death. Returning skips the buffs
				// and hits for this frame.
				if(isGeneralsRun&&isLive()){//武将走到头
					WSWLog.iShu("冲锋结束！切换到休息"+mGUID);
					isGeneralsRun=false;
					setPosition(runBX, runBY);
					mRunHurtWeis.clear();
					changeToAction(EnumShuSolider.EnumShuSoliderActionType.stay);
				}else{
					WSWLog.iShu("冲锋结束！播放死亡动画 "+mGUID);
					mRunHurtWeis.clear();
					changeToAction(EnumShuSolider.EnumShuSoliderActionType.dead);
				}
				return;
			}
			//添加buff
			if (mShuBuff != null) {
				//上一行
				if (rowIndex - 1 >= 0) {
					for (BaseShuSolider shuInfo : mBattleScene.mShuSoliders[rowIndex - 1]) {
						// Allies whose x lies between the knight's old and new x were passed this
						// frame. Each one that isAddKnightBuff accepts gets a buff icon and its
						// own copy of the buff.
						if(shuInfo!=null&&shuInfo.getX()>=x&&shuInfo.getX()<=getX()){
							if(shuInfo.isAddKnightBuff(mShuBuff)){
								shuInfo.addBuffPic(EnumShuSolider.EnumShuSoliderType.SHUKnight.getPoolType()*100+2);
								shuInfo.addBuff(mShuBuff.BuffInfoCopy());
							}
						}
					}
				}
				//下一行
				if (rowIndex + 1 <= 4) {
					for (BaseShuSolider shuInfo : mBattleScene.mShuSoliders[rowIndex + 1]) {
						if(shuInfo!=null&&shuInfo.getX()>=x&&shuInfo.getX()<=getX()){
							if(shuInfo.isAddKnightBuff(mShuBuff)){
								shuInfo.addBuffPic(EnumShuSolider.EnumShuSoliderType.SHUKnight.getPoolType()*100+2);
								shuInfo.addBuff(mShuBuff.BuffInfoCopy());
							}
						}
					}
				}
			}
			ArrayList<BaseWeiSolider> mlstWeis = new ArrayList<>();
			// An enemy is hit when this point, old x plus three quarters of the sprite width,
			// falls between the enemy's x and its center.
			float xRange = x + getActiveAnimatedSprite().getTextureRegion().getOrgWidth() * 3 / 4;
			for (BaseWeiSolider weiInfo : mBattleScene.getSortWeis(rowIndex)) {
				float weiX=(weiInfo.getX() + weiInfo.getActiveAnimatedSprite().getX()+weiInfo.getActiveAnimatedSprite().getTextureRegion().getOrgWidth() / 2);
				if (xRange <= weiX && xRange >= weiInfo.getX() && !mRunHurtWeis.contains(weiInfo)) {
					mlstWeis.add(weiInfo);
				}
			}
			for (int i = 0; i < mlstWeis.size(); i++) {
				mRunHurtWeis.add(mlstWeis.get(i));
				// Charge damage is mAttack alone, without the drummer or restraint bonus, and it
				// carries the skill 0 and 2 buffs.
				mlstWeis.get(i).underAttack(mAttack,this,mLstBuffers);
			}
		} else if (mActionType != EnumShuSolider.EnumShuSoliderActionType.run && mRunAnimatedSprite.isVisible()) {
			mRunAnimatedSprite.stopAnimation();
			mRunAnimatedSprite.setVisible(false);
		}
	}
}
