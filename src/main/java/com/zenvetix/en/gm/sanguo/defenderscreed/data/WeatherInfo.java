package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import java.util.ArrayList;

/**
 * The weather of a checkpoint: rain type 1-3, wind (sign is the direction), start delay, duration,
 * and lightning strikes as {seconds left, lightning type}.
 */
public class WeatherInfo {
	public int mRainType;
	public int mWindType;
	public float mDelayTime;
	public float mRunTime;
	public ArrayList<Float[]> mlstLight;

	public WeatherInfo(int rainType, int windType, float delayTime, float runTime, ArrayList<Float[]> lstLight) {
		mRainType = rainType;
		mWindType = windType;
		mDelayTime = delayTime;
		mRunTime = runTime;
		mlstLight = lstLight;
	}
}
