/*
 * Holds one Shu soldier slot's id, level, enabled flag and built-up cooldown, with the soldier
 * type looked up from the id. init fills the cooldown to the type's full cool time,
 * onBaseBattleUpdate adds elapsed seconds to it, and createShuSolider resets it to zero.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

/*
 * 蜀军士兵配置信息类，用来描述一个士兵配置信息
 */
public class ShuSoliderInfo {
	
	/*
	 * 士兵编号
	 */
	public int mID;
	/*
	 * 等级
	 */
	public int mLevel;
	/*
	 * 升级后的等级
	 */
	public int mNewLevel;
	/*
	 * 是否启用
	 */
	public boolean mIsStart;
	
	/*
	 * 累计的冷却时间
	 */
	public float mSumTimes;
	
	/*
	 * 对应的按钮
	 */
	public Button mBtn;
	
	public EnumShuSolider.EnumShuSoliderType mEnumShuSoliderType;
	
	public ShuSoliderInfo(int id, int isStart, int level){
		this.mID = id;
		// Only a stored value of exactly 1 enables the slot.
		this.mIsStart = isStart == 1;
		this.mLevel = level;
		this.mNewLevel = this.mLevel;
		
		// The type comes from the id, so mCoolTimes in init depends on this lookup.
		this.mEnumShuSoliderType = EnumShuSolider.EnumShuSoliderType.getEnumShuSoliderType(this.mID);
		
		mSumTimes = 0;
	}
	
	public void init(){
		mSumTimes = mEnumShuSoliderType.mCoolTimes;
	}
	
	public void onUpdate(float pSecondsElapsed){
		
	}
	
	public void createShuSolider(){
		mSumTimes = 0;
	}
	
	public void onBaseBattleUpdate(float pSecondsElapsed){
		mSumTimes += pSecondsElapsed;
	}
	
	public boolean isCreate(){
		return true;
	}
	
}
