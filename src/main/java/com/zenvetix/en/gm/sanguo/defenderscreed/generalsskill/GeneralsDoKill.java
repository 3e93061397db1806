/*
 * Applies a general's special skill, chosen by skill ID, to the battle scene once the fury cost
 * for the skill type is covered. Direct skills read their numbers from
 * GeneralsSkill.mHSGeneralsSkills, keyed by general and then by skill ID, and call
 * useGeneralsSkill before touching any soldier. The other skill IDs are handed to
 * BaseBattle.doKillSkill. Shu soldiers are walked as the mShuSoliders grid, and Wei soldiers as
 * the per-row lists in hsWeiSoliders. After a direct skill, fury is lowered with addGeneralAnger
 * unless the player paid with yuanbao, in which case nothing is taken.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.GeneralsSkill;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BaseBattle;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.KnightShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider;

/**
 * 武将的技能施放
 * 
 */
 public  final class GeneralsDoKill {
	/**
	 * Fury cost for skillType 0, and also the amount every direct skill branch below deducts,
	 * whatever the skillType.
	 */
	public static final float SKILL1_USE_FURY_VALUE = 1.5f;//技能1消耗的怒气
	public static final float SKILL2_USE_FURY_VALUE = 3f;//技能2消耗的怒气
	public static void doSkill(final BaseBattle mSceneBase,final int mGeneralsSkillID,final int skillType,boolean isUserYuanBao){
	//判断是否有足够的怒气,或者玩家选择了使用元宝
	float mUseFury=0f;
	// Any skillType other than 0 or 1 leaves the cost at 0, so the check below refuses it only
	// when fury is negative.
	switch (skillType) {
	case 0:
		mUseFury=SKILL1_USE_FURY_VALUE;
		break;
		
	case 1:
		mUseFury=SKILL2_USE_FURY_VALUE;
		break;

	default:
		break;
	}
	
	// Paying with yuanbao skips the fury test; e.g. skillType 1 with fury 2.0 returns here (3 > 2)
	// unless isUserYuanBao is true.
	if(mUseFury>mSceneBase.getFury()&&!isUserYuanBao){
		return ;
	}
		float[] values;
		// IDs 0, 5, 10 and 15 share one block that buffs a single Shu soldier type; 1, 6, 11, 16,
		// 21, 26 and 31 go to doKillSkill; 20, 25 and 30 act on the field here; any other ID does
		// nothing after the fury check.
		switch (mGeneralsSkillID) {
		/**
		 * 《乱舞箭阵》
		 * 持续时间内，黄忠的弓箭手兵种攻击速率提高一定比例
		 */
		case 0:
		/**
		 * 《带刀救主》
		 * 持续时间内，张飞的重甲兵种均有一定爆兵
		 */
		case 5:
			
			/**
			 * 《大杀四方》
			 * 持续时间内，所有关羽的步兵兵种均有一定概率杀死即将被他们攻击的敌兵
			 */
		case 10:
			
			/**
			 * 《七进七出》
			 *持续时间内，赵云的骑兵兵种获得一次逃跑的机会
			 */
		case 15:
			{
			 EnumShuSolider.EnumShuSoliderType mTempShuType;
			 String  mGeneralsStr;
			// Each ID picks the soldier type to affect and that general's values array; the final
			// else is reached only for ID 15, since no other ID enters this block.
			if(mGeneralsSkillID==0){
				mTempShuType=EnumShuSolider.EnumShuSoliderType.SHUArcher;
				 values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.HuangZhong)
						.get(mGeneralsSkillID);
			}else if(mGeneralsSkillID==5){
				mGeneralsStr="ZhangfeiSkill";
				SoundManager.play(mGeneralsStr);
				mTempShuType=EnumShuSolider.EnumShuSoliderType.SHUHeavyArmor;
				 values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.ZhangFei)
						.get(mGeneralsSkillID);
			}else if(mGeneralsSkillID==10){
				mTempShuType=EnumShuSolider.EnumShuSoliderType.SHUInfantry;
				 values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.GuanYu)
						.get(mGeneralsSkillID);
			}else{
				mTempShuType=EnumShuSolider.EnumShuSoliderType.SHUKnight;
				 values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.ZhaoYun)
						.get(mGeneralsSkillID);
			}
			//使用大招
			mSceneBase.useGeneralsSkill(mGeneralsSkillID,false);
			// Only live soldiers of the chosen type in non-null grid cells are touched.
			for(int r=0;r<mSceneBase.mShuSoliders.length;r++){
    			for(int c=0;c<mSceneBase.mShuSoliders[r].length;c++){
    				BaseShuSolider mTempInfo=mSceneBase.mShuSoliders[r][c];
    				if(mTempInfo!=null&&mTempInfo.mEnumShuSoliderType==mTempShuType&&mTempInfo.isLive()){
    					// Knights get no BuffInfo; the SHUKnight branch casts to KnightShuSolider
    					// and calls generalsRun, so every soldier typed SHUKnight must be of that
    					// class.
    					switch (mTempShuType) {
    					/**
    					 * 《乱舞箭阵》
    					 * 持续时间内，黄忠的弓箭手兵种攻击速率提高一定比例
    					 */
    					case SHUArcher:
    						// values[0] and values[1] become BuffInfo's first and third arguments,
    						// and the skill ID is passed as the last.
    						mTempInfo.addBuff(new BuffInfo(values[0], EnumBuff.EnumBuffType.AttackSpeed, values[1], 0l, true, mGeneralsSkillID));
    						break;
    					/**
    					 * 《带刀救主》
    					 * 持续时间内，张飞的重甲兵种均有一定爆兵
    					 */
    					case SHUHeavyArmor:
    						mTempInfo.addBuff(new BuffInfo(values[0], EnumBuff.EnumBuffType.NoHurt, 0f, 0l, true, mGeneralsSkillID));;
     						break;
    					/**
    					 * 《大杀四方》
    					 * 持续时间内，所有关羽的步兵兵种均有一定概率杀死即将被他们攻击的敌兵
    					 */
    					case SHUInfantry:
    						mTempInfo.addBuff(new BuffInfo(values[0], EnumBuff.EnumBuffType.AllDead, 0f, 0l, true,mGeneralsSkillID));
    						// Infantry also get a LoseFire entry through addBuffColor, built with
    						// the same values[0].
    						mTempInfo.addBuffColor(new BuffInfo(values[0], EnumBuff.EnumBuffType.LoseFire, 0, 0l));
    						break;
    					/**
    					 * 《七进七出》
    					 *持续时间内，赵云的骑兵兵种获得一次逃跑的机会
    					 */
    					case SHUKnight:
    						((KnightShuSolider)mTempInfo).generalsRun();
    						break;
    					default:
    						break;
    					}
    					
    				}
    			}
    		}
			//减少怒气
			mSceneBase.addGeneralAnger(isUserYuanBao?0:-SKILL1_USE_FURY_VALUE);
			}
			break;
		case 1:
			mSceneBase.doKillSkill(isUserYuanBao,EnumCommon.EnumGeneralsType.HuangZhong,mGeneralsSkillID);
			break;
			
		case 6:
			mSceneBase.doKillSkill(isUserYuanBao,EnumCommon.EnumGeneralsType.ZhangFei,mGeneralsSkillID);
			break;
			
		case 11:
			mSceneBase.doKillSkill(isUserYuanBao,EnumCommon.EnumGeneralsType.GuanYu,mGeneralsSkillID);
			break;
			
		case 16:
			mSceneBase.doKillSkill(isUserYuanBao,EnumCommon.EnumGeneralsType.ZhaoYun,mGeneralsSkillID);
			break;
			
			
		case 20:
			// Puts a WalkSpeed buff on every Wei soldier in every row list, with no liveness
			// check, then passes values[0] to moveOutCloud.
			mSceneBase.useGeneralsSkill(mGeneralsSkillID,false);
			values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.ZhuGeLiang)
					.get(mGeneralsSkillID);
			for(Integer mkey:mSceneBase.hsWeiSoliders.keySet())
			{
				for(BaseWeiSolider mWInfo:mSceneBase.hsWeiSoliders.get(mkey)){
					mWInfo.addBuff(new BuffInfo(values[0], EnumBuff.EnumBuffType.WalkSpeed, values[1], 0l, true, mGeneralsSkillID));
				}
			}
			//减少怒气
			mSceneBase.addGeneralAnger(isUserYuanBao?0:-SKILL1_USE_FURY_VALUE);
			mSceneBase.moveOutCloud(values[0]);
			break;
		case 21:
			mSceneBase.doKillSkill(isUserYuanBao,EnumCommon.EnumGeneralsType.ZhuGeLiang,mGeneralsSkillID);
			break;
		
			
		case 25:
			mSceneBase.useGeneralsSkill(mGeneralsSkillID,false);
			//《忠君效主》每一行中第一个可叛变的敌兵叛变~加入到自己队伍中。
		values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.SunShangXiang).get(mGeneralsSkillID);
			
		// For each row, only the first soldier in list order that may defect is turned with
		// setTraitor, and the break stops there; a row with no such soldier is left unchanged.
		for(Integer mkey:mSceneBase.hsWeiSoliders.keySet()){
				BaseWeiSolider mWInfo=null;
				for(int i=0;i<mSceneBase.hsWeiSoliders.get(mkey).size();i++) {
					mWInfo=mSceneBase.hsWeiSoliders.get(mkey).get(i);
					//叛变，除了木牛和木牛策之外
					if(mWInfo.mEnumWeiSoliderType.getPoolType()>=1000||mWInfo.mEnumWeiSoliderType.getPoolType()/10==EnumWeiSolider.EnumWeiSoliderType.LV1wei_Tank.getPoolType()/10){
					}else{
						mWInfo.setTraitor();
					  break;
					}
				}
			}
					
			//减少怒气
			mSceneBase.addGeneralAnger(isUserYuanBao?0:-SKILL1_USE_FURY_VALUE);
			break;
			
		case 26:
			mSceneBase.doKillSkill(isUserYuanBao,EnumCommon.EnumGeneralsType.SunShangXiang,mGeneralsSkillID);
			break;

		case 30:
			mSceneBase.useGeneralsSkill(mGeneralsSkillID,false);
	    values = GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.LiuBei).get(mGeneralsSkillID);
    	//《鼓舞士气》持续时间内，刘备旗下阵营可以进行攻击的兵种均获得额外攻击力
    	for(int r=0;r<mSceneBase.mShuSoliders.length;r++){
    		for(int c=0;c<mSceneBase.mShuSoliders[r].length;c++){
    			// Empty cells and dead soldiers are skipped before the farmer check, so the type
    			// is never read from null.
    			if(mSceneBase.mShuSoliders[r][c]==null||!mSceneBase.mShuSoliders[r][c].isLive()){
    				continue;
    			}
    			//农民兵不可以增加攻击力
    			if(mSceneBase.mShuSoliders[r][c].mEnumShuSoliderType==EnumShuSolider.EnumShuSoliderType.SHUFarmer){
    				continue;
    			}
    			mSceneBase.mShuSoliders[r][c]
    			 .addBuff(new BuffInfo(values[0], EnumBuff.EnumBuffType.AddAttack, values[1], 0l, true, mGeneralsSkillID));
    		}
    	}
    	//减少怒气
    	mSceneBase.addGeneralAnger(isUserYuanBao?0:-SKILL1_USE_FURY_VALUE);
			break;
		case 31:
			mSceneBase.doKillSkill(isUserYuanBao,EnumCommon.EnumGeneralsType.LiuBei,mGeneralsSkillID);
			break;
		default:
			break;
		}
	}
   
   
}
