/*
 * Looks up per-level battle rules for the currently selected battle and checkpoint. Each method
 * combines the two into a key, battleIndex * 10 + checkPointIndex, and switches on it; keys that
 * are not listed fall through to a default. All methods except getFood and canSoldierLVUp read the
 * static selection in GameConfig (mSelectBattleID, mSelectCheckPoint), so that selection must be
 * set before they are called. The troop list is either built from a fixed table or, for levels
 * without one, taken from the shop data in ServerDataConfig.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.net;

import com.zenvetix.bean.UserSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 每个关卡对应的配置
 */
public class BattleConfig
{
	/**
	 * @Description: 每关所持的食物数量
	 * @return 食物数量值
	 */
	public static int getFood(int battleIndex, int checkPointIndex)
	{
		int foodSum = 0;

		// The key is unique only while checkPointIndex stays in 0..9; for example, battle 7
		// checkpoint 4 gives 7 * 10 + 4 = 74.
		switch (battleIndex * 10 + checkPointIndex)
		{
			// Any level not listed below, such as key 11, gets 450 food.
			default:
				foodSum = 450;
				break;

			// Keys 14 and 31 share the 2000 value by falling through to the same assignment.
			case 14:
			case 31:

				foodSum = 2000;
				break;
			case 34:

				foodSum = 3000;
				break;

			case 74:

				foodSum = 2500;
				break;

		}
		return foodSum;
	}

	/**
	 * @Description: 各关的具体武将
	 */
	public static int getHeroID()
	{

		// Only checkpoint 4 of a battle forces a fixed general; every other checkpoint keeps the
		// general the player chose.
		if (GameConfig.mSelectCheckPoint == 4)
		{
			switch (GameConfig.mSelectBattleID)
			{

				case 1:   //黄忠
					return EnumCommon.EnumGeneralsType.HuangZhong.getHeroID();

				case 2:   //张飞
					return EnumCommon.EnumGeneralsType.ZhangFei.getHeroID();

				case 3:   //关羽
					return EnumCommon.EnumGeneralsType.GuanYu.getHeroID();

				case 4:   //赵云
					return EnumCommon.EnumGeneralsType.ZhaoYun.getHeroID();

				case 5:   //刘备
					return EnumCommon.EnumGeneralsType.LiuBei.getHeroID();

				case 6:   //诸葛亮
					return EnumCommon.EnumGeneralsType.ZhuGeLiang.getHeroID();

				// Battles 6 and 7 both map to the same general.
				case 7:   //诸葛亮
					return EnumCommon.EnumGeneralsType.ZhuGeLiang.getHeroID();

				case 8:   //孙尚香

					return EnumCommon.EnumGeneralsType.SunShangXiang.getHeroID();
			}
		}
		// Also reached for checkpoint 4 of a battle outside 1..8, because the switch has no
		// default.
		return GameConfig.mSelectGeneralsID;
	}

	/**
	 * @Description: 获取出征兵的相关数据信息
	 */
	public static List<UserSolider> getSoliderInfos()
	{
		// 根据不同的战斗ID和关卡ID，获取对应的出征兵种信息
		int battleIndex = GameConfig.mSelectBattleID;
		int checkPointIndex = GameConfig.mSelectCheckPoint;

		ServerSoldierInfo[] configs = null;
		List<UserSolider> lstUserSoliders = new ArrayList<UserSolider>();

		// Only checkpoint-4 levels of battles 1 to 8 have a fixed troop table; any other key
		// leaves configs null.
		switch (battleIndex * 10 + checkPointIndex)
		{
			case 14:
				configs = new ServerSoldierInfo[] { new ServerSoldierInfo(EnumShuSoliderType.SHUArcher, 1),
						new ServerSoldierInfo(EnumShuSoliderType.SHUInfantry, 2) };
				break;

			case 24:
				configs = new ServerSoldierInfo[] { new ServerSoldierInfo(EnumShuSoliderType.SHUFarmer, 1),
						new ServerSoldierInfo(EnumShuSoliderType.SHUHeavyArmor, 3),
						new ServerSoldierInfo(EnumShuSoliderType.SHUArcher, 1),
						new ServerSoldierInfo(EnumShuSoliderType.SHUInfantry, 2) };
				
				break;

			case 34:
				configs = new ServerSoldierInfo[] { new ServerSoldierInfo(EnumShuSoliderType.SHUArcher, 2),
						new ServerSoldierInfo(EnumShuSoliderType.SHUInfantry, 4) };
				break;

			case 44:
				configs = new ServerSoldierInfo[] { new ServerSoldierInfo(EnumShuSoliderType.SHUFarmer, 3),
						new ServerSoldierInfo(EnumShuSoliderType.SHUArcher, 3),
						new ServerSoldierInfo(EnumShuSoliderType.SHUInfantry, 3),
						new ServerSoldierInfo(EnumShuSoliderType.SHUKnight, 4) };
				break;

			case 54:
				configs = new ServerSoldierInfo[] { new ServerSoldierInfo(EnumShuSoliderType.SHUFarmer, 4),
						new ServerSoldierInfo(EnumShuSoliderType.SHUInfantry, 4),
						new ServerSoldierInfo(EnumShuSoliderType.SHUHeavyArmor, 3),
						new ServerSoldierInfo(EnumShuSoliderType.SHUWizard, 3) };
				break;

			case 64:
				configs = new ServerSoldierInfo[] { new ServerSoldierInfo(EnumShuSoliderType.SHUFarmer, 6),
						new ServerSoldierInfo(EnumShuSoliderType.SHUHeavyArmor, 4),
						new ServerSoldierInfo(EnumShuSoliderType.SHUWizard, 3),
						new ServerSoldierInfo(EnumShuSoliderType.SHUKnight, 2) };
				break;

			case 74:   // 74关 配置兵种
				configs = new ServerSoldierInfo[] { new ServerSoldierInfo(EnumShuSoliderType.SHUHeavyArmor, 6),
						new ServerSoldierInfo(EnumShuSoliderType.SHUCatapult, 3) };
				break;

			case 84:
				configs = new ServerSoldierInfo[] { new ServerSoldierInfo(EnumShuSoliderType.SHUFarmer, 7),
						new ServerSoldierInfo(EnumShuSoliderType.SHUInfantry, 5),
						new ServerSoldierInfo(EnumShuSoliderType.SHUHeavyArmor, 5),
						new ServerSoldierInfo(EnumShuSoliderType.SHUWizard, 4) };
				break;
		}

		// Each fixed entry becomes an unlocked UserSolider whose s_id is the type's pool type and
		// whose level is the entry's maxLevel, kept in table order; for key 74 this gives two
		// soldiers, heavy armor and catapult.
		if (configs != null && configs.length != 0) // 出征兵种信息已经配置
		{
			for (ServerSoldierInfo sInfo : configs)
			{
				UserSolider info = new UserSolider();
				info.setIs_unlock(1);     /* 已解锁 */
				info.setS_id(sInfo.mEnumShuSoliderType.getPoolType());
				info.setLevel(sInfo.maxLevel);
				lstUserSoliders.add(info);
			}
		}
		else // 出征兵种信息未配置，使用商店中的兵种信息
		{
			// The empty list created above is replaced here by the shop-based list.
			lstUserSoliders = ServerDataConfig.getSoliderInfosByShop();
		}
		return lstUserSoliders;
	}

	/**
	 * @Description: 获取各关的坚守时间
	 */
	public static int getAdhereTime()
	{
		// Zero means the level has no hold time; only keys 24 (90) and 74 (180) set one.
		int adhereTime = 0;
		int battleIndex = GameConfig.mSelectBattleID;
		int checkPointIndex = GameConfig.mSelectCheckPoint;

		switch (battleIndex * 10 + checkPointIndex)
		{
			case 24:
				adhereTime = 90;
				break;
			case 74:
				adhereTime = 180;
				break;
		}
		return adhereTime;
	}

	/**
	 * @Description: 24关是否播放火焰效果
	 */
	public static boolean playFire()
	{
		int battleIndex = GameConfig.mSelectBattleID;
		int checkPointIndex = GameConfig.mSelectCheckPoint;

		boolean playFire = false;
		// Only key 24 turns the fire effect on; every other level returns false.
		switch (battleIndex * 10 + checkPointIndex)
		{
			case 24:
				playFire = true;
				break;
		}
		return playFire;
	}

	/**
	 * @Description: 各关是否可以招兵买马
	 */
	public static boolean canbuildSoldier()
	{
		int battleIndex = GameConfig.mSelectBattleID;
		int checkPointIndex = GameConfig.mSelectCheckPoint;

		// Recruiting is allowed by default and blocked only on key 14, which is also a level with
		// a fixed troop table.
		boolean canbuild = true;
		switch (battleIndex * 10 + checkPointIndex)
		{
			case 14:
				canbuild = false;
				break;
		}
		return canbuild;
	}

	/**
	 * @Description: 各关是否可以兵种升级
	 */
	public static boolean canSoldierLVUp()
	{
		// Returns true for every level without reading the selection.
		return true;
	}

	/**
	 * @Description: 34关步兵自动死亡
	 */
	public static boolean infantryShuSoliderAutoDead()
	{
		int battleIndex = GameConfig.mSelectBattleID;
		int checkPointIndex = GameConfig.mSelectCheckPoint;

		boolean autoDead = false;
		// Only key 34 returns true; the same level also has a fixed troop table that includes
		// infantry.
		switch (battleIndex * 10 + checkPointIndex)
		{
			case 34:
				autoDead = true;
				break;
		}
		return autoDead;
	}

	/**
	 * @Description: 设置54，84关自动下雨
	 */
	public static boolean isAutoRain()
	{
		int battleIndex = GameConfig.mSelectBattleID;
		int checkPointIndex = GameConfig.mSelectCheckPoint;

		boolean isRain = false;
		// Keys 54 and 84 share the rain flag by falling through.
		switch (battleIndex * 10 + checkPointIndex)
		{
			case 54:
			case 84:
				isRain = true;
				break;
		}
		return isRain;
	}

	/**
	 * @Description: 设置44，64关显示云雾
	 */
	public static boolean showCloud()
	{
		int battleIndex = GameConfig.mSelectBattleID;
		int checkPointIndex = GameConfig.mSelectCheckPoint;

		boolean show = false;
		// Keys 44 and 64 share the cloud flag by falling through.
		switch (battleIndex * 10 + checkPointIndex)
		{
			case 44:
			case 64:
				show = true;
				break;
		}
		return show;
	}

}
