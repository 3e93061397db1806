/*
 * Holds game-wide constants alongside mutable static state that screens share. That state covers
 * current resources; the chosen battle, checkpoint, hero and difficulty; the context of the help
 * prompt being shown; shop product data; sound and vibration settings; and discount and
 * endless-mode flags. This class has no methods, other than the two fixed score totals, and it
 * never resets these fields. Each field keeps its value for the life of the process until some
 * caller overwrites it.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.config;

import android.graphics.Point;

import com.zenvetix.en.gm.sanguo.defenderscreed.data.GeneralsInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.message.ProductBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameConfig {
	/**
	 * Static, so once set it stays set for the rest of the process.
	 */
	public static boolean isCheckServered = false;
	// 游戏次数。
	public static int GameOverCount = 0;
	// ~~~~~~~关于战斗模式
	public static final int MODULE_COUNT = 2;
	
	public static final String mDBName = "EnemyAtTheGates_en.db";
	public static final int DATABASE_VERSION=3;

	public static final int CHECKPOINT_LAST_INDEX = 8;
	public static final int BATTLE_LAST_INDEX = 8;
	public static final int CHECKPOINT_MAX_SCORE = 3;
	public static final int BATTLE_SECOND_FOOD = 10;
	
	public static final int STAR_NEED=10;
	
	/**
	 * Return the max value of all checkpoints
	 * @return
	 */
	public static int getSumCheckPointScore() {
		// This total and getSumBattleScore's are fixed literals and are not computed from
		// CHECKPOINT_MAX_SCORE or the last-index constants, so changing those constants leaves
		// both results as they are.
		return 48;
	}
	
	
	/**
	 * Return the max value of all battles
	 * @return
	 */
	public static int getSumBattleScore() {
		return 192;
	}

	// 帮助 次数。
	public static int mHelpCount;

	public static final int BATTLE_INIT_FOOD_COUNT = 450;
	public static final int HELP_FOOD_MIN = 250;
	public static final int HELP_LV_FOOD_MIN = 400;

	public static final float HERO_MP_RECOVERT_SECOND = 0.025f;// 每秒回复率

	/**
	 * These are fractions between 0 and 1, not whole-number percentages.
	 */
	public static final float MOVE_SOLIDER_PRESENT = 0.5f;
	public static final float SELL_SOLIDER_PRESENT = 0.3f;
	public static final float HURT_PRESENT = 0.3f;

	/**
	 * These counters start at zero on each process start, and this class does not store them
	 * anywhere.
	 */
	public static int mFoodCount = 0;
	public static int mGold = 0;
	public static int mLvCount = 0;
	public static boolean isShowAD = true;

	/** 选择游戏模式—— 战役ID，从1开始，数量1-BATTLE_LAST_INDEX */
	public static int mSelectBattleID = 1;
	/** 选择游戏模式—— 关卡ID，从1开始，数量1-CHECKPOINT_LAST_INDEX */
	public static int mSelectCheckPoint = 1;

	/** 选择英雄。*/
	public static int mSelectGeneralsID = 0;
	/** 选择难度，从0开始 */
	public static int mSelectDifficulty = 0;
	/** 是否可以使用了技能卡片 */
	public static boolean isCanUseCard = false;

	/** 帮助类型 */
	public static EnumCommon.EnumHelpType mSelectHelpType;
	/**
	 * The help-prompt fields start null, as do mHelpIDs and the shop collections below, so readers
	 * must expect null until some screen fills them.
	 */
	public static BaseWeiSolider mHelpWeiSolider;
	public static BaseShuSolider mHelpShuSolider;
	public static Point mHelpPointValue;
	/** 帮助ID */
	public static ArrayList<Integer> mHelpIDs;
	public static EnumCommon.EnumEMPType mHelpEnumEMPType;

	/** 商店默认类型 */
	public static int mDefualtShopType = 1;
	/** 用于商店默认。英雄查看。 */
	public static GeneralsInfo mSelectGenerals;

	/** SHOP产品信息 */
	public static List<ProductBody> SHOP_ProductBodyLst;
	/**
	 * Kept beside SHOP_ProductBodyLst; nothing in this class keeps the two in step.
	 */
	public static HashMap<String, ProductBody> SHOP_hsProductBody;

	public static boolean isVibrate = true;
	public static boolean isPlaySound = true;

	/** 当前版本号 */
	public static String versionName = "";
	/** 当前版本是否是打折活动 */
	public static boolean isGivingDay = false;
	/** 服务器时间  用于比较活动日期。*/
	public static String serverDate;
	/** 服务器是很否在活动日期。 */
	public static boolean isServerGivingDay = false;
	/** 服务器打折日期。. */
	public static final String GIVING_DAYS[] = { };

	/** 无限模式^_* */
	public static boolean isInfiniteWave = false;
	/** 无限模式座位。 */
	public static int infiniteIndex = 0;

	/** 位置服务器已经成功 运行。 */
	public static boolean server_dialog_Run = false;
	public static float server_dialog_runTimes = 0;
	
}
