/*
 * Two integer-coded enums: EnumJPBuyType maps purchase kinds to ids 1 to 6 and back, and
 * EnumJPPackChildType numbers pack contents in blocks 1 to 2, 11 to 17 and 21 to 27.
 */
package com.zenvetix.message;

public class BuyDefine {
	public enum EnumJPBuyType {
		Gold(1), YuanBao(2),
		
		DoubleGold(3),		
		PackGold(4),PackHero(5),PackPurse(6),
		;
		
		int id;
		
		public int getID() {
			return id;
		}
		
		EnumJPBuyType(int id) {
			this.id = id;
		}
		
		/**
		 * This is a linear scan of values(); an unmatched id such as 0 or 7 returns Gold, not
		 * null.
		 */
		public static EnumJPBuyType getBuyType(int id) {
			for(EnumJPBuyType e : EnumJPBuyType.values()) {
				if(e.getID() == id) {
					return e;
				}
			}
			
			return EnumJPBuyType.Gold;
		}
	};
	
	public enum EnumJPPackChildType {
		gold(1), yuanbao(2), 
		hero_HuangZhong(11),hero_ZhangFei(12),hero_GuanYu(13),hero_ZhaoYun(14),hero_ZhuGeLiang(15),hero_SunShangXiang(16),hero_LiuBei(17),
		purse_Blockoff(21),purse_Inspire(22),purse_HP_recovery(23),purse_Fury(24),purse_Dizzy(25),
		purse_Deceleration(26),purse_ExtraFood(27)
		;
		
		int id;
		
		public int getID() {
			return id;
		}
		
		EnumJPPackChildType(int id) {
			this.id = id;
		}
	}
}
