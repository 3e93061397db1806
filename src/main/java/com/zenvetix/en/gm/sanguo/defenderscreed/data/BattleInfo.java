package com.zenvetix.en.gm.sanguo.defenderscreed.data;

/**
 * One battle (campaign) row.
 */
public class BattleInfo {
	private final int mId;

	/** isStart and battleScore are read with the row; only the id is used. */
	public BattleInfo(int id, int isStart, int battleScore) {
		mId = id;
	}

	public int getId() {
		return mId;
	}
}
