/*
 * Sets up one Wei-side hero and runs its attack each frame. initValue fixes the hero's stat values
 * and takes its hp from mHSBloods by id. It then copies these into the live fields and starts the
 * hero walking, flipped, at full colour and alpha. onSoliderUpdate runs the base update and adds
 * to mRunTimes, which getRunTimes reports. While the hero is in the Attack action, each swing
 * lands one hit: on the wall through volidateFailure, or on the first entry of lstShus through
 * underAttack.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import java.util.HashMap;

import org.andengine.entity.Entity;

/**
 * 曹仁
 * 
 *
 */
public class WuHeroCaoRen extends BaseWeiSolider {

	public WuHeroCaoRen(BattleScene mBaseBattle, EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType) {
		super(mBaseBattle, mEnumWeiSoliderType);
		
		// Moves the Attack action's sprite 15 units left of where the base constructor placed it;
		// initValue does not repeat this shift.
		float x=hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).getX();
		float y=hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).getY();
		hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).setPosition(x-15, y);
		
	}

	
	
	@Override
	public void initValue(Entity eParent, int rowIndex, int mId) {
		super.initValue(eParent, rowIndex, mId);
		
		mHaveSkills=new HashMap<>();
		
		// Attack bounds 130 to 150, recharge 1.5 and range 1 are all set before
		// generalsSkillToInit runs, so that call sees this hero's numbers.
		initMinAttack=130;
		initMaxAttack=150;
		
		initRecharge=1.5f;
		
		initRange=1f;
		initCriticalPoint=0;
		initWalkSpeed=0.7f;
		
		initHp=mHSBloods.get(mId);
		
		generalsSkillToInit();
		
		// The live fields copy the init values only after generalsSkillToInit, so any change that
		// call makes to the init values carries over.
		mHp=initHp;
		mWalkSpeed=initWalkSpeed;
		
		initAttack=getRandomAttack();
		
		mRecharge=initRecharge;
		mAttack=initAttack;
		
		changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.Walk);
		getActiveAnimatedSprite().setFlippedHorizontal(true);
		getActiveAnimatedSprite().setColor(1f, 1f, 1f);
		getActiveAnimatedSprite().setAlpha(1);
		mRunTimes=0;
		
	}
	public float runePresent;

	
	
	
	/**
	 * Seconds summed by onSoliderUpdate since initValue last zeroed it; for example, three updates
	 * of 0.02 give 0.06.
	 */
	private float mRunTimes=0;
	@Override
	public float getRunTimes() {
		return mRunTimes;
	}
	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		mRunTimes+=secondsElapsed;
		
		if(mActionType==EnumWeiSolider.EnumWeiSoliderActionType.Attack){
			// A hit lands on the frame equal to mAttackHurtIndex and only while isAttack is false;
			// setting isAttack straight away stops later updates that still show the same frame
			// from hitting again.
			if (mAnimatedSprite.getCurrentTileIndex()==mEnumWeiSoliderType.mAttackHurtIndex&&!isAttack
					&&(lstShus.size()>0||isAttackWall)
					) {
					SoundManager.play("ShortAttack");
						if(isAttackWall){
							isAttack=true;
							mAttackUpdateTimes=0;
							mBattleScene.volidateFailure(this);
						}else{
							if (lstShus.size()>0) {
								if (lstShus.get(0)!=null) {
									lstShus.get(0).underAttack(mAttack,this);
								}
							}
							isAttack=true;
							mAttackUpdateTimes=0;
						}
		    	
			}else{
			if (!mAnimatedSprite.isAnimationRunning()) {
				// Once the swing animation has stopped, the hero clears isAttack and walks on if
				// the first target is missing, null or dead; otherwise it stays.
				if(lstShus.size()==0||lstShus.get(0)==null||!lstShus.get(0).isLive()){
					isAttack=false;
					mAttackUpdateTimes=0;
					changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.Walk);
				}else{
					changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.stay);
				}
			}
		 }
		}
	}
	
}
