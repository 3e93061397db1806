/*
 * A Wei civil-official boss: initValue sets its stats by id, registers it as the boss in
 * infinite-wave mode and picks the soldier types it may summon. Every PLAY_SKILL_TIME seconds of
 * life, onSoliderUpdate casts a skill, either summoning soldiers on random rows or a full-screen
 * fire, then makes the unit stay. In its attack animation it fires a pooled WeiWenguanFire at the
 * hurt frame, or reports a wall hit through volidateFailure.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.InfiniteWaveConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

import java.util.HashMap;

import org.andengine.entity.Entity;

/**
 * 魏国 文官 
 * 
 * @category 文官
 */
public class WeiWenguan extends BaseWeiSolider {
	//刷新技能时间 秒
	public static final int PLAY_SKILL_TIME = 10; 
	
	/** 存活累计时间   **/
	private float mRunTimes;
	
	/**
	 * Seconds since the last skill cast; it is reset after each cast, while mRunTimes keeps the
	 * full lifetime.
	 */
	float runTimes;
	
	/** 每次召唤小兵的数量  **/
	int appandCount;
	
	/** 可以被放出来的魏国兵种类   **/
	int[] mSelectSolider;
	
	public float runePresent;
	
	public WeiWenguan(BattleScene mBaseBattle,EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType){
		super(mBaseBattle , mEnumWeiSoliderType);
		
	}
	@Override
	public void initValue(Entity eParent,int rowIndex,int mId) {
		super.initValue(eParent,rowIndex , mId);
		
		// A fresh skill map, zeroed timers and summon count let a reused object start clean.
		mHaveSkills = new HashMap<>();
		runTimes = 0;
		mRunTimes = 0;
		appandCount = 0;

		// Base values stay only for ids without a case below; each id from 2000 to 2007 replaces
		// the attack range and sets runePresent.
		initMinAttack = 180;
		initMaxAttack = 200;
		initRecharge = 2.5f;
		initRange = 4.5f;
		initCriticalPoint = 0;
		initWalkSpeed = 0.75f;
		initHp = mHSBloods.get(mId);

		//无限波模式
		if(GameConfig.isInfiniteWave){
			// In infinite-wave mode the scene keeps a reference to this unit as its boss.
			mBattleScene.isWeiWarrior = true;
			mBattleScene.mWeiWarriorBoss = this;
		}
		
		switch(mId) {
		case 2000:
			initMinAttack = 110;
			initMaxAttack = 120;
			runePresent = 0.12f;
			break;
		case 2001:
			initMinAttack = 120;
			initMaxAttack = 130;
			runePresent = 0.16f;
			break;
		case 2002:
			initMinAttack = 130;
			initMaxAttack = 140;
			runePresent = 0.20f;
			break;
		case 2003:
			initMinAttack = 140;
			initMaxAttack = 150;
			runePresent = 0.24f;
			break;
		case 2004:
			initMinAttack = 150;
			initMaxAttack = 170;
			runePresent = 0.22f;
			break;
		case 2005:
			initMinAttack = 170;
			initMaxAttack = 190;
			runePresent = 0.26f;
			break;
		case 2006:
			initMinAttack = 190;
			initMaxAttack = 210;
			runePresent = 0.3f;
			break;
		case 2007:
			initMinAttack = 210;
			initMaxAttack = 230;
			runePresent = 0.34f;
			break;
		}
		
		mSelectSolider = getSendSoliderID(initID);
		//将技能加成到当前属性
		generalsSkillToInit();
		
		// Current values are copied only after generalsSkillToInit, so skill bonuses applied to
		// the init values carry into them.
		mHp = initHp;
		mWalkSpeed = initWalkSpeed;
		initAttack = getRandomAttack();
		mRecharge = initRecharge;

        mAttack = initAttack;

		// In infinite-wave mode, HP, walk speed and attack come from InfiniteWaveConfig by the
		// scene's wave index and overwrite the id and skill values above; recharge is unchanged.
		if(GameConfig.isInfiniteWave){
			int wave = mBattleScene.getWaveIndex();
			initHp = InfiniteWaveConfig.getBossHP(wave);
			initWalkSpeed = InfiniteWaveConfig.getBossWalkSpeed(wave);
			mHp = initHp;
			mWalkSpeed = initWalkSpeed;
			initAttack = InfiniteWaveConfig.getBossAttack(wave);
			mRecharge = initRecharge;
			mAttack = initAttack;
		}

		hardExtend();

		//有两种动作 1 停留 2 移动
		changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.Walk);
		
		WSWLog.iWei("文官Boos来啦...");
	}
	
	/**
	 * 根据文官等级获取可召唤的小兵ID
	 * 
	 * @param mID 文官等级ID
	 * */
	public static int[] getSendSoliderID(int mID) {
		// Summon pools grow with level: one type for 2000–2002, two for 2003–2004 and three from
		// 2005. Any other id returns null, and onSoliderUpdate indexes this array when casting, so
		// the unit must use one of these ids.
		int[] soliderIDs = null;
		switch(mID) {
		case 2000:
			soliderIDs = new int[]{1};
			break;
		case 2001:
			soliderIDs = new int[]{10};
			break;
		case 2002:
			soliderIDs = new int[]{20};
			break;
		case 2003:
			soliderIDs = new int[]{1,10};
			break;
		case 2004:
			soliderIDs = new int[]{1,20};
			break;
		case 2005:
			soliderIDs = new int[]{1,10,20};
			break;
		case 2006:
			soliderIDs = new int[]{1,10,20};
			break;
		case 2007:
			soliderIDs = new int[]{1,10,20};
			break;
		}
		return soliderIDs;
	}

	/** 获取存活累计时间    **/
	@Override
	public float getRunTimes() {
		return mRunTimes;
	}
	
	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		super.onSoliderUpdate(secondsElapsed);
		// mRunTimes keeps the whole lifetime for getRunTimes, while runTimes counts toward the
		// next cast.
		mRunTimes += secondsElapsed;
		runTimes += secondsElapsed;

		// Casts at most once per PLAY_SKILL_TIME seconds, and only while alive and not in the Dead
		// action.
		if(runTimes>= PLAY_SKILL_TIME
                && isLive()
                && mActionType != EnumWeiSolider.EnumWeiSoliderActionType.Dead){

			//关卡4只召唤小兵
			if(GameConfig.mSelectCheckPoint == 4){
				WSWLog.iWei("召唤小兵");
				//随机行数补小兵
				BaseWeiSolider mWeiInfo = mBattleScene.addWeiSolider( WSWRandomUtil.getInteger(0, 4), mSelectSolider[WSWRandomUtil.getInteger(0 , mSelectSolider.length-1)], 0);
				if(mWeiInfo!=null){
					mWeiInfo.showWenGuanPic();
				}
			}else {
				// A roll of 1–100 at 50 or below summons, otherwise it fires, an even split.
				int percent = WSWRandomUtil.getInteger(1,100);
				if(percent<=50){
					// Each summon cast brings one more soldier than the last (1, then 2, then 3),
					// and fire casts leave the count unchanged.
					appandCount++;
					for(int i=0; i<appandCount; i++){
						int type = mSelectSolider[WSWRandomUtil.getInteger(0 , mSelectSolider.length-1)];
						WSWLog.iWei("文官召唤小兵 :"+ type);
						BaseWeiSolider mWeiInfo = mBattleScene.addWeiSolider(WSWRandomUtil.getInteger(0, 4),type,0);
						if(mWeiInfo!=null){
							mWeiInfo.showWenGuanPic();
						}
					}
				}else {
					mBattleScene.fireFullScreen();
				}
			}

			// Resetting runTimes restarts the cooldown, and the stay action pauses the unit after
			// casting.
			runTimes = 0;
			changeToAction(EnumWeiSolider.EnumWeiSoliderActionType.stay);
		}
		
		//判断本活动归宿类型
		if(mActionType == EnumWeiSolider.EnumWeiSoliderActionType.Attack){
			//到了固定的HURT帧 发送火球攻击
			if(mAnimatedSprite.getCurrentTileIndex() == mEnumWeiSoliderType.mAttackHurtIndex && !this.isAttack && (lstShus.size()>0 || isAttackWall)){
				// The hurt frame can last several updates; isAttack, set below, limits each attack
				// animation to one shot.
				SoundManager.play("FireRock");
				if(isAttackWall) {
					this.isAttack = true;
					this.mAttackUpdateTimes = 0;
					mBattleScene.volidateFailure(this);
				}else {
					WSWLog.iWei("文官释放火球");
					// The fireball comes from the scene's pool; adding it to lstISceneOnUpdate
					// lets the scene drive it, and initValue attaches it to this unit's row layer.
					WeiWenguanFire mWeiWenguanFire = (WeiWenguanFire) mBattleScene.mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.WenguanFire.getPoolType());
	            	mBattleScene.lstISceneOnUpdate.add(mWeiWenguanFire);
					mWeiWenguanFire.initValue(this , mBattleScene.getEntityManager().getEntity("layerRow"+rowIndex).getEntity() , mAttack, rowIndex);
					
					this.isAttack = true;
            		this.mAttackUpdateTimes = 0;
				}
			} else if (!this.mAnimatedSprite.isAnimationRunning()) {
				//记住，一定不要改前面if语句的顺序，否则mShus角标越界异常 
            	if(lstShus.size() == 0 || (lstShus.get(0) == null || (lstShus.get(0) != null && !lstShus.get(0).isLive()))) {
            		// With no living first target the unit resets its attack state and walks
            		// again; otherwise it stays for the next attack cycle.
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
