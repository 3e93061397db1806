/*
 * Builds a static table once, at class load, that maps each of seven generals types to a map from
 * skill id to a float parameter array. Ids run 0 to 34 in blocks of five, one block per type, so
 * no id appears under two types. Arrays hold zero, one or two values.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.buff;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumGeneralsType;

import java.util.HashMap;

public final class GeneralsSkill {
		
	// Skill parameters per generals type, keyed by skill id.
	public static HashMap<EnumGeneralsType, HashMap<Integer,float[]>> mHSGeneralsSkills = new HashMap<EnumGeneralsType, HashMap<Integer,float[]>>();
	

	static{
		// Each block assigns a new HashMap before filling it; reusing one map would leave every
		// type sharing the same entries.
		HashMap<Integer,float[]> lstValue;
		
		lstValue =new HashMap<Integer,float[]>();
		// Within every block the first two ids carry identical arrays.
		lstValue.put(0, new float[]{5,-0.5f});
		lstValue.put(1, new float[]{5,-0.5f});
		lstValue.put(2, new float[]{0.2f});
		lstValue.put(3, new float[]{0.2f});
		lstValue.put(4, new float[]{-0.2f});
		mHSGeneralsSkills.put(EnumGeneralsType.HuangZhong, lstValue);
		
		lstValue = new HashMap<Integer,float[]>();
		// A lookup such as get(ZhangFei).get(7) returns {0.2f}, while get(ZhangFei).get(2) returns
		// null because id 2 sits in HuangZhong's block.
		lstValue.put(5, new float[]{5});
		lstValue.put(6, new float[]{5});			
		lstValue.put(7, new float[]{0.2f});
		lstValue.put(8, new float[]{0.2f});
		lstValue.put(9, new float[]{-0.2f});
		mHSGeneralsSkills.put(EnumGeneralsType.ZhangFei, lstValue);
		
		lstValue = new HashMap<Integer,float[]>();
		lstValue.put(10, new float[]{10,500});
		lstValue.put(11, new float[]{10,500});
		lstValue.put(12, new float[]{0.2f});
		lstValue.put(13, new float[]{0.2f});
		lstValue.put(14, new float[]{-0.2f});
		mHSGeneralsSkills.put(EnumGeneralsType.GuanYu, lstValue);
		
		lstValue = new HashMap<Integer,float[]>();
		// Empty arrays hold no values, so reading index 0 from them throws
		// ArrayIndexOutOfBoundsException.
		lstValue.put(15, new float[]{});
		lstValue.put(16, new float[]{});
		lstValue.put(17, new float[]{0.2f});
		lstValue.put(18, new float[]{0.2f});
		lstValue.put(19, new float[]{-0.2f});
		mHSGeneralsSkills.put(EnumGeneralsType.ZhaoYun, lstValue);
		
		lstValue = new HashMap<Integer,float[]>();
		lstValue.put(20, new float[]{8,-0.5f});
		lstValue.put(21, new float[]{8,-0.5f});
		lstValue.put(22, new float[]{0.5f});
		lstValue.put(23, new float[]{});					//空技能
		lstValue.put(24, new float[]{-0.5f});
		mHSGeneralsSkills.put(EnumGeneralsType.ZhuGeLiang, lstValue);
		
		lstValue = new HashMap<Integer,float[]>();
		// Here the third and fourth ids differ, as they also do in the ZhuGeLiang block.
		lstValue.put(25, new float[]{});			
		lstValue.put(26, new float[]{});
		lstValue.put(27, new float[]{-0.1f});
		lstValue.put(28, new float[]{-0.25f});
		lstValue.put(29, new float[]{-0.2f});
		mHSGeneralsSkills.put(EnumGeneralsType.SunShangXiang, lstValue);
		
		lstValue = new HashMap<Integer,float[]>();
		lstValue.put(30, new float[]{10,0.2f});			
		lstValue.put(31, new float[]{10,0.2f});
		lstValue.put(32, new float[]{-0.25f});
		lstValue.put(33, new float[]{-0.25f});
		lstValue.put(34, new float[]{-0.2f});
		mHSGeneralsSkills.put(EnumGeneralsType.LiuBei, lstValue);
	}
	
}
