package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;

public class EnumWeiSolider {

	/**
	 * The constant names are part of the texture region names ("LV1WEIInfantry_Walk").
	 */
	public static enum EnumWeiSoliderActionType {
		Walk, stay, Attack, Dead, Escape, run
	}

	/**
	 * Declaration order is fixed by the switch tables in BaseBattle (case = ordinal + 1). The
	 * names are texture keys. Pool types: poolType / 10 groups one kind's three levels; 1000 and
	 * more marks a boss, and a boss pool type is also its soldier id.
	 */
	public static enum EnumWeiSoliderType {
		// Restraint lists hold Shu pool types (EnumShuSoliderType.getPoolType()): 1 archer,
		// 2 drummer, 3 infantry, 4 knight, 5 heavy armor, 6 wizard, 7 catapult. They are plain
		// numbers because EnumShuSoliderType's constants read this enum while they are built.
		LV1WEIInfantry(0, 3, 5, new int[] { 1 }), // 步兵
		LV2WEIInfantry(3, 3, 8, new int[] { 1 }),
		LV3WEIInfantry(6, 3, 12, new int[] { 1 }),
		LV1Wei_heavyArmor(10, 3, 8, new int[] { 3 }), // 重装兵
		LV2Wei_heavyArmor(13, 3, 12, new int[] { 3 }),
		LV3Wei_heavyArmor(16, 3, 16, new int[] { 3 }),
		LV1Wei_Assassin(20, 3, 8, new int[] { 6, 2 }), // 刺客
		LV2Wei_Assassin(23, 3, 12, new int[] { 6, 2 }),
		LV3Wei_Assassin(26, 3, 16, new int[] { 6, 2 }),
		LV1Wei_Knight(30, 3, 8, new int[] { 1, 7 }), // 骑兵
		LV2Wei_Knight(33, 3, 12, new int[] { 1, 7 }),
		LV3Wei_Knight(36, 3, 16, new int[] { 1, 7 }),
		LV1wei_Tank(40, 3, 15, null), // 坦克车
		LV2wei_Tank(43, 3, 20, null),
		LV3wei_Tank(46, 3, 25, null),
		SmokeTop(100, 0, 0, null), // 死亡烟雾
		SmokeBottom(101, 0, 0, null),
		WeiWarrior(1000, 5, 100, null), // 魏国武将
		WeiWenguan(2000, 5, 100, null), // 魏国文官
		Wu_ShiA1(6000, 5, 120, null),
		Wu_CaoRen3(3000, 5, 120, null),
		Wu_CaoCun4(4000, 5, 130, null),
		Wu_ZhouYu5(5000, 5, 130, null),
		Wu_SiMaYi7(7000, 5, 150, null),
		Wu_DengAi8(8000, 5, 150, null);

		int poolType;
		/** 攻击动画中造成伤害的帧 */
		public int mAttackHurtIndex;
		/** 击杀获得的金币 */
		int gold;
		/** 克制的蜀国兵种 (Shu pool types) */
		public int[] mShuPoolIDAppandHurts;

		private EnumWeiSoliderType(int mPoolType, int attackHurtIndex, int mGold, int[] shuPoolIDAppandHurts) {
			poolType = mPoolType;
			mAttackHurtIndex = attackHurtIndex;
			gold = mGold;
			mShuPoolIDAppandHurts = shuPoolIDAppandHurts;
		}

		public int getPoolType() {
			return poolType;
		}

		public int getGold() {
			return gold;
		}

		/**
		 * Returns null for an unknown pool type, so callers must check the result.
		 */
		public static EnumWeiSoliderType getEnumWeiSoliderTypeByPoolType(int mValue) {
			for (EnumWeiSoliderType mEnumSoliderType : EnumWeiSoliderType.values()) {
				if (mEnumSoliderType.getPoolType() == mValue)
					return mEnumSoliderType;
			}
			return null;
		}

		/**
		 * The lookup for soldier ids that WeiWaveConfigs does not list: a boss id is its pool
		 * type (3000 is Wu_CaoRen3). Returns null for any other id.
		 */
		public static EnumWeiSoliderType getEnumWeiSoliderTypeByID(int soldierID) {
			if (soldierID < 1000) {
				return null;
			}
			return getEnumWeiSoliderTypeByPoolType(soldierID);
		}

		/**
		 * 加克制关系伤害: 30% more, truncated, when this type counters the Shu type.
		 */
		public int addRestraintHurt(EnumShuSolider.EnumShuSoliderType mEnumShuSoliderType, int mAttack) {
			if (mShuPoolIDAppandHurts != null && mShuPoolIDAppandHurts.length > 0) {
				for (int mValue : mShuPoolIDAppandHurts) {
					if (mValue == mEnumShuSoliderType.getPoolType()) {
						WSWLog.iWei("克制关系额外伤害出现. " + this.toString() + "-" + mEnumShuSoliderType.toString());
						return (int) (0.3f * mAttack);
					}
				}
			}
			return 0;
		}
	}
}
