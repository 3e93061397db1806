package com.zenvetix.en.gm.sanguo.defenderscreed.buff;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;

/**
 * 锦囊信息: the buff a rune gives and the area it covers.
 */
public class RuneInfo {
	public EnumEMPType mEnumEMPType;
	/** 作用范围 (格): X along the columns, Y along the rows */
	public int mRangeX;
	public int mRangeY;
	public BuffInfo mBuffInfo;
	/** 作用对象: 1 = 蜀国 (own side), 2 = 魏国 (enemy) */
	public int mTarget;

	public RuneInfo(EnumEMPType mEnumEMPType, int mRangeX, int mRangeY, BuffInfo mBuffInfo, int mTarget) {
		this.mEnumEMPType = mEnumEMPType;
		this.mRangeX = mRangeX;
		this.mRangeY = mRangeY;
		this.mBuffInfo = mBuffInfo;
		this.mTarget = mTarget;
	}
}
