/*
 * Turns integer soldier IDs into enum types and texture name arrays, and builds the ordered list
 * of WeiWaveInfo waves for each level. The int arrays passed to each WeiWaveInfo in getSendWeis
 * hold these same IDs, and every ID they use has a case in getWeiTextureID. Type lookup reads the
 * static flag WSWLoadTextureConfig.isLoadTextureAll() on each call: when it is false, every
 * infantry, heavy armor, assassin, knight and tank ID collapses to the LV1 type of its family. The
 * class keeps no fields, and each getSendWeis call returns a newly built list.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import java.util.ArrayList;

import org.andengine.util.system.WSWLoadTextureConfig;

/**
 *
 * 曹兵下兵表示此处有一波兵: 确定位置，确定时间，确定兵
 */
public final class WeiWaveConfigs {

	/**
	 * The flag is read again on every call, so the same ID can give a different type if the flag
	 * changes between calls. With the flag set, IDs split by level, for example 3 gives
	 * LV2WEIInfantry and 6 or 9 give LV3WEIInfantry. Any ID not listed, such as 4 or 3000, is
	 * handed to EnumWeiSoliderType.getEnumWeiSoliderTypeByID and its result is returned unchanged.
	 */
	public static EnumWeiSolider.EnumWeiSoliderType getEnumWeiSoliderTypeByID(int weiSoliderID) {
		EnumWeiSolider.EnumWeiSoliderType type;

		// With the flag false, the LV1 table is used instead. It has no fallback, so any ID
		// outside its cases, including the 3000 to 8000 IDs used in the wave tables, gives null.
		if (!WSWLoadTextureConfig.isLoadTextureAll()) {
			type = WeiWaveConfigs.getLV1EnumWeiSoliderTypeByID(weiSoliderID);
		} else {
			// Families are grouped by tens: 0 to 9 infantry, 10 to 19 heavy armor, 20 to 29
			// assassin, 30 to 39 knight, 40 to 49 tank. Within each decade, the IDs not written as
			// a case (4, 5, 7, 8, 11, 12, 18 and so on) reach the default branch.
			switch (weiSoliderID) {
				case 2:
				case 1:
				case 0:
					// The case labels fall through to one shared assignment, so the order of 2, 1
					// and 0 has no effect. All three give the same LV1 infantry type.
					type = EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry;
					break;
				case 3:
					// Only ID 3 is LV2 infantry. ID 6 and ID 9 go to LV3 below.
					type = EnumWeiSolider.EnumWeiSoliderType.LV2WEIInfantry;
					break;
				case 9:
				case 6:
					type = EnumWeiSolider.EnumWeiSoliderType.LV3WEIInfantry;
					break;
				case 10:
					// Only ID 10 is LV1 heavy armor. IDs 11 and 12 have no case and take the
					// default lookup.
					type = EnumWeiSolider.EnumWeiSoliderType.LV1Wei_heavyArmor;
					break;
				case 13:
				case 14:
				case 15:
					type = EnumWeiSolider.EnumWeiSoliderType.LV2Wei_heavyArmor;
					break;
				case 16:
				case 17:
				case 19:
					// ID 18 sits between 17 and 19 but is not listed, so it takes the default
					// lookup rather than this LV3 branch.
					type = EnumWeiSolider.EnumWeiSoliderType.LV3Wei_heavyArmor;
					break;
				case 20:
					// The assassin levels are uneven: LV1 covers only 20, LV2 only 23, and LV3
					// takes all four of 26 to 29.
					type = EnumWeiSolider.EnumWeiSoliderType.LV1Wei_Assassin;
					break;
				case 23:
					type = EnumWeiSolider.EnumWeiSoliderType.LV2Wei_Assassin;
					break;
				case 26:
				case 27:
				case 28:
				case 29:
					type = EnumWeiSolider.EnumWeiSoliderType.LV3Wei_Assassin;
					break;
				case 30:
				case 31:
				case 32:
					// Knights 30 to 32 are LV1, 33 is LV2, and 36 and 39 are LV3, mirroring the
					// infantry pattern of three, one and two IDs.
					type = EnumWeiSolider.EnumWeiSoliderType.LV1Wei_Knight;
					break;
				case 33:
					type = EnumWeiSolider.EnumWeiSoliderType.LV2Wei_Knight;
					break;
				case 39:
				case 36:
					type = EnumWeiSolider.EnumWeiSoliderType.LV3Wei_Knight;
					break;
				case 40:
					// Tanks use only 40, 43, 46 and 49. No tank level has more than two IDs.
					type = EnumWeiSolider.EnumWeiSoliderType.LV1wei_Tank;
					break;
				case 43:
					type = EnumWeiSolider.EnumWeiSoliderType.LV2wei_Tank;
					break;
				case 49:
				case 46:
					type = EnumWeiSolider.EnumWeiSoliderType.LV3wei_Tank;
					break;
				// IDs 1000 to 1007 all give WeiWarrior with no level split. The wave tables use
				// 1000 and 1006 from this block.
				case 1000:
				case 1001:
				case 1002:
				case 1003:
				case 1004:
				case 1005:
				case 1006:
				case 1007:
					type = EnumWeiSolider.EnumWeiSoliderType.WeiWarrior;
					break;
				// IDs 2000 to 2007 all give WeiWenguan, whatever the last digit.
				case 2000:
				case 2001:
				case 2002:
				case 2003:
				case 2004:
				case 2005:
				case 2006:
				case 2007:
					type = EnumWeiSolider.EnumWeiSoliderType.WeiWenguan;
					break;
				default:
					// Gaps such as 4 or 18 and the single IDs 3000 to 8000 arrive here. Whatever
					// the enum's own ID lookup returns is passed straight back.
					type = EnumWeiSolider.EnumWeiSoliderType.getEnumWeiSoliderTypeByID(weiSoliderID);
					break;
			}
		}

		return type;
	}

	/**
	 * Covers the same family IDs as the full table but maps each family to its LV1 constant. For
	 * example, 46 gives LV1wei_Tank here instead of LV3wei_Tank, and 36 gives LV1Wei_Knight
	 * instead of LV3Wei_Knight. Any other ID returns null, so callers in this mode get null for
	 * gaps like 4 or 18 and for 3000 to 8000.
	 */
	private static EnumWeiSolider.EnumWeiSoliderType getLV1EnumWeiSoliderTypeByID(int weiSoliderID) {
		EnumWeiSolider.EnumWeiSoliderType type;

		switch (weiSoliderID) {
			case 2:
			case 1:
			case 0:
			case 3:
			case 9:
			case 6:
				// Here 3, 6 and 9 are merged into LV1WEIInfantry together with 0 to 2, although
				// the full table gives them LV2 or LV3.
				type = EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry;
				break;
			case 15:
			case 14:
			case 13:
			case 10:
			case 19:
			case 17:
			case 16:
				// All seven heavy armor IDs, from 10 up to 19, give the single LV1 heavy armor
				// type. Note that 11, 12 and 18 are still absent and fall to null.
				type = EnumWeiSolider.EnumWeiSoliderType.LV1Wei_heavyArmor;
				break;
			case 29:// 魏国刺客
			case 28:
			case 27:
			case 26:// 刺客
			case 23:
			case 20: // 刺客
				// All six assassin IDs give LV1Wei_Assassin: 20, 23 and 26 to 29.
				type = EnumWeiSolider.EnumWeiSoliderType.LV1Wei_Assassin;
				break;
			case 39:
			case 36: // 魏国骑兵
			case 33:// 魏国骑兵
			case 32:// 魏国骑兵
			case 31:
			case 30:// 魏国骑兵
				// All six knight IDs give LV1Wei_Knight: 30 to 33, 36 and 39.
				type = EnumWeiSolider.EnumWeiSoliderType.LV1Wei_Knight;
				break;
			case 49:
			case 46: // 魏国3级坦克车
			case 43:
			case 40:// 魏国坦克车
				// Tank IDs 40, 43, 46 and 49 all give LV1wei_Tank.
				type = EnumWeiSolider.EnumWeiSoliderType.LV1wei_Tank;
				break;
			case 1000:
			case 1001:
			case 1002:// 魏国武将
			case 1003:
			case 1004:
			case 1005:
			case 1006:
			case 1007:
				// The 1000 and 2000 blocks map the same way in both tables, since neither has
				// levels.
				type = EnumWeiSolider.EnumWeiSoliderType.WeiWarrior;
				break;
			case 2000:
			case 2001:
			case 2002:// 魏国谋士
			case 2003:
			case 2004:
			case 2005:
			case 2006:
			case 2007:
				type = EnumWeiSolider.EnumWeiSoliderType.WeiWenguan;
				break;
			default:
				// Unlike the full table, there is no delegation to the enum lookup, so an unknown
				// ID yields null here.
				type = null;
				break;
		}
		return type;
	}

	/**
	 * Does not read the texture flag, so the names depend only on the ID. A new array is built on
	 * every call, so changing the returned array leaves later calls unaffected. Names are shared
	 * across families: wei_infantry_heavyarmor_knightAttack_LV1 serves IDs 0 to 2, 10 and 30 to
	 * 32. A caller gathering names for a whole level may therefore see the same name more than
	 * once. Unknown IDs return null.
	 */
	public static String[] getWeiTextureID(int weiSoliderID) {
		String[] textureIDs;
		switch (weiSoliderID) {
			case 2:
			case 1:
			case 0:
				// IDs 0 to 2 use the same single name that heavy armor 10 and the first knight
				// entry use.
				textureIDs = new String[]{
						"wei_infantry_heavyarmor_knightAttack_LV1"
				};
				break;
			case 3:
			case 9:
			case 6:
				// Infantry 3, 6 and 9 share one name with heavy armor 13 to 15, so LV2 and LV3
				// infantry need no texture of their own.
				textureIDs = new String[]{
						"wei_infantry_heavyarmor_LV23"
				};
				break;
			case 10:
				// Heavy armor LV1 reuses the infantry LV1 name rather than having its own.
				textureIDs = new String[]{
						"wei_infantry_heavyarmor_knightAttack_LV1"
				};
				break;
			case 15:
			case 14:
			case 13:
				textureIDs = new String[]{
						"wei_infantry_heavyarmor_LV23"
				};
				break;
			case 19:
			case 17:
			case 16:
				textureIDs = new String[]{
						"wei_heavyarmorLV3",
				};
				break;
			case 20: // 刺客
				// Assassin 20 shares its only name with tank 40.
				textureIDs = new String[]{
						"wei_assassion_tank_LV1"
				};
				break;
			case 29:
			case 28:
			case 27:
			case 26:// 魏国刺客
				// IDs 26 to 29 need one name, which is also the second name for ID 23.
				textureIDs = new String[]{
						"wei_Assassin_LV3_LV2attack_dead_escape"
				};
				break;
			case 23:
				// ID 23 is the only assassin with two names. Its second name is the one 26 to 29
				// use, so a level mixing 23 and 26 collects that name twice.
				textureIDs = new String[]{"wei_AssassinLV2walk_stay", "wei_Assassin_LV3_LV2attack_dead_escape"};
				break;
			case 30:
			case 31:
			case 32:
				// Knights 30 to 32 need two names, even with the trailing comma. The first is the
				// shared infantry LV1 name.
				textureIDs = new String[]{
						"wei_infantry_heavyarmor_knightAttack_LV1",
						"wei_knightetc_LV1",
				};
				break;
			case 33:// 魏国骑兵
				// Knight 33 has one name, which is also the first of the two names for 36 and 39.
				textureIDs = new String[]{
						"wei_knightLV2_LV3attack_dead",
				};
				break;
			case 36:
			case 39: // 魏国骑兵
				// The second name here is the same one tanks 43, 46 and 49 use, so LV3 knights and
				// higher tanks share a texture.
				textureIDs = new String[]{
						"wei_knightLV2_LV3attack_dead",
						"wei_tankLV23_knightLV3run_stay",
				};
				break;
			case 40:// 魏国坦克车
				textureIDs = new String[]{
						"wei_assassion_tank_LV1"
				};
				break;
			case 43:
				// Tank 43 and tanks 46 and 49 return the same single name, although the type table
				// puts them at different levels.
				textureIDs = new String[]{"wei_tankLV23_knightLV3run_stay"};
				break;
			case 46:
			case 49: // 魏国3级坦克车
				textureIDs = new String[]{"wei_tankLV23_knightLV3run_stay"};
				break;
			case 1000:
			case 1001:
			case 1002:// 魏国武将
			case 1003:
			case 1004:
			case 1005:
			case 1006:
			case 1007:
				// Each of IDs 1000 to 1007 returns the same four names, so 1006 in a wave needs
				// exactly the textures that 1000 needs.
				textureIDs = new String[]{
						"WeiWarrior_Attack",
						"WeiWarrior_Dead",
						"WeiWarrior_stay",
						"WeiWarrior_Walk",
				};
				break;
			case 2000:
			case 2001:
			case 2002:// 魏国谋士
			case 2003:
			case 2004:
			case 2005:
			case 2006:
			case 2007:
				// Each of IDs 2000 to 2007 gets three names. One of them, WeiWenguan_dead_move,
				// combines two actions.
				textureIDs = new String[]{
						"WeiWenguan_Attack",
						"WeiWenguan_dead_move",
						"WeiWenguan_stay",
				};
				break;
			// IDs 3000 to 8000 are single values with their own names. Neither type table has a
			// case for them, so their type comes only from the enum lookup in full mode and is
			// null in LV1 mode.
			case 3000:
				textureIDs = new String[]{
						"Wu_CaoRen3_1",
						"Wu_CaoRen3_2"
				};
				break;
			case 4000:
				textureIDs = new String[]{
						"Wu_CaoCun4_1",
						"Wu_CaoCun4_2"
				};
				break;
			case 5000:
				textureIDs = new String[]{
						"Wu_DengAi8AndWu_ZhouYu5"
				};
				break;
			case 6000:
				textureIDs = new String[]{
						"Wu_ShiA1"
				};
				break;
			case 7000:
				textureIDs = new String[]{
						"Wu_SiMaYi7"
				};
				break;
			case 8000:
				textureIDs = new String[]{
						"Wu_DengAi8"
						, "Wu_DengAi8AndWu_ZhouYu5"
				};
				break;
			default:
				// Any ID without a case, including gaps like 4, returns null rather than an empty
				// array.
				textureIDs = null;
				break;
		}
		return textureIDs;
	}

	/**
	 * 某关卡将要送出的各波兵
	 */
	public static ArrayList<WeiWaveInfo> getSendWeis(int battleIndex, int checkpointIndex) {
		// A fresh list is built per call, so callers may add or remove waves without changing the
		// next call's result.
		ArrayList<WeiWaveInfo> lst = new ArrayList<WeiWaveInfo>();
		// Since (5 * 8) / 5 is 8 in int arithmetic, the key is
		// 8*(battleIndex-1)+(checkpointIndex-1). For example, battle 2, checkpoint 3 gives 8+2 =
		// 10. Both indexes are 1-based. A checkpointIndex above 8 spills into the next battle, so
		// battle 1, checkpoint 9 also gives 8. Keys outside 0 to 63 match no case, and the empty
		// list comes back.
		switch ((5 * 8) / 5 * (battleIndex - 1) + (checkpointIndex - 1)) {
			// 第一大关///////////////////////////////////////////////////////////////////////
			case 0:// 一号关卡
			{
				// Key 0 is battle 1, checkpoint 1. It adds three waves, all of ID 0. The first two
				// rows are identical, but each add creates its own WeiWaveInfo, so they stay two
				// separate list entries.
				lst.add(new WeiWaveInfo(10, new int[]{0}, 12, 370, 1));
				lst.add(new WeiWaveInfo(10, new int[]{0}, 12, 370, 1));
				lst.add(new WeiWaveInfo(9, new int[]{0}, 12, 740, 1));
			}
			break;

			// Key 1 is battle 1, checkpoint 2. It adds four waves of IDs 0 and 1, and both resolve
			// to LV1WEIInfantry in either mode.
			case 1:// 二号关卡
			{
				lst.add(new WeiWaveInfo(10, new int[]{0}, 12, 370, 1));
				lst.add(new WeiWaveInfo(10, new int[]{0}, 12, 740, 1));
				lst.add(new WeiWaveInfo(9, new int[]{1}, 12, 370, 1));
				lst.add(new WeiWaveInfo(15, new int[]{1}, 10, 740, 1));
			}
			break;

			// Key 2 is checkpoint 3 of battle 1. It adds five waves of IDs 0, 1 and 2, all sharing
			// one texture name.
			case 2:// 三号关卡
			{
				lst.add(new WeiWaveInfo(10, new int[]{0}, 12, 370, 1));
				lst.add(new WeiWaveInfo(9, new int[]{1}, 12, 740, 1));
				lst.add(new WeiWaveInfo(9, new int[]{1}, 10, 1110, 1));
				lst.add(new WeiWaveInfo(10, new int[]{0}, 12, 370, 1));
				lst.add(new WeiWaveInfo(11, new int[]{2}, 10, 1110, 1));
			}
			break;

			// Key 3, battle 1, checkpoint 4, adds six waves. The last uses ID 6000, which has
			// textures but gets null in LV1 type mode.
			case 3:// 四号关卡
			{
				lst.add(new WeiWaveInfo(10, new int[]{0}, 15, 740, 1));
				lst.add(new WeiWaveInfo(9, new int[]{1}, 12, 740, 1));
				lst.add(new WeiWaveInfo(9, new int[]{2}, 10, 1110, 1));
				lst.add(new WeiWaveInfo(9, new int[]{1}, 12, 1110, 1));
				lst.add(new WeiWaveInfo(11, new int[]{2}, 10, 1110, 1));
				// ID 6000 returns the single name Wu_ShiA1. Its type comes from the enum's own
				// lookup, since neither switch above lists it.
				lst.add(new WeiWaveInfo(11, new int[]{6000}, 10, 2500, 1));
			}
			break;

			// Key 4, checkpoint 5, adds six waves. The first heavy armor appears here as ID 10,
			// which is LV1 in both modes.
			case 4:// 五号关卡
			{
				lst.add(new WeiWaveInfo(10, new int[]{2}, 12, 740, 1));
				lst.add(new WeiWaveInfo(9, new int[]{1}, 15, 370, 1));
				lst.add(new WeiWaveInfo(9, new int[]{10}, 15, 650, 1));
				lst.add(new WeiWaveInfo(9, new int[]{2}, 15, 740, 1));
				lst.add(new WeiWaveInfo(9, new int[]{2}, 15, 1110, 1));
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 1300, 1));
			}
			break;

			// Key 5, checkpoint 6, adds six waves. Its last wave uses ID 3, which is LV2 infantry
			// only when all textures load.
			case 5:// 六号关卡
			{
				lst.add(new WeiWaveInfo(11, new int[]{2}, 15, 740, 1));
				lst.add(new WeiWaveInfo(11, new int[]{10}, 13, 650, 1));
				lst.add(new WeiWaveInfo(11, new int[]{1}, 15, 740, 1));
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 1300, 1));
				lst.add(new WeiWaveInfo(11, new int[]{2}, 15, 1480, 1));
				lst.add(new WeiWaveInfo(11, new int[]{3}, 13, 1480, 1));
			}
			break;

			// Key 6, checkpoint 7, adds seven waves mixing infantry 1 to 3 with heavy armor 10.
			// The rows calling for 10 twice are identical and stay separate entries.
			case 6:// 七号关卡
			{
				lst.add(new WeiWaveInfo(10, new int[]{1}, 13, 800, 1));
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 1300, 1));
				lst.add(new WeiWaveInfo(9, new int[]{2}, 15, 1200, 1));
				lst.add(new WeiWaveInfo(9, new int[]{3}, 12, 1500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 1300, 1));
				lst.add(new WeiWaveInfo(9, new int[]{2}, 15, 1110, 1));
				lst.add(new WeiWaveInfo(9, new int[]{3}, 12, 2220, 1));
			}
			break;

			// Key 7 is the last checkpoint of battle 1. It adds nine waves and ends with ID 6000
			// again, with 3 as its first argument.
			case 7:// 八号关卡
			{
				lst.add(new WeiWaveInfo(11, new int[]{2}, 15, 740, 1));
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 1300, 1));
				lst.add(new WeiWaveInfo(11, new int[]{3}, 15, 1500, 1));
				lst.add(new WeiWaveInfo(9, new int[]{2}, 15, 1110, 1));
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 1950, 1));
				lst.add(new WeiWaveInfo(11, new int[]{2}, 15, 740, 1));
				lst.add(new WeiWaveInfo(11, new int[]{3}, 15, 2220, 1));
				lst.add(new WeiWaveInfo(11, new int[]{2}, 15, 740, 1));

				lst.add(new WeiWaveInfo(3, new int[]{6000}, 15, 2500, 1));
			}
			break;


			// 第二大关///////////////////////////////////////////////////////////////////////
			case 8:// 九号
			{
				// Key 8 opens battle 2 at checkpoint 1. It adds six waves, ending with ID 13,
				// which is LV2 heavy armor in full mode and LV1 in LV1 mode.
				lst.add(new WeiWaveInfo(10, new int[]{2}, 13, 740, 1));
				lst.add(new WeiWaveInfo(10, new int[]{10}, 12, 1300, 1));
				lst.add(new WeiWaveInfo(11, new int[]{3}, 15, 2220, 1));
				lst.add(new WeiWaveInfo(10, new int[]{10}, 12, 1300, 1));
				lst.add(new WeiWaveInfo(10, new int[]{3}, 12, 1480, 1));
				lst.add(new WeiWaveInfo(10, new int[]{13}, 12, 2540, 1));
			}
			break;

			// Key 9, battle 2, checkpoint 2, adds six waves of IDs 1, 2, 3 and 10 only.
			case 9:// 十号
			{
				lst.add(new WeiWaveInfo(10, new int[]{2}, 13, 740, 1));
				lst.add(new WeiWaveInfo(11, new int[]{10}, 13, 2000, 1));
				lst.add(new WeiWaveInfo(10, new int[]{1}, 12, 1900, 1));
				lst.add(new WeiWaveInfo(11, new int[]{3}, 15, 2220, 1));
				lst.add(new WeiWaveInfo(10, new int[]{1}, 12, 2300, 1));
				lst.add(new WeiWaveInfo(10, new int[]{10}, 12, 3000, 1));
			}
			break;

			// Key 10 adds six waves and brings in knight ID 30. That ID needs two texture names,
			// one shared with infantry 0 to 2.
			case 10:// 十一号
			{
				lst.add(new WeiWaveInfo(10, new int[]{1}, 13, 1500, 1));
				lst.add(new WeiWaveInfo(10, new int[]{1}, 12, 1900, 1));
				lst.add(new WeiWaveInfo(11, new int[]{3}, 12, 1950, 1));

				lst.add(new WeiWaveInfo(10, new int[]{30}, 12, 660, 1));
				lst.add(new WeiWaveInfo(10, new int[]{10}, 12, 1300, 1));
				lst.add(new WeiWaveInfo(11, new int[]{30}, 12, 1980, 1));
			}
			break;

			// Key 11 adds seven waves. The last uses ID 1000, which is WeiWarrior in both type
			// modes and needs four texture names.
			case 11:// 十二号
			{
				lst.add(new WeiWaveInfo(10, new int[]{10}, 12, 1300, 1));

				lst.add(new WeiWaveInfo(11, new int[]{2}, 13, 1500, 1));
				lst.add(new WeiWaveInfo(9, new int[]{1}, 10, 1480, 1));

				lst.add(new WeiWaveInfo(10, new int[]{30}, 12, 1320, 1));
				lst.add(new WeiWaveInfo(10, new int[]{10}, 12, 1950, 1));
				lst.add(new WeiWaveInfo(11, new int[]{1}, 12, 1850, 1));
				lst.add(new WeiWaveInfo(8, new int[]{1000}, 10, 3000, 1));
			}
			break;

			// Key 12 adds six waves and starts with assassin 20. That texture name is also used by
			// tank 40.
			case 12:// 十三号
			{
				lst.add(new WeiWaveInfo(12, new int[]{20}, 12, 300, 1));

				lst.add(new WeiWaveInfo(10, new int[]{10}, 12, 1950, 1));
				lst.add(new WeiWaveInfo(12, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{31}, 12, 1980, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{3}, 10, 2220, 1));
				lst.add(new WeiWaveInfo(12, new int[]{1}, 12, 1850, 1));
			}
			break;

			// Key 13 adds seven waves. Assassin 20 appears three times, alongside heavy armor 10
			// and 13 and knight 30.
			case 13:// 十四号
			{
				lst.add(new WeiWaveInfo(12, new int[]{10}, 12, 2000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{20}, 11, 1200, 1)); // 刺客
				lst.add(new WeiWaveInfo(11, new int[]{10}, 10, 3300, 1));
				lst.add(new WeiWaveInfo(12, new int[]{20}, 12, 1500, 1)); // 刺客
				lst.add(new WeiWaveInfo(11, new int[]{13}, 11, 3810, 1));
				lst.add(new WeiWaveInfo(12, new int[]{30}, 11, 2700, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{20}, 12, 2500, 1)); // 刺客
			}
			break;

			// Key 14 adds eight waves. Rows one and four are identical, as are rows two and five,
			// and each pair yields two entries.
			case 14:// 十五号
			{
				lst.add(new WeiWaveInfo(10, new int[]{10}, 12, 1950, 1));
				lst.add(new WeiWaveInfo(12, new int[]{1}, 12, 1900, 1));
				lst.add(new WeiWaveInfo(11, new int[]{31}, 11, 2700, 1)); // 骑兵

				lst.add(new WeiWaveInfo(10, new int[]{10}, 12, 1950, 1));
				lst.add(new WeiWaveInfo(12, new int[]{1}, 12, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 11, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{1}, 10, 2300, 1));
				lst.add(new WeiWaveInfo(12, new int[]{10}, 12, 3250, 1));
			}
			break;

			// Key 15 adds eight waves and closes with ID 1000, using 3 as the first argument.
			case 15:// 十六号
			{
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 2600, 1));
				lst.add(new WeiWaveInfo(11, new int[]{10}, 15, 2600, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 10, 2220, 1));

				lst.add(new WeiWaveInfo(11, new int[]{10}, 12, 3300, 1));
				lst.add(new WeiWaveInfo(10, new int[]{30}, 12, 1320, 1));
				lst.add(new WeiWaveInfo(11, new int[]{10}, 15, 3300, 1));

				lst.add(new WeiWaveInfo(12, new int[]{3}, 11, 3700, 1));

				lst.add(new WeiWaveInfo(3, new int[]{1000}, 11, 3000, 1));
			}
			break;

			// Key 16 adds eight waves, alternating knights 30 to 33 with assassins 20 and 23.
			// Knights 30 to 32 are LV1 and 33 is LV2 in full mode.
			case 16:// 十七号
			{
				lst.add(new WeiWaveInfo(12, new int[]{30}, 15, 2000, 1));// 骑兵
				lst.add(new WeiWaveInfo(11, new int[]{20}, 12, 1500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{31}, 12, 2700, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{20}, 15, 1500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{32}, 12, 2700, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{23}, 12, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{33}, 12, 7000, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{23}, 12, 3300, 1)); // 刺客
			}
			break;

			// Key 17 adds eight waves. The last four cycle knights 31, 32, 33 and 30.
			case 17:// 十八号
			{
				lst.add(new WeiWaveInfo(12, new int[]{1}, 13, 1500, 1));
				lst.add(new WeiWaveInfo(11, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{20}, 12, 1500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{23}, 13, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{31}, 15, 3500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{32}, 12, 3500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{33}, 13, 3500, 1));// 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{30}, 13, 6000, 1));// 骑兵
			}
			break;

			// Key 18 adds nine waves: four assassin waves first, then five heavy armor waves of
			// IDs 10 and 13.
			case 18:// 十九号
			{
				lst.add(new WeiWaveInfo(12, new int[]{20}, 13, 1200, 1)); // 刺客
				lst.add(new WeiWaveInfo(11, new int[]{23}, 12, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{23}, 12, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 2700, 1)); // 重装甲
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 3300, 1)); // 重装甲
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 5200, 1)); // 重装甲
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 2600, 1)); // 重装甲
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 6000, 1));
			}
			break;

			// Key 19 adds nine waves. Eight are knights 30 to 33, and the closing wave uses ID
			// 3000, which maps to two texture names.
			case 19:// 二十号
			{
				lst.add(new WeiWaveInfo(10, new int[]{30}, 15, 2000, 1));// 骑兵
				lst.add(new WeiWaveInfo(10, new int[]{30}, 15, 2700, 1));
				lst.add(new WeiWaveInfo(11, new int[]{30}, 13, 2700, 1));
				lst.add(new WeiWaveInfo(11, new int[]{31}, 12, 2700, 1)); // 骑兵
				lst.add(new WeiWaveInfo(11, new int[]{32}, 12, 2700, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{33}, 12, 3500, 1));// 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 3000, 1));// 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{31}, 15, 6000, 1)); // 骑兵
				// ID 3000 has no case in either type table. The full mode falls back to the enum
				// lookup, and LV1 mode gives null.
				lst.add(new WeiWaveInfo(3, new int[]{3000}, 13, 4000, 1));
			}
			break;

			// Key 20 is battle 3, checkpoint 5. It adds eleven waves using only IDs 1, 10 and 13.
			// Rows five and six are identical.
			case 20:// 二十一号
			{
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 2600, 1));
				lst.add(new WeiWaveInfo(14, new int[]{10}, 8, 2600, 1));
				lst.add(new WeiWaveInfo(13, new int[]{10}, 8, 2600, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 10, 5200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{10}, 8, 2700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 8, 5200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 8, 5200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 8, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{10}, 10, 6000, 1));
			}
			break;

			// Key 21 adds eleven waves of IDs 1, 3, 13, 32 and 33.
			case 21:// 二十二号
			{
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(14, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(13, new int[]{13}, 15, 5200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 5200, 1));
				lst.add(new WeiWaveInfo(11, new int[]{32}, 8, 3000, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{33}, 8, 3500, 1));// 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{3}, 8, 4000, 1));
				lst.add(new WeiWaveInfo(11, new int[]{32}, 8, 3000, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{32}, 8, 6000, 1));
			}
			break;

			// Key 22 adds eleven waves. It reaches assassin 26 and infantry 6, both LV3 in full
			// mode.
			case 22:// 二十三号
			{
				lst.add(new WeiWaveInfo(13, new int[]{20}, 15, 1200, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{23}, 12, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(13, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(13, new int[]{3}, 15, 3000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{26}, 15, 1900, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(13, new int[]{6}, 15, 6000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1));
				// These two rows are the only ones in the table whose last argument is 3 rather
				// than 1.
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 3));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 7000, 3));
			}
			break;

			// Key 23 adds twelve waves and closes with ID 3000 again. That is the second level
			// using it, after key 19.
			case 23:// 二十四号
			{
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(14, new int[]{23}, 12, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(13, new int[]{13}, 15, 5200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{33}, 12, 4500, 1));// 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{26}, 12, 2000, 1)); // 刺客
				lst.add(new WeiWaveInfo(13, new int[]{14}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(13, new int[]{33}, 12, 7600, 1));// 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(13, new int[]{32}, 12, 6000, 1));
				lst.add(new WeiWaveInfo(3, new int[]{3000}, 15, 4000, 1));
			}
			break;
			// Key 24 adds twelve waves. It brings in the first tank, ID 40, which shares its
			// texture with assassin 20.
			case 24:// 二十五号
			{
				lst.add(new WeiWaveInfo(13, new int[]{20}, 13, 1200, 1));// 刺客
				lst.add(new WeiWaveInfo(12, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(13, new int[]{23}, 13, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{3}, 13, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 13, 1800, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{6}, 12, 6000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 12, 1800, 1));// 刺客

				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1));// 刺客
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 9000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 850, 1)); // 坦克1

				lst.add(new WeiWaveInfo(3, new int[]{1}, 11, 1900, 1));
			}
			break;

			// Key 25 adds eleven waves, again with one tank 40 wave near the end and an ID 1 wave
			// last.
			case 25:// 二十六号
			{
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 2600, 1));
				lst.add(new WeiWaveInfo(12, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(14, new int[]{13}, 13, 5200, 1));

				lst.add(new WeiWaveInfo(14, new int[]{3}, 13, 3000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 5200, 1));

				lst.add(new WeiWaveInfo(11, new int[]{6}, 13, 6000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{3}, 13, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 13, 7000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{10}, 13, 9000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{40}, 13, 1700, 1)); // 坦克1

				lst.add(new WeiWaveInfo(3, new int[]{1}, 11, 1900, 1));
			}
			break;

			// Key 26 adds twelve waves, led by knight 33, with a single tank 40 wave before the
			// closing ID 1 wave.
			case 26:// 二十七号
			{
				lst.add(new WeiWaveInfo(12, new int[]{30}, 15, 2700, 1)); // 骑兵
				lst.add(new WeiWaveInfo(8, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(14, new int[]{33}, 13, 3500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(13, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{33}, 13, 3500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(11, new int[]{6}, 15, 6000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{33}, 13, 4200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{33}, 13, 4500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{32}, 13, 9000, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1)); // 坦克1

				lst.add(new WeiWaveInfo(3, new int[]{1}, 11, 1900, 1));
			}
			break;

			// Key 27 is the last checkpoint of battle 4. It adds thirteen waves and ends with ID
			// 4000, which returns two texture names.
			case 27:// 二十八号
			{
				lst.add(new WeiWaveInfo(12, new int[]{20}, 13, 1200, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{23}, 13, 1800, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6000, 1));

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 13, 1800, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 5200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{13}, 13, 6500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{40}, 13, 1800, 1)); // 坦克1

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 4700, 1));// 刺客

				lst.add(new WeiWaveInfo(12, new int[]{40}, 13, 2600, 1));// 坦克1

				lst.add(new WeiWaveInfo(12, new int[]{4000}, 15, 4500, 1));
			}

			break;

			// Key 28, battle 4, checkpoint 5, adds twelve waves. It has three tank 40 waves spread
			// through it.
			case 28:// 二十九号
			{
				lst.add(new WeiWaveInfo(13, new int[]{40}, 15, 850, 1)); // 坦克1
				lst.add(new WeiWaveInfo(12, new int[]{20}, 15, 1500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 1700, 1)); // 坦克1
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 6000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1));// 坦克1

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 4000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 5400, 1)); // 刺客
			}
			break;

			// Key 29 adds twelve waves. Its final row, heavy armor 13, has 19100 as the fourth
			// argument, the largest in this case.
			case 29:// 三十号
			{
				lst.add(new WeiWaveInfo(13, new int[]{40}, 15, 850, 1)); // 坦克1
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{10}, 13, 2700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2000, 1)); // 坦克1

				lst.add(new WeiWaveInfo(12, new int[]{13}, 13, 5200, 1));

				lst.add(new WeiWaveInfo(12, new int[]{6}, 13, 6000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1));// 坦克1

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 4000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 19100, 1));
			}
			break;

			// Key 30 adds twelve waves. They open with tank 40 and close with knight 32, whose
			// fourth argument is 10000.
			case 30:// 三十一号
			{
				lst.add(new WeiWaveInfo(15, new int[]{40}, 15, 900, 1)); // 坦克1
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{30}, 12, 2700, 1));

				lst.add(new WeiWaveInfo(12, new int[]{3}, 13, 4000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{40}, 13, 2000, 1)); // 坦克1

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 3500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{6}, 11, 7000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{40}, 13, 2800, 1)); // 坦克1

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 4000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 10000, 1));
			}
			break;

			// Key 31 adds thirteen waves, four of them tank 40, and ends with ID 4000, as key 27
			// does.
			case 31:// 三十二号
			{
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 1800, 1)); // 坦克1
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 13, 6000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2800, 1)); // 坦克1

				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 2000, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{40}, 13, 2800, 1)); // 坦克1
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2800, 1)); // 坦克1
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 2000, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 10100, 1));// 骑兵

				lst.add(new WeiWaveInfo(3, new int[]{4000}, 15, 4500, 1));
			}
			break;

			// Key 32 adds twelve waves, nine of them ID 3. Apart from two ID 1 waves, the rest are
			// ID 6. In LV1 mode all of these collapse to LV1WEIInfantry.
			case 32:// 三十三号
			{
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 4500, 1));

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{3}, 13, 3000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{3}, 13, 4000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 4000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 7000, 1));

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 4000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 11100, 1));
			}
			break;

			// Key 33 adds thirteen waves, mostly heavy armor 13. There is one ID 14, which shares
			// texture and type with 13 in both modes.
			case 33:// 三十四号
			{
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 3000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{10}, 13, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 5200, 1));
				lst.add(new WeiWaveInfo(8, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 5200, 1));

				lst.add(new WeiWaveInfo(12, new int[]{13}, 13, 5200, 1));

				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{14}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 19100, 1));
			}
			break;

			// Key 34 adds thirteen waves. Eleven are knights 30 to 33, and almost all of those
			// take 10 as the first argument.
			case 34:// 三十五号
			{
				lst.add(new WeiWaveInfo(10, new int[]{30}, 15, 2000, 1));// 骑兵
				lst.add(new WeiWaveInfo(10, new int[]{30}, 15, 3000, 1));// 骑兵
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(10, new int[]{30}, 13, 3000, 1));// 骑兵

				lst.add(new WeiWaveInfo(10, new int[]{31}, 15, 3000, 1)); // 骑兵

				lst.add(new WeiWaveInfo(10, new int[]{32}, 15, 3000, 1)); // 骑兵

				lst.add(new WeiWaveInfo(10, new int[]{31}, 13, 3500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(10, new int[]{32}, 15, 3500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(10, new int[]{31}, 15, 3500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(10, new int[]{32}, 15, 3500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(10, new int[]{33}, 15, 4500, 1));// 骑兵

				lst.add(new WeiWaveInfo(10, new int[]{32}, 15, 10000, 1)); // 骑兵

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
			}
			break;

			// Key 35 is battle 5, checkpoint 4. It adds fourteen waves, eleven of them assassins,
			// and introduces ID 5000.
			case 35:// 三十六号
			{
				lst.add(new WeiWaveInfo(15, new int[]{20}, 15, 1200, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 13, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{23}, 13, 1800, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{26}, 15, 2500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{27}, 15, 2500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 5500, 1)); // 刺客

				// ID 5000 returns one texture name, the same name that ends ID 8000's array.
				lst.add(new WeiWaveInfo(12, new int[]{5000}, 15, 5500, 1));
				lst.add(new WeiWaveInfo(3, new int[]{1}, 11, 1900, 1));
			}
			break;

			// Key 36 adds thirteen waves, mostly tank 40. It brings in tank 43, which is LV2 in
			// full mode and uses a name shared with LV3 knights.
			case 36:// 三十七号
			{
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 1700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 1800, 1));
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{40}, 13, 1800, 1));
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1));
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1));

				lst.add(new WeiWaveInfo(12, new int[]{40}, 13, 2600, 1));
				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 2000, 1)); // 坦克2
				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 2000, 1)); // 坦克2
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1));

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1));

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 4500, 1));
			}
			break;

			// Key 37 adds thirteen waves of infantry 3 and 6, heavy armor 10 and 13, and tank 40.
			case 37:// 三十八号
			{
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 4200, 1));

				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 13, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{10}, 13, 3500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1)); // 坦克1

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1)); // 坦克1
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1)); // 坦克1

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
			}
			break;

			// Key 38 adds thirteen waves, stepping through infantry, heavy armor 13 and 14,
			// assassins 23 and 26, and tank 40.
			case 38:// 三十九号
			{
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 6000, 1));
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{13}, 13, 5200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 5200, 1));

				lst.add(new WeiWaveInfo(12, new int[]{14}, 15, 5200, 1));

				lst.add(new WeiWaveInfo(12, new int[]{23}, 13, 2000, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 2000, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 2000, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{26}, 15, 2600, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1)); // 坦克1

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 3400, 1));

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
			}
			break;

			// Key 39 is the last checkpoint of battle 5. It adds fifteen waves and ends with ID
			// 5000, using 3 as the first argument.
			case 39:// 四十号
			{
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 3500, 1));

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{32}, 13, 3500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 3500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 2000, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{26}, 13, 2500, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 4000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 7000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{14}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1));
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 4500, 1));

				lst.add(new WeiWaveInfo(8, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(3, new int[]{5000}, 15, 5500, 1));
			}
			break;

			// Key 40 opens battle 6. It adds fourteen waves, alternating assassins 23, 26 and 27
			// with knights 31 to 33.
			case 40:// 四十一号
			{
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1500, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{31}, 15, 3000, 1)); // 骑兵

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{23}, 13, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{31}, 15, 3500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{26}, 15, 2500, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{32}, 13, 3500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4200, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{31}, 15, 3500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{27}, 15, 2500, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 12600, 1)); // 骑兵

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
			}
			break;

			// Key 41 adds fourteen waves. Heavy armor 16 and 17 make their first appearance, and
			// both resolve to LV3Wei_heavyArmor in full mode.
			case 41:// 四十二号
			{
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 5200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{31}, 15, 3000, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{13}, 13, 5200, 1));

				lst.add(new WeiWaveInfo(12, new int[]{31}, 15, 3500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 9000, 1));

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{32}, 13, 3500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4200, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{31}, 15, 3500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{17}, 15, 9000, 1));

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 12600, 1)); // 骑兵
			}
			break;

			// Key 42 adds fourteen waves, alternating infantry 3 and 6 with knights 31 to 33.
			case 42:// 四十三号
			{
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{31}, 15, 3000, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{3}, 13, 3000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{31}, 15, 3500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 7000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{32}, 13, 3500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4200, 1)); // 骑兵

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{31}, 15, 3500, 1));// 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 7000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 12600, 1)); // 骑兵
			}

			break;

			// Key 43 adds fifteen waves and ends with ID 2000, which is WeiWenguan in both modes
			// and returns three texture names.
			case 43:// 四十四号
			{
				lst.add(new WeiWaveInfo(12, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 3000, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{31}, 13, 3000, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 3000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 3500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4200, 1)); // 骑兵

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 5000, 1));// 坦克2
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{31}, 15, 3500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 4300, 1));

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 12600, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{2000}, 15, 7000, 1));
			}
			break;

			// Key 44 adds fourteen waves. It brings in tank 46, which is LV3 in full mode and LV1
			// otherwise.
			case 44:// 四十五号
			{
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{33}, 13, 3500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 9000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 5000, 1));// 坦克2
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{33}, 13, 4500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 4000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{46}, 15, 4100, 1)); // 坦克3

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4300, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4300, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{46}, 15, 4200, 1)); // 坦克3
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
			}
			break;

			// Key 45 adds fourteen waves. It introduces knight 36, whose two texture names include
			// one shared with tanks 43 to 49.
			case 45:// 四十六号
			{
				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 3000, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 3000, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{33}, 13, 3500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 5500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 4000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{6}, 13, 7000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 4000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 4000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 4500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 5000, 1));// 坦克2

				lst.add(new WeiWaveInfo(12, new int[]{46}, 15, 7000, 1));// 坦克3
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 5000, 1));// 坦克2
			}
			break;

			// Key 46 adds fourteen waves. Assassins 23 and 26 to 29 alternate with tanks 40, 43
			// and 46.
			case 46:// 四十七号
			{
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 13, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 4000, 1));// 坦克2

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{26}, 15, 2500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{43}, 13, 5000, 1));// 坦克2

				lst.add(new WeiWaveInfo(12, new int[]{27}, 15, 2500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{46}, 15, 7000, 1));// 坦克3

				lst.add(new WeiWaveInfo(12, new int[]{28}, 15, 2500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 5000, 1));// 坦克2
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{29}, 15, 2500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 4500, 1));
			}
			break;

			// Key 47 is battle 6, checkpoint 8. It adds fifteen waves, then ID 2000, and finally
			// an ID 1 wave with 5 as the first argument.
			case 47:// 四十八号
			{
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{31}, 15, 3000, 1));// 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{43}, 13, 3000, 1));// 坦克2
				lst.add(new WeiWaveInfo(12, new int[]{31}, 15, 3300, 1));// 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{46}, 15, 4100, 1));// 坦克3

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{32}, 13, 3500, 1));// 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 4000, 1));// 坦克2
				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4200, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 5000, 1));// 坦克2

				lst.add(new WeiWaveInfo(12, new int[]{31}, 15, 3500, 1));// 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 4500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 12600, 1)); // 骑兵

				lst.add(new WeiWaveInfo(3, new int[]{2000}, 15, 7000, 1));

				lst.add(new WeiWaveInfo(5, new int[]{1}, 11, 1900, 1));
			}
			break;

			// Key 48 opens battle 7. It adds sixteen waves across all five families, using the LV3
			// IDs 6, 16, 26, 27 and 36.
			case 48:// 四十九号
			{
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 5500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 13, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 9000, 1));
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4200, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{36}, 13, 5500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1));// 刺客
				lst.add(new WeiWaveInfo(12, new int[]{26}, 15, 2500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 7000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 9000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 5500, 1));

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{27}, 15, 2500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 9900, 1)); // 骑兵
			}
			break;

			// Key 49 adds sixteen waves, alternating infantry 3 with knight 32, with an ID 1 wave
			// at each end.
			case 49:// 五十号
			{
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 3000, 1)); // 骑兵

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{3}, 13, 3700, 1));

				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 5500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));

				lst.add(new WeiWaveInfo(12, new int[]{32}, 13, 5500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));

				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 5500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));

				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 5500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));

				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 5500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));

				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 12000, 1)); // 骑兵

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
			}
			break;

			// Key 50 adds sixteen waves. Heavy armor 13 to 16 alternate with assassins 23 and 26
			// to 29.
			case 50:// 五十一号
			{
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 5200, 1));

				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1));// 刺客

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{13}, 13, 6500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1));// 刺客

				lst.add(new WeiWaveInfo(12, new int[]{14}, 15, 7700, 1));

				lst.add(new WeiWaveInfo(12, new int[]{23}, 13, 2200, 1));// 刺客

				lst.add(new WeiWaveInfo(12, new int[]{15}, 15, 7700, 1));

				lst.add(new WeiWaveInfo(12, new int[]{26}, 15, 2900, 1));// 刺客

				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 9000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{27}, 15, 2900, 1));// 刺客

				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 9000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{28}, 15, 2900, 1));// 刺客

				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 9000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{29}, 15, 2900, 1));// 刺客

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
			}
			break;

			// Key 51 adds fifteen waves and ends with ID 7000. Its LV1 mode type is null, like the
			// other IDs from 3000 up.
			case 51:// 五十二号
			{
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(10, new int[]{3}, 15, 3300, 1));
				lst.add(new WeiWaveInfo(10, new int[]{40}, 13, 1800, 1)); // 坦克1

				// This array carries two IDs, 28 and 29. Both map to LV3Wei_Assassin and to the
				// same texture name, so looking up each yields that name twice.
				lst.add(new WeiWaveInfo(6, new int[]{28, 29}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(10, new int[]{43}, 15, 3000, 1));

				lst.add(new WeiWaveInfo(10, new int[]{31}, 15, 5500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(10, new int[]{32}, 13, 6600, 1)); // 骑兵
				lst.add(new WeiWaveInfo(10, new int[]{3}, 15, 3700, 1));
				lst.add(new WeiWaveInfo(10, new int[]{3}, 15, 3700, 1));
				lst.add(new WeiWaveInfo(10, new int[]{46}, 15, 2700, 1));
				lst.add(new WeiWaveInfo(6, new int[]{28, 29}, 11, 2400, 1));

				lst.add(new WeiWaveInfo(10, new int[]{43}, 15, 3000, 1));

				lst.add(new WeiWaveInfo(10, new int[]{32}, 15, 5500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(10, new int[]{33}, 15, 12800, 1)); // 骑兵
				// ID 7000 returns one texture name. Its type comes only from the enum lookup in
				// full mode.
				lst.add(new WeiWaveInfo(10, new int[]{7000}, 15, 8000, 1));// 司马懿
			}
			break;
			// Key 52 adds sixteen waves. Thirteen use infantry 2, 3 or 6, and the two ID 1 waves
			// sit at positions two and eleven.
			case 52:// 五十三号
			{
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 4200, 1));

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{2}, 13, 2600, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 13, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 7000, 1));
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 12000, 1));
			}
			break;
			// Key 53 adds seventeen waves, all heavy armor apart from two ID 1 waves. IDs 10 and
			// 13 to 16 are used, and in LV1 mode they all become LV1Wei_heavyArmor.
			case 53:// 五十四号
			{
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 5200, 1));
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{10}, 15, 3000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{13}, 13, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 13, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{14}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{15}, 15, 6500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 9000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{14}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 9000, 1));
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{16}, 13, 19100, 1));
			}
			break;
			// Key 54 adds seventeen waves. All except the two ID 1 waves are knights 30 to 33 and
			// 36.
			case 54:// 五十五号
			{
				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 2000, 1)); // 骑兵
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 3500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{30}, 15, 3500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{31}, 13, 3500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 3500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 5500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{32}, 13, 3500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 3500, 1)); // 骑兵
				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4200, 1));// 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 5500, 1));

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));

				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 5500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4500, 1)); // 骑兵

				lst.add(new WeiWaveInfo(12, new int[]{32}, 15, 9900, 1)); // 骑兵
			}
			break;
			// Key 55 is battle 7, checkpoint 8. It adds sixteen waves, pairing assassins with
			// tanks 40 to 46, and ends with ID 7000, using 3 as the first argument.
			case 55:// 五十六号
			{
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1)); // 坦克1
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{40}, 13, 4500, 1)); // 坦克1
				lst.add(new WeiWaveInfo(12, new int[]{26}, 15, 1500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 4500, 1)); // 坦克1
				lst.add(new WeiWaveInfo(12, new int[]{27}, 15, 2500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 5000, 1)); // 坦克2
				lst.add(new WeiWaveInfo(12, new int[]{28}, 15, 1500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{46}, 15, 4200, 1)); // 坦克3
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{29}, 15, 1500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{46}, 15, 4200, 1)); // 坦克3
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 3000, 1)); // 刺客
				lst.add(new WeiWaveInfo(3, new int[]{7000}, 15, 8000, 1)); // 司马懿
			}
			break;
			// Key 56 opens battle 8. It adds sixteen waves. Several of heavy armor 16's rows have
			// 14200 as the fourth argument.
			case 56:// 五十七号
			{
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 6000, 1));
				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 7000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 14200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{29}, 15, 2500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 14200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 8500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{16}, 13, 14200, 1));

				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 11000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 14200, 1));

				lst.add(new WeiWaveInfo(12, new int[]{29}, 13, 4000, 1));// 刺客
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 14200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 8500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{29}, 15, 3800, 1));// 刺客
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 20600, 1));
				// Here assassin 28 replaces the ID 1 wave that closes many earlier levels, and it
				// uses the same 6, 11 and 1900 values.
				lst.add(new WeiWaveInfo(6, new int[]{28}, 11, 1900, 1)); // 刺客
			}
			break;
			// Key 57 adds sixteen waves, all heavy armor 16 or infantry 6, except one ID 1 wave
			// and a closing ID 28 wave.
			case 57:// 五十八号
			{
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 6000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 9000, 1));

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 9000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 9000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 14200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 14200, 1));

				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 11000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{6}, 13, 11000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 11000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 11000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{6}, 13, 11000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{6}, 13, 11000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 21400, 1));
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 16500, 1));
				lst.add(new WeiWaveInfo(6, new int[]{28}, 11, 1900, 1)); // 刺客
			}
			break;
			// Key 58 adds nineteen waves, repeatedly cycling IDs 6, 26, 16 and 36. These are the
			// LV3 ID of each family that uses them.
			case 58:// 五十九号
			{
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 6000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{26}, 15, 2500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 9000, 1));

				lst.add(new WeiWaveInfo(6, new int[]{28}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 5500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 7000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{26}, 15, 2500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 9000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{36}, 13, 8500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 11000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{26}, 15, 4000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{16}, 13, 14200, 1));

				lst.add(new WeiWaveInfo(6, new int[]{28}, 11, 1900, 1));
				lst.add(new WeiWaveInfo(12, new int[]{36}, 13, 8500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 11000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{26}, 15, 3800, 1));
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 14200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 10500, 1));

				lst.add(new WeiWaveInfo(6, new int[]{1}, 11, 1900, 1));
			}
			break;
			// Key 59 adds eighteen waves. Four of them carry the two-ID array {28, 29}, and ID
			// 8000 comes near the end.
			case 59:// 六十号
			{
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 6000, 1));
				lst.add(new WeiWaveInfo(6, new int[]{28, 29}, 11, 1900, 1)); // 刺客

				lst.add(new WeiWaveInfo(10, new int[]{46}, 15, 4500, 1));
				lst.add(new WeiWaveInfo(10, new int[]{16}, 15, 9000, 1));
				lst.add(new WeiWaveInfo(10, new int[]{46}, 15, 4500, 1));

				lst.add(new WeiWaveInfo(10, new int[]{26}, 15, 2500, 1)); // 刺客
				lst.add(new WeiWaveInfo(10, new int[]{46}, 15, 4500, 1));
				lst.add(new WeiWaveInfo(10, new int[]{36}, 15, 5500, 1));

				lst.add(new WeiWaveInfo(10, new int[]{46}, 13, 4200, 1));
				lst.add(new WeiWaveInfo(10, new int[]{28, 29}, 15, 2500, 1)); // 刺客

				lst.add(new WeiWaveInfo(10, new int[]{36}, 15, 5500, 1));

				lst.add(new WeiWaveInfo(10, new int[]{36}, 13, 5500, 1));

				lst.add(new WeiWaveInfo(10, new int[]{46}, 13, 4200, 1));
				lst.add(new WeiWaveInfo(10, new int[]{28, 29}, 15, 2500, 1)); // 刺客

				lst.add(new WeiWaveInfo(10, new int[]{36}, 15, 5500, 1));

				lst.add(new WeiWaveInfo(10, new int[]{6}, 15, 20600, 1));

				// ID 8000 returns two texture names. The second is ID 5000's only name, so a level
				// with both collects it twice.
				lst.add(new WeiWaveInfo(10, new int[]{8000}, 15, 8000, 1));

				lst.add(new WeiWaveInfo(6, new int[]{28, 29}, 11, 2400, 1)); // 刺客
			}
			break;
			// Key 60 adds seventeen waves. They open with tanks 40, 43 and 46 in order, then step
			// through knights, assassins, infantry and heavy armor 16.
			case 60:// 六十一号
			{
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1));
				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 4000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{46}, 15, 4200, 1));

				lst.add(new WeiWaveInfo(6, new int[]{28}, 11, 1900, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 5500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 5500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 5500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 3000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{26}, 15, 3800, 1));

				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 6000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 11000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{16}, 13, 14200, 1));

				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 14200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 7000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{40}, 13, 7000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{3}, 13, 11200, 1));

				lst.add(new WeiWaveInfo(6, new int[]{28}, 11, 1900, 1)); // 刺客
			}
			break;
			// Key 61 adds eighteen waves of tanks 40, 43 and 46 and knights 33 and 36, bracketed
			// by assassin 28 waves.
			case 61:// 六十二号
			{
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1));
				lst.add(new WeiWaveInfo(12, new int[]{33}, 13, 4200, 1));

				lst.add(new WeiWaveInfo(6, new int[]{28}, 11, 1900, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1));
				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 3000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 4200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{46}, 15, 4500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 4200, 1));

				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 4000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 5500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 5000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{46}, 15, 5000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 5000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{46}, 15, 5000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 5000, 1));

				lst.add(new WeiWaveInfo(12, new int[]{33}, 13, 12600, 1));

				lst.add(new WeiWaveInfo(6, new int[]{28}, 11, 1900, 1)); // 刺客
			}
			break;
			// Key 62 adds nineteen waves and uses ID 1006, the only ID from the 1000 block other
			// than 1000 in the tables.
			case 62:// 六十三号
			{
				lst.add(new WeiWaveInfo(12, new int[]{20}, 15, 900, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 2600, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 4500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{26}, 15, 1500, 1)); // 刺客

				lst.add(new WeiWaveInfo(6, new int[]{28}, 11, 1900, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 4500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{26}, 15, 1500, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{40}, 13, 4500, 1));

				// ID 1006 gives WeiWarrior in both type modes and returns the same four texture
				// names as 1000.
				lst.add(new WeiWaveInfo(12, new int[]{1006}, 13, 8500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{27}, 15, 2500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{43}, 15, 5000, 1));// 坦克2
				lst.add(new WeiWaveInfo(12, new int[]{28}, 15, 1500, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{46}, 15, 4500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{29}, 15, 1500, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{46}, 15, 4500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 3000, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 3000, 1)); // 刺客

				lst.add(new WeiWaveInfo(6, new int[]{28}, 11, 1900, 1)); // 刺客
			}
			break;
			// Key 63 is the last case, battle 8, checkpoint 8. It adds twenty-one waves and ends
			// with ID 8000.
			case 63:// 六十四号
			{
				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 15, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{33}, 15, 4200, 1));
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 4500, 1));

				lst.add(new WeiWaveInfo(6, new int[]{28}, 11, 1900, 1)); // 刺客

				lst.add(new WeiWaveInfo(12, new int[]{3}, 15, 3700, 1));
				lst.add(new WeiWaveInfo(12, new int[]{23}, 13, 1800, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{33}, 13, 4500, 1));
				// This assassin 28 wave is one of two rows in this case with 3 as the first
				// argument. The other is the tank 46 row further down.
				lst.add(new WeiWaveInfo(3, new int[]{28}, 13, 1000, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{13}, 15, 6500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{40}, 15, 4500, 1));
				lst.add(new WeiWaveInfo(12, new int[]{6}, 15, 14000, 1));
				lst.add(new WeiWaveInfo(12, new int[]{29}, 15, 4700, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{36}, 15, 10500, 1));

				lst.add(new WeiWaveInfo(12, new int[]{28}, 13, 1200, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{16}, 15, 18000, 1));
				lst.add(new WeiWaveInfo(3, new int[]{46}, 15, 7000, 1)); // 坦克3
				lst.add(new WeiWaveInfo(12, new int[]{28}, 13, 1200, 1)); // 刺客
				lst.add(new WeiWaveInfo(6, new int[]{28}, 11, 1900, 1)); // 刺客
				lst.add(new WeiWaveInfo(12, new int[]{8000}, 15, 8000, 1));
			}
			break;
		}
		// For a key with no case the switch adds nothing, so the list returned is empty rather
		// than null.
		return lst;
	}

}
