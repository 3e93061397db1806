/*
 * Groups the Shu side's unit enums: animation actions keyed by numeric ids, arrow and
 * skill-trigger kinds, projectile and effect pool kinds keyed by ids, and the buildable unit
 * types. Each unit type carries its pool id, base cost, cooldown, the animation frame on which its
 * hit lands and the Wei pool groups it counters. Every id lookup is a linear scan over values()
 * that returns null when nothing matches, so callers must handle null. addRestraintHurt ties unit
 * types to Wei types by comparing a Wei pool id divided by ten against that counter list.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.GeneralsSkill;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.GeneralsInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider;

public class EnumShuSolider {

	public static enum EnumShuSoliderActionType {
		attack(1), dead(2), stay(3), Hurt(4), run(5), Explode(6), dead2(7);

		int actionType;

		private EnumShuSoliderActionType(int actionType) {
			this.actionType = actionType;
		}

		public int getActionType() {
			return actionType;
		}

		/**
		 * Returns the constant's own name, so the name doubles as the texture key; for example 5
		 * gives "run".
		 */
		public static String getActionTextureId(int actionType) {
			for (EnumShuSoliderActionType mEnumAttckBatchType : EnumShuSoliderActionType
					.values()) {
				if (mEnumAttckBatchType.getActionType() == actionType) {
					return mEnumAttckBatchType.toString();
				}
			}
			return null;
		}
	}

	public static enum EnumShuArrowType {
		ArrowNormal, ArrowDeceleration, ArrowThrough, ArrowAll
	}

	public static enum EnumShuAction {
		Attack, UnderAttack, LoseBlood, Dead, Now
	}

	/**
	 * Ids are sparse (1 to 9, the 100s, 200, the 1000s and 5000), so getEnumType searches instead
	 * of indexing by ordinal.
	 */
	public static enum EnumShuChildPoolType {
		Arrow(1), // 弓箭
		Poison(2), // 毒箭
		Ice(3), // 冰箭
		Rock(6), // 岩石
		Dizzy(7), // 眩晕
		WenguanFire(8), // 文贯火攻
		SiMaYiFire(9), // 司马懿火攻
		rain_thick(100),
		rain_long(101),
		rain_normal(102),
		rain_ground(103),
		Lightning(104), // 闪电
		AddFury(105), // 怒气增加
		Farmer(200),
		HuangzhongArrow(1001), // 黄忠射击
		GuanYuExplosion(1002), // 关羽暴雷攻击
		ZhaoYunRock(1003), // 子龙石头攻击
		SunShangXiangIce(1004), // 孙尚香冰冻攻击
		LiuBeiFire(1005), // 刘备火攻
		ZhuGeLiangLightning(1006), // 诸葛亮闪电
		WallDeadRock(5000); // 墙死的滚石

		int poolType;

		private EnumShuChildPoolType(int poolType) {
			this.poolType = poolType;
		}

		public int getPoolType() {
			return poolType;
		}

		public static EnumShuChildPoolType getEnumType(int poolType) {
			for (EnumShuChildPoolType mEnumType : EnumShuChildPoolType.values()) {
				if (mEnumType.getPoolType() == poolType) {
					return mEnumType;
				}
			}
			return null;
		}
	}

	public static enum EnumShuSoliderType {
		/**
		 * Arguments are pool id, base cost, upgrade cost pattern, cooldown, hit frame index and
		 * countered Wei groups; Farmer and Drummer pass null, so they never earn the counter
		 * bonus.
		 */
		SHUFarmer(0, 50, "{0}", 0.1f, 8, null), // 农民
		SHUArcher(1, 100, "{0}", 0.1f, 4, new int[] { EnumWeiSolider.EnumWeiSoliderType.LV1Wei_heavyArmor
				.getPoolType() / 10 }), // 弓箭手
		SHUDrummer(2, 100, "{0}", 0.1f, 4, null), // 鼓手
		SHUInfantry(3, 125, "{0}", 0.1f, 4, new int[] { EnumWeiSolider.EnumWeiSoliderType.LV1Wei_Assassin
				.getPoolType() / 10 }), // 步兵
		SHUKnight(4, 125, "{0}", 0.1f, 4, new int[] { EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry
				.getPoolType() / 10 }), // 骑兵
		SHUHeavyArmor(5, 150, "{0}", 0.1f, 4, new int[] { EnumWeiSolider.EnumWeiSoliderType.LV1Wei_Knight
				.getPoolType() / 10 }), // 重装兵
		SHUWizard(6, 175, "{0}", 0.1f, 4, new int[] {
				EnumWeiSolider.EnumWeiSoliderType.LV1Wei_heavyArmor.getPoolType() / 10,
				EnumWeiSolider.EnumWeiSoliderType.LV1Wei_Knight.getPoolType() / 10 }), // 法师
		SHUCatapult(7, 200, "{0}", 0.1f, 4, new int[] { EnumWeiSolider.EnumWeiSoliderType.LV1Wei_heavyArmor
				.getPoolType() / 10 }); // 投石车

		int poolType;
		int cost;
		String upCost;
		public float mCoolTimes;
		/**
		 * Animation frame on which the unit deals its hit; subclasses compare the sprite's current
		 * tile index against it.
		 */
		public int mAttackHurtIndex;
		/**
		 * Wei pool ids divided by ten, matching the key addRestraintHurt computes from the target.
		 */
		public int[] mWeiPoolIDAppandHurts;

		private EnumShuSoliderType(int mPoolType, int mCost, String mUpCost, float coolTimes, int attackHurtIndex,
				int[] weiPoolIDAppandHurts) {
			poolType = mPoolType;
			cost = mCost;
			upCost = mUpCost;
			mCoolTimes = coolTimes;
			mAttackHurtIndex = attackHurtIndex;
			mWeiPoolIDAppandHurts = weiPoolIDAppandHurts;
		}

		public int getPoolType() {
			return poolType;
		}

		public int getCost() {
			return cost;
		}

		public int getBuildCost(GeneralsInfo selectHero) {
			// Only with SunShangXiang selected is the cost scaled by one plus the first value of
			// that general's skill 28, truncated to int; a value of -0.2 would turn 125 into 100.
			if (selectHero != null && selectHero.getEnumGeneralsType() == EnumCommon.EnumGeneralsType.SunShangXiang) {
				return (int) ((1.0f + GeneralsSkill.mHSGeneralsSkills.get(EnumCommon.EnumGeneralsType.SunShangXiang)
						.get(28)[0]) * cost);
			}
			return cost;
		}

		public int getNextLevelCost(int nextLevel) {
			return cost;
		}

		public static String getTextureId(int mValue) {
			for (EnumShuSoliderType mEnumSoliderType : EnumShuSoliderType.values()) {
				if (mEnumSoliderType.getPoolType() == mValue)
					return mEnumSoliderType.toString();
			}
			return null;
		}

		public static EnumShuSoliderType getEnumShuSoliderType(int mValue) {
			for (EnumShuSoliderType mEnumSoliderType : EnumShuSoliderType.values()) {
				if (mEnumSoliderType.getPoolType() == mValue)
					return mEnumSoliderType;
			}
			return null;
		}

		/**
		 * 加克制关系伤害
		 */
		public int addRestraintHurt(EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType, float mAttack) {
			// Integer division reduces the Wei pool id to its group, so one entry matches every
			// Wei type that shares that group.
			int mVolidateValue = mEnumWeiSoliderType.getPoolType() / 10;
			if (mWeiPoolIDAppandHurts != null && mWeiPoolIDAppandHurts.length > 0) {
				for (int mValue : mWeiPoolIDAppandHurts) {
					if (mValue == mVolidateValue) {
						WSWLog.iWei("克制关系额外伤害出现. " + this.toString() + "-" + mEnumWeiSoliderType.toString());
						// The bonus is 30% of the given attack, truncated: an attack of 45 yields
						// 13. A miss returns 0, so callers can add the result unconditionally.
						return (int) (0.3f * mAttack);
					}
				}
			}
			return 0;
		}
	}
}
