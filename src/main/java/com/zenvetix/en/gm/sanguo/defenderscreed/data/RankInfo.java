package com.zenvetix.en.gm.sanguo.defenderscreed.data;

/**
 * The player's entry of one ranking (0 stars, 1 survival waves).
 */
public class RankInfo {
	public int mRankType;
	public boolean mIsUp;
	public int mMaxScore;
	public String mName = "";
	public int mIndex;
	public String mDate;
	public int mMaxPageCount;
}
