package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;

import java.util.HashMap;

import org.andengine.entity.Entity;

/**
 * A Wei-side hero with attack 160 to 180, recharge 1.2, range 0.8 and walk speed 0.7, and hp from
 * mHSBloods. initValue copies these into the live fields and starts a flipped Walk.
 * onSoliderUpdate adds to mRunTimes, and in the Attack action it hits once per swing on the hurt
 * frame, either the wall or the first entry of lstShus.
 */
public class WuHeroZhouYu extends BaseWeiSolider {

	public WuHeroZhouYu(BattleScene mBaseBattle, EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType) {
		super(mBaseBattle, mEnumWeiSoliderType);
		
		// The 15-unit left shift of the Attack sprite happens only in the constructor.
		float x=hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).getX();
		float y=hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).getY();
		hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).setPosition(x-15, y);
		
	}

	
	
	@Override
	public void initValue(Entity eParent, int rowIndex, int mId) {
		super.initValue(eParent, rowIndex, mId);
		
		mHaveSkills=new HashMap<>();
		
		// These bounds and stats must be in place before generalsSkillToInit and getRandomAttack
		// run below.
		initMinAttack=160;
		initMaxAttack=180;
		
		initRecharge=1.2f;
		
		initRange=0.8f;
		initCriticalPoint=0;
		initWalkSpeed=0.7f;
		
		// Looks up the starting hp by mId; the map needs an entry for that id.
		initHp=mHSBloods.get(mId);
		
		generalsSkillToInit();
		
		// Copying happens after generalsSkillToInit so the live stats include whatever it sets.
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
	 * Accumulated seconds since initValue, for example 0.5 after twenty-five updates of 0.02,
	 * returned by getRunTimes.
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
			// The condition needs the hurt frame, no hit yet this swing, and a target or the wall;
			// the order of steps below makes the hit land before isAttack is set.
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
				// After the animation stops, an empty, null or dead first target resets the attack
				// state and resumes walking; a live one keeps the hero in stay.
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
