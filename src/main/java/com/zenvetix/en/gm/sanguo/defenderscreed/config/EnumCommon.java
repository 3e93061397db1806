/*
 * Groups the game's fixed catalogues as enums: help prompts, battles with map and city asset
 * names, skill cards with prices, and heroes with skill lists and head offsets. Each constant
 * carries a numeric id. Each lookup scans values() in order and returns null for an id with no
 * constant. The display-name getters choose a language through
 * WSWAndEngineActivity.isLanguageZH().
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.config;

import android.graphics.Point;

import com.zenvetix.andengine.WSWAndEngineActivity;

public class EnumCommon {
	public enum EnumHelpType {
		/**
		 * Ids skip values (there is no 2, and nothing between 16 and 21), so they differ from
		 * ordinal() and must be resolved through getEnumHelpType.
		 */
		FirstPlay(1), BuilderMore(3), BuilderDefender(4), Generals(5), Fury(6), ShuHurt(
				7), SoliderLV(8), ShopLv(9), ShopNoGOld(10), AssassinWeiRight(
				11), AssassinWeiLeft(12), WeiDeadFire(13), TankWei(14), UseYuanBaoEMP(
				15), UseYuanBaoSkill(16)
		, WeiWarrior4(21)// 此处提示魏国勇将明白
		, WeiWarrior8(22)// 此处提示魏国勇将明白
		, WeiWenguan4(23)// 此处提示魏国文官明白
		, WeiWenguan8(24)// 此处提示魏国文官明白
		, MoveCenerWei(31)// 此处移动队形
		, LvUpSoliderShu(32)// 此处我方兵升级
		, MoveSoliderShu(33)// 此处我方兵移动
		, MergerLvUpShu(34)// 兵两边升级组合

		, GetEMP(41)//获得技能卡
		, ClickKongMing(42)//免费魔法卡
		, EMP_Blockoff(43)//封锁
		, EMP_Deceleration(44)//迟缓
		
		, ArcherShuTitle(100), GameOver(101);

		public int getID() {
			return id;
		}

		int id;
		public int buyGold;

		EnumHelpType(int tmpID) {
			id = tmpID;
		}

		public static EnumHelpType getEnumHelpType(int id) {
			for (EnumHelpType mEnum : EnumHelpType.values()) {
				if (mEnum.getID() == id) {
					return mEnum;
				}
			}
			return null;

		}
	}

	public enum EnumBattleType {
		Pei(1, "map1", "city0"),
		BoWangPo(2,"map3", "city0"),
		XinYe(3, "map1", "city0"),
		ChangBanPo(4,"map3", "city1"), 
		MaiCheng(5,"map3", "city1"),

		JingZhou(6, "map4", "city2"),
		WuZhangYuan(7, "map2", "city2"),
		ChengDu(8, "map2", "city2"),
		QiDai(9, "", "");

		

		private int battleID;

		public int getBattleID() {
			return battleID;
		}

		public String mapName;
		public String cityName;
		
		EnumBattleType(int mbattleID, String map, String city) {
			battleID = mbattleID;
			mapName = map;
			cityName = city;
		}

		public static EnumBattleType getEnumBattleTypeType(int mValue) {
			for (EnumBattleType mEnumType : EnumBattleType.values()) {
				if (mEnumType.battleID == mValue) {
					return mEnumType;
				}
			}
			return null;

		}
	}

	public enum EnumEMPType {
		EMP_Blockoff(1, 200, "Block", "Block")
		, EMP_Inspire(2, 200, "Speed up", "Speed up") 
		, EMP_HP_recovery(3, 300,  "HP recovery", "HP recovery")
		, EMP_Fury(4, 300,  "Fort Repair", "Fort Repair")
		, EMP_Dizzy(5, 300,  "Dizzy", "Dizzy")
		, EMP_Deceleration(6, 300,  "Slow down", "Slow down")
		, EMP_ExtraFood(7, 600, "Extra food", "Extra food");
		/**
		 * Price in YuanBao by id: 1 for ids 1 and 2, 3 for id 7, and 2 for every other id, so
		 * EMP_Dizzy costs 2. This price is kept apart from buyGold, which comes from the
		 * constructor.
		 */
		public int getYuanBao() {
			int value = 2;
			switch (id) {
			case 1:
			case 2:
				value = 1;
				break;
			case 7:
				value = 3;
				break;
			default:
				break;
			}
			return value;
		}

		public int getID() {
			return id;
		}

		public int buyGold;
		private String buyName;
		private String buyZhName;
		int id;

		EnumEMPType(int tmpID, int mbuyGold, String mName, String zhName) {
			this.id = tmpID;
			this.buyGold = mbuyGold;
			this.buyName = mName;
			this.buyZhName=zhName;
		}

		public static EnumEMPType getEnumEMPType(int id) {
			for (EnumEMPType mEnum : EnumEMPType.values()) {
				if (mEnum.getID() == id) {
					return mEnum;
				}
			}
			return null;

		}

		/**
		 * Returns the English name unless isLanguageZH() is true; in every listed constant both
		 * strings are equal, so the result is the same either way.
		 */
		public String getLanguageBuyName() {
			if (!WSWAndEngineActivity.isLanguageZH()) {
				return buyName;
			}
			return buyZhName;
		}

		public String getBuyName() {
			return buyName;
		}
	}

	/**
	 * 英雄信息类
	 * 
	 */
	public enum EnumGeneralsType {
		/**
		 * IsUseYuanBaoBuy returns false only for HuangZhong, and each skill string lists five
		 * comma-separated indexes.
		 */
		HuangZhong(1, "2,3,4,0,1", new Point(175, -3), 3000, "HuangZhong",false)
		, ZhangFei(2, "7,8,9,5,6", new Point(194, 7), 100, "ZhangFei",true)
		, GuanYu(3, "12,13,14,10,11", new Point(193, -4), 100, "GuanYu",true)
		, ZhaoYun(4, "17,18,19,15,16,", new Point(197, 3), 100, "ZhaoYun",true)
		, ZhuGeLiang(5, "22,23,24,20,21", new Point(194, -13), 150, "ZhugeLiang",true)
		, SunShangXiang(6, "27,28,29,25,26", new Point(189, -8), 200, "SunshangXiang",true)
	    , LiuBei(7, "32,33,34,30,31", new Point(202, -24), 250, "LiuBei",true)
	    ;



		private String mZhName;
		private boolean isYuanBaoBuy;

		private int heroID;

		public int getHeroID() {
			return heroID;
		}

		// 列表
		private String skillIndexs;
		
		public String getSkillIndexs() {
			return skillIndexs;
		}

		/**
		 * Public and mutable, and shared by every reader of the constant, so a change made by one
		 * caller is seen by all.
		 */
		public Point headPoint;
		public int buyGold;

		EnumGeneralsType(int mgeneralsID, String mskillIndexs, Point headPos,
				int mBuyGold, String zhName,boolean isYuanBaoBuy) {
			heroID = mgeneralsID;
			this.skillIndexs = mskillIndexs;
			headPoint = headPos;
			// Shifts the head offset 190 pixels left while the constant is built, mutating the
			// Point passed in; HuangZhong's (175, -3) is stored as (-15, -3).
			headPoint.x = headPoint.x - 190;
			buyGold = mBuyGold;
			mZhName=zhName;
			this.isYuanBaoBuy=isYuanBaoBuy;
		}
		
		public boolean IsUseYuanBaoBuy() {
			return isYuanBaoBuy;
		}

		public static EnumGeneralsType getEnumGeneralsType(int mValue) {
			for (EnumGeneralsType mEnumType : EnumGeneralsType.values()) {
				if (mEnumType.heroID == mValue) {
					return mEnumType;
				}
			}
			return null;

		}
		/**
		 * The non-Chinese branch returns the constant's own name via toString(), such as
		 * "ZhuGeLiang", while mZhName holds the spelling "ZhugeLiang".
		 */
		public String getLanguageName() {
			if (!WSWAndEngineActivity.isLanguageZH()) {
				return toString();
			}
			return mZhName;
		}
	}

}
