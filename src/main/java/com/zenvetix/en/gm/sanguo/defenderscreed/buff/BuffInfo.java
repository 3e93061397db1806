/*
 * Holds one buff's type, remaining time, value, a saved starting value, range and parent GUID,
 * plus flags for generals-skill and level-removal buffs. onUpdateTimes counts mDelayTimes down
 * each tick, except for JumpLightning. For that type, the five-argument constructor puts a jump
 * count into mDelayTimes.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.buff;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff.EnumBuffType;

public class BuffInfo {
	
	public EnumBuffType mEnumBuffType ;
	/**
	 * Seconds left for timed buffs, or a jump count for JumpLightning; it is never clamped, so it
	 * can go below zero.
	 */
	public float mDelayTimes ;
	public float mValue;
	/**
	 * Set equal to mValue by the first three constructors; the five-argument one leaves it at 0.
	 */
	public float mBackvalue;
	public float mRange;
	public long mParentGUID;
	public boolean isGeneralsBuff ;
	public boolean isBuffLvRemove;
	public int generalsSkillID;
	
	public BuffInfo(float mDelayTimes, EnumBuffType mEnumBuffType, float mValue, long mParentGUID){
		this.mDelayTimes = mDelayTimes;
		this.mEnumBuffType = mEnumBuffType;
		this.mValue = mValue;
		this.mBackvalue = mValue;
		this.mParentGUID = mParentGUID;
		this.isGeneralsBuff = false;
	}
	
	public BuffInfo(float mDelayTimes, EnumBuffType mEnumBuffType, float mValue, long mParentGUID, boolean isBuffLvRemove){
		this.mDelayTimes = mDelayTimes;
		this.mEnumBuffType = mEnumBuffType;
		this.mValue = mValue;
		this.mBackvalue = mValue;
		this.mParentGUID = mParentGUID;
		this.isGeneralsBuff = false;
		this.isBuffLvRemove = isBuffLvRemove;
	}
	
	public BuffInfo(float mDelayTimes, EnumBuffType mEnumBuffType, float mValue, long mParentGUID , boolean isGeneralsBuff, int generalsSkillID){
		this.mDelayTimes = mDelayTimes;
		this.mEnumBuffType = mEnumBuffType;
		this.mValue = mValue;
		this.mBackvalue = mValue;
		this.mParentGUID = mParentGUID;
		this.isGeneralsBuff = isGeneralsBuff;
		this.generalsSkillID = generalsSkillID;
		
	}
	
	
	/**
	 * The copy goes through the four-argument constructor, then carries over mBackvalue and
	 * mRange from this buff.
	 */
	public BuffInfo BuffInfoCopy( ){
		// mBackvalue is set after construction because the constructor resets it to the current
		// mValue; if mValue had dropped from 0.5 to 0.3, the copy gets mValue 0.3 and mBackvalue
		// 0.5.
		BuffInfo temp = new BuffInfo(mDelayTimes, mEnumBuffType, mValue, mParentGUID);
		temp.isGeneralsBuff = this.isGeneralsBuff;
		temp.generalsSkillID = this.generalsSkillID;
		temp.isBuffLvRemove = this.isBuffLvRemove;
		temp.mBackvalue = this.mBackvalue;
		temp.mRange = this.mRange;
		return temp;
	}
	/**
	 * Skips mBackvalue and isGeneralsBuff, so both keep their defaults of 0 and false.
	 */
	public BuffInfo(float mJumpCount ,EnumBuffType mEnumBuffType ,float mValue, float mRange, long mParentGUID){
		this.mDelayTimes = mJumpCount;
		this.mEnumBuffType = mEnumBuffType;
		this.mValue = mValue;
		this.mParentGUID = mParentGUID;
		this.mRange = mRange;
	}
	
	public void onUpdateTimes(float secondsElapsed){
		//连锁除外
		if( this.mEnumBuffType == EnumBuffType.JumpLightning )
			return;
		
		// A 10-second buff after a 0.016-second tick has 9.984 left.
		this.mDelayTimes -= secondsElapsed;
	}
}
