/*
 * Holds one level's sky-lantern settings and decides, as battle time passes, whether a lantern
 * appears at each scheduled time point. isApperar walks mRunTimes in order through useCount and
 * spends one random roll on each time point that is reached.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;

/*
 * 孔明灯配置信息类，用来描述一个关卡的配置信息
 * 包括孔明灯出现百分比、关卡出现时间等
 */
public class KongMingLightInfo {
	
	public float mAppearPresent;
	public int[] mRunTimes;
	public float mDelayTime;
	public float mFarmerPresent;
	public int mFarmerMin;
	public int mFarmerMax;
	public float mRunePresent1;
	public int mRuneMin;
	public int mRuneMax;
	//已经判断过的出现时间点数量
	public int useCount;
	
	/**
	 * mFarmerPresent is fixed at 1 and mRunePresent1 at 0, whatever farmerPresent and runePresend1
	 * are passed.
	 */
	public KongMingLightInfo(float appearPresent, int[] runTimes, float delayTime, float farmerPresent, int farmerMin, int farmerMax, float runePresend1, int runeMin, int runeMax) {
		this.mAppearPresent = appearPresent;
		this.mRunTimes = runTimes;
		this.mDelayTime = delayTime;
		this.mFarmerPresent = 1;
		this.mFarmerMin = farmerMin;
		this.mFarmerMax = farmerMax;
		this.mRunePresent1 = 0;
		this.mRuneMin = runeMin;
		this.mRuneMax = runeMax;
		this.useCount = 0;
	}
	
	public boolean isApperar(float runTimes){
		boolean result = false;
		if(this.mRunTimes.length == this.useCount) return false;
		if(this.mRunTimes.length <= this.useCount) return false;
		// Only the time at index useCount is tested, so one call uses up at most one time point.
		if(runTimes < this.mRunTimes[this.useCount]) return false;
		// The time point is used up before the roll, so a failed roll is not retried.
		this.useCount++;
		int temp = WSWRandomUtil.getInteger(1, 100);
		// With mAppearPresent 0.3, a roll of 25 gives 0.25, which appears, and a roll of 31 gives
		// 0.31, which does not.
		if((temp * 0.01f) <= this.mAppearPresent)
		{
			WSWLog.i("出现孔明灯");
			result = true;
		}
		return result;
	}
	
}
