/*
 * Pairs a soldier type with its highest level that can be researched, with both set only through
 * the constructor.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.net;

import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

/**
 * 服务器看到的兵种信息
 */
public class ServerSoldierInfo {

	/**兵种ID, 也就是兵种的类型{@link EnumShuSolider.EnumShuSoliderType} */
	public EnumShuSolider.EnumShuSoliderType mEnumShuSoliderType;
	
	/**
	 * 最大可研发等级
	 */
	public int maxLevel ;
	
	
	public ServerSoldierInfo(EnumShuSolider.EnumShuSoliderType soldierType, int level) {
		this.mEnumShuSoliderType = soldierType;
		this.maxLevel = level;
	}
	
}
