package com.zenvetix.en.gm.sanguo.defenderscreed.buff;

import org.andengine.util.color.Color;

/**
 * A tint that a buff lays on a soldier for a while.
 */
public class BuffColorInfo {
	/** 剩余时间 */
	float mDelayTimes;
	/** 颜色 */
	Color mAppandColor;

	public BuffColorInfo(float mDelayTimes, Color mAppandColor) {
		this.mDelayTimes = mDelayTimes;
		this.mAppandColor = mAppandColor;
	}

	/**
	 * Counts the time down; false once it has run out.
	 */
	public boolean runState(float secondsElapsed) {
		mDelayTimes -= secondsElapsed;
		return mDelayTimes > 0;
	}

	public Color getmAppandColor() {
		return mAppandColor;
	}
}
