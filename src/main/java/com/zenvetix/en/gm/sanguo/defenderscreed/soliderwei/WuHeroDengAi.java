/*
 * Sets up one Wei-side hero and drives its per-frame attack. initValue sets attack bounds,
 * recharge, range and walk speed, and reads hp from mHSBloods for the given id. It then copies
 * these into the live fields and switches to a flipped Walk sprite. Each update, onSoliderUpdate
 * adds to the mRunTimes timer. In the Attack action it strikes once per swing, sending a wall hit
 * to volidateFailure or a unit hit to the head of lstShus.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import java.util.HashMap;

import org.andengine.entity.Entity;

/**
 * 邓艾
 * 
 *
 */
public class WuHeroDengAi extends BaseWeiSolider {
	
	public WuHeroDengAi(BattleScene mBaseBattle, EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType) {
		super(mBaseBattle, mEnumWeiSoliderType);
		
		// Shifts the Attack sprite 15 units left of its base-constructor position. This happens
		// once per instance, not in initValue.
		float x=hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).getX();
		float y=hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).getY();
		hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).setPosition(x-15, y);
		
	}

	
	
	@Override
	public void initValue(Entity eParent, int rowIndex, int mId) {
		super.initValue(eParent, rowIndex, mId);
		mHaveSkills=new HashMap<>();
		
		// This hero hits harder than the others shown: the bounds are 240 to 270, with range 1.2
		// and walk speed 0.75.
		initMinAttack=240;
		initMaxAttack=270;
		
		initRecharge=1.5f;
		initRange=1.2f;
		initCriticalPoint=0;
		initWalkSpeed=0.75f;
		
		// mHSBloods must hold an entry for mId; the unboxed value is stored as the starting hp.
		initHp=mHSBloods.get(mId);
		
		generalsSkillToInit();
		
		mHp=initHp;
		mWalkSpeed=initWalkSpeed;
		
		// The attack is drawn only after the min and max bounds above are in place.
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
	 * The timer reported by getRunTimes: zeroed at the end of initValue and grown by
	 * secondsElapsed on each update.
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
			// Fires only on the hurt frame, only when no hit has landed this swing, and only if
			// there is a target unit or the wall; the null check below guards an empty first slot.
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
				// After the animation ends, a missing or dead first target sends the hero back to
				// Walk with isAttack cleared; a live one keeps it in stay.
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
