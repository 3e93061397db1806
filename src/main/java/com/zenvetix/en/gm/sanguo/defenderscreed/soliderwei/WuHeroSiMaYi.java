/*
 * Sets up a Wei-side hero that attacks from range by launching a pooled projectile instead of
 * striking directly. initValue lowers the hero 45 units, sets attack 200 to 250, recharge 2.5 and
 * range 4.5, reads hp from mHSBloods and starts the flipped Walk animation. On the hurt frame of
 * each swing, onSoliderUpdate either reports a wall hit through volidateFailure or takes a
 * WuHeroSiMaYiFire from mPoolShuChild. It registers the projectile in lstISceneOnUpdate and
 * initialises it on this hero's row layer, where the projectile handles movement, collision and
 * damage.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

import java.util.HashMap;

import org.andengine.entity.Entity;

/**
 * 司马懿
 * 
 *
 */
public class WuHeroSiMaYi extends BaseWeiSolider {

	
	
	public WuHeroSiMaYi(BattleScene mBaseBattle, EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType) {
		super(mBaseBattle, mEnumWeiSoliderType);
		
		// Shifts the Attack sprite 15 units left, once per instance.
		float x=hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).getX();
		float y=hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).getY();
		hsAction.get(EnumWeiSolider.EnumWeiSoliderActionType.Attack).setPosition(x-15, y);
		
	}

	
	
	@Override
	public void initValue(Entity eParent, int rowIndex, int mId) {
		super.initValue(eParent, rowIndex, mId);
		// The shift runs after super.initValue, so it adds 45 to the y that the base placed; for
		// example, a y of 200 becomes 245.
		setPosition(getX(), getY()+45);
		mHaveSkills=new HashMap<>();
		
		initMinAttack=200;
		initMaxAttack=250;
		
		initRecharge=2.5f;
		// Range 4.5 is far wider than the 0.6 to 1.2 of the other heroes shown, which fits an
		// attack carried out by a projectile.
		initRange=4.5f;
		initCriticalPoint=0;
		initWalkSpeed=0.7f;
		
		initHp=mHSBloods.get(mId);
		
		// The init values must already be set when this runs, because the copies into live fields
		// below depend on what it leaves.
		generalsSkillToInit();
		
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
	 * Run time since the last initValue, summed from secondsElapsed and read back through
	 * getRunTimes.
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
			if (mAnimatedSprite.getCurrentTileIndex()==mEnumWeiSoliderType.mAttackHurtIndex&&!isAttack
					&&(lstShus.size()>0||isAttackWall)
					) {
				// Plays the projectile sound on the hurt frame for both wall hits and unit hits.
				SoundManager.play("FireRock");
						if(isAttackWall){
							isAttack=true;
							mAttackUpdateTimes=0;
							mBattleScene.volidateFailure(this);
						}else{
							WSWLog.iWei("司马懿释放火球");
							// The pooled item is cast to WuHeroSiMaYiFire, so the pool type
							// SiMaYiFire must yield that class. The projectile is added to the
							// update list and then attached to the "layerRow" entity for this row,
							// carrying mAttack and rowIndex.
							WuHeroSiMaYiFire mWeiWenguanFire=(WuHeroSiMaYiFire) mBattleScene.mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.SiMaYiFire.getPoolType());
							mBattleScene.lstISceneOnUpdate.add(mWeiWenguanFire);
							mWeiWenguanFire.initValue(this,mBattleScene.getEntityManager().getEntity("layerRow"+rowIndex).getEntity(), mAttack, rowIndex);
							isAttack=true;
							mAttackUpdateTimes=0;
						}
		    	
			}else{
			if (!mAnimatedSprite.isAnimationRunning()) {
				// When the swing animation ends, the hero walks again if its first target is gone
				// or dead; otherwise it holds in stay.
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
