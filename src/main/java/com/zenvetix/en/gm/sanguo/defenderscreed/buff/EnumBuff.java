package com.zenvetix.en.gm.sanguo.defenderscreed.buff;

/**
 * 各种buff类
 */
public class EnumBuff {

	public static enum EnumBuffType {
		/** 攻击间隔: interval × (1 + value) */
		AttackSpeed,
		/** 移动速度: speed × (1 + value) */
		WalkSpeed,
		/** 加攻击力 */
		AddAttack,
		/** 禁止技能 */
		StopSkill,
		/** 免疫伤害 */
		NoHurt,
		/** 自爆 */
		AllDead,
		/** 眩晕 */
		Dizzy,
		/** 连锁闪电: mDelayTimes holds the jump count */
		JumpLightning,
		/** 击退 */
		KitBack,
		/** 持续掉血: value HP per second */
		LoseBlood,
		/** 着火 */
		LoseFire,
		/** 锦囊: 封锁 */
		RuneStopWalk,
		/** 锦囊: 回满血 */
		RuneFullHP,
		/** 锦囊: 修城 */
		RuneFury,
		/** 锦囊: 加粮草 */
		RunneFood
	}
}
