/*
 * Holds a skill's id and level, which starts at 1 and rises by one per upSkillLv call, and maps
 * that level to row lv - 1 of the per-level value table.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

public class SkillInfo {
	private int lv;
	private float[][] lstT;
	private int id;
	public SkillInfo(int skillID, EnumShuSolider.EnumShuAction enumAction, float[][] lstT) {
		this.lstT = lstT;
		this.id = skillID;
		initValue();
	}

	public void initValue() {
		lv = 1;
	}

	public void upSkillLv() {
		lv++;
	}
	
	public int getSkillLv(){
		return lv;
	}
	
	public int getSkillID(){
		return id;
	}

	public float[] getValues() {// 根據等級抓出根據等級設定飛不同的值
		return lstT[lv - 1];
	}
}
