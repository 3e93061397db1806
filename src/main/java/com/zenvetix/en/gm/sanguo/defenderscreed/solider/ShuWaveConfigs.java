/*
 * Holds the fixed display text for the Shu side's units and generals, along with the texture atlas
 * names each unit type needs. Both public static maps are filled once in the static block when the
 * class is first loaded, and after that they are shared, mutable state for every caller.
 * getEMPInfoMessage builds its text array anew on each call. getShuTextureID picks atlas names
 * from the unit type and its highest level, cut down to the level-1 set when the texture loader is
 * not set to load everything.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;

import java.util.HashMap;

import org.andengine.util.system.WSWLoadTextureConfig;

public class ShuWaveConfigs {
	
	/**
	 * Keyed by unit type, each value has four rows. Row 0 pairs a one-line summary with a string
	 * of six comma-separated integers, and rows 1 to 3 each hold a skill's title, its full
	 * description and a shorter upgrade line. Callers must parse the integer string themselves,
	 * and a type with no put call here maps to null.
	 */
	public static HashMap<EnumShuSolider.EnumShuSoliderType, String[][]> hsSoliderInfoMessage = new HashMap<EnumShuSolider.EnumShuSoliderType, String[][]>();
	
	/**
	 * Keyed by general, each value has six rows. Row 0 holds only a string of five comma-separated
	 * integers, and rows 1 to 5 each hold a skill title and its description. Unlike the unit map,
	 * row 0 has one element and the other rows two, so index 1 of row 0 does not exist.
	 */
	public static HashMap<EnumCommon.EnumGeneralsType, String[][]> hsGenderalsInfoMessage;
	
	static{
		// Skill titles are uppercased here at load time, so the stored strings are already in
		// capitals and readers need not convert them; descriptions keep mixed case, with
		// capitalised words used for emphasis.
		hsSoliderInfoMessage.put(EnumShuSolider.EnumShuSoliderType.SHUFarmer, new String[][]{{"Build more SUPPILERS to gain more food.", "122,200,278,0,75,146"}, 
				{"Transport Bull".toUpperCase(), 	"More food generation.",			"MORE food generation."},
				{"Transport Horse".toUpperCase(), 	"Faster food generation.",			"FASTER food generation."},
				{"Litten Food".toUpperCase(), 		"Suicide when about to be destroyed and cause damage to enemies nearby.", 	"SUICIDE when destroyed."}});
		hsSoliderInfoMessage.put(EnumShuSolider.EnumShuSoliderType.SHUArcher, 
				new String[][]{{"The ARCHER has an advantage over HEAVY-ARMOR.", "122,200,278,0,75,168"},
				{"Powerful Blow".toUpperCase(), 		"Attack a line of enemies with 50% hurt to the front enemy.", "MORE damage to a line of enemies."},
				{"Frozen Arrow".toUpperCase(), 	"Reduce enemy's attack agility and moving speed, lasts 10 seconds.",			"SLOW DOWN the enemy."},
				{"Precise Shot".toUpperCase(), 	"Cause certain extra damage with 10% probability.",			"MORE extra damage with 10% chance."}});
		hsSoliderInfoMessage.put(EnumShuSolider.EnumShuSoliderType.SHUHeavyArmor, 
				new String[][]{{"Heavy armor has an advantage over knight.", "122,200,278,0,88,156"},
				{"Fast Counter-attack".toUpperCase(), "Raise chances of mirroring combat damage to attackers.", 	"MORE chances of mirroring combat damage."},
				{"Take up Arms".toUpperCase(), 		"Increase HP Limit.",			"MORE HP."},
				{"Counter Helix".toUpperCase(), 			"100% damage to the front enemy and have different degree of damage to all enemies in the range.", 	"assault with GREATER range."}});
		hsSoliderInfoMessage.put(EnumShuSolider.EnumShuSoliderType.SHUInfantry, 
				new String[][]{{"Infantry has an advantage over assassin.", "122,200,278,0,75,157"},
				{"Bloody fight".toUpperCase(), 		"Sacrifise own HP to enhance the attack power.", 	"Trade HP for MORE attack power."},
				{"King's armor".toUpperCase(), 			"Raise enemies' miss rate.",				"INCREASE enemies' miss rate."},
				{"Forceful Blow".toUpperCase(), "Having 30% chance to cause extra damage.",				"More extra damange with 30% chance."}});
		hsSoliderInfoMessage.put(EnumShuSolider.EnumShuSoliderType.SHUKnight, 
				new String[][]{{"Knight has an advantage over infantry.", "122,200,278,6,73,150"},
				{"Rush and Assault".toUpperCase(), "Make the knights rush to attack the enemies WHEN DIE.", 	"Rush to attack MORE enemies WHEN DIE."},
				{"Enthusiasm".toUpperCase(), 		"The attack power of the units in the rushing route raises in 5 seconds WHEN DIE.",			"MORE attack powers for the allies WHEN DIE."},
				{"shock and awe".toUpperCase(), "Reduce the rushed enemies' attack agility and moving speed in 5 seconds WHEN DIE.",			"LESS mobility for the enemies WHEN DIE."}});
		// The wizard's integer string differs from most units in its second and third values (210
		// and 290 against 200 and 278), so each type's string is its own.
		hsSoliderInfoMessage.put(EnumShuSolider.EnumShuSoliderType.SHUWizard, 
				new String[][]{{"Wizard has an advantage over heavy armor and knight.", "122,210,290,0,75,170"},
					{"Chain of Lightning".toUpperCase(), "11% change to cause 100 damage to an enemy and sputtering the damage fully to others nearby.", 		"INCREASE sputtering range with 11% chance"},
					{"Frost frozen".toUpperCase(), 		"11% chance to cause certain damage to enemies and reduce their attack agility and moving speed in certain range.",			"More damage and freezing with 11% chance."},
					{"Witchcraft".toUpperCase(), "11% chance to place the \"witch craft\" buffer, cause certain damages per second and last 8 seconds.",				"More damages per second with 11% chance"}});
		hsSoliderInfoMessage.put(EnumShuSolider.EnumShuSoliderType.SHUCatapult, 
				new String[][]{{"Catapult has an advantage over heavy armor.", "140,220,298,0,95,170"},
					{"Gaint Stones".toUpperCase(), 		"11% chance to cause certain damage and dizziness effect to the target enemies.",	"More damage and longer dizziness with 11% chance."},
					{"Fatal Attack".toUpperCase(), 		"11% chance to cause huge damage to the target enemies.",			"More huge damages with 11% chance."},
					{"Litten Heavy Stone".toUpperCase(), "11% chance to cause fatal damage to all the enemies in a large range.",			"More fatal damages with 11% chance!"}});
		// The drummer's integer string carries a negative fourth value, so any parser of these
		// strings must accept a leading minus sign.
		hsSoliderInfoMessage.put(EnumShuSolider.EnumShuSoliderType.SHUDrummer, 
				new String[][]{{"Increases the attack power of all units.", "122,200,278,-2,75,166"},
					{"Short-distance Tactic".toUpperCase(), "Increases the attack power of INFANTRY, HEAVY-ARMOR and KNIGHTS around.",	"More attack power for INFANTRY, HEAVY-ARMOR and KNIGHTS around."},
					{"Long-distance Tactic".toUpperCase(), 		"Increases the attack power of ARCHERS, WIZZARDS and CATAPULTS around.",					"More attack power of ARCHERS, WIZZARDS and CATAPULTS around."},
					{"Farming Tactic".toUpperCase(), "Increases the production of food around.",			"More food production around."}});
		//將軍
		hsGenderalsInfoMessage = new HashMap<EnumCommon.EnumGeneralsType, String[][]>();
		
		// General descriptions embed \n breaks to wrap text across lines, while the unit
		// descriptions above have none.
		hsGenderalsInfoMessage.put(EnumCommon.EnumGeneralsType.HuangZhong, new String[][]{{"0,55,120,175,230"}, {"Quick Shoot".toUpperCase(), "All ARCHERS' attack agility doubles in 5s."}, 
			{"Total Shoot".toUpperCase(), 	"Shoot dozens of arrows instantly, which cause \na fatal damage to the enemies."},
			{"Bamboo Split".toUpperCase(), 	"ARCHERS' attack power increase by 20%."},
			{"Stand Still".toUpperCase(), 	"ARCHERS' HP increase by 20%."},
			{"Precise Shoot".toUpperCase(), 	"ARCHERS' attack agility increase by 20%."}});
		hsGenderalsInfoMessage.put(EnumCommon.EnumGeneralsType.ZhangFei, 
				new String[][]{{"0,55,120,175,230"},	{"Armor Wall".toUpperCase(), "All HEAVY-ARMORS got physical immunity for 5s."},
			{"Shocking Shout".toUpperCase(), "ZHANG Style shocking shout makes enemies retreat \nand surrender."},
			{"Back Hit".toUpperCase(), 	"HEAVY-ARMORS' attack power increase by 20%."},
			{"Armor Body".toUpperCase(), 	"HEAVY-ARMORS' HP increased by 20%."},
			{"Power Assault".toUpperCase(),	"HEAVY-ARMORS' attack agility increase by 20%."}});
		hsGenderalsInfoMessage.put(EnumCommon.EnumGeneralsType.GuanYu, 
				new String[][]{{"0,70,140,190,240"},	{"Infantry's Brave Heart".toUpperCase(), "All INFANTRIES cause certain damage to their front and \nback enemies if they die within 10s from the skill's execution."}, 
			{"Bloody Assault".toUpperCase(), "Summon a group of suiciding commando, which causes large \ndamage to all enemies."},
			{"Naked fight".toUpperCase(), "INFANTRIES' attack power increase by 20%."},
			{"Warrior's tactics".toUpperCase(), "INFANTRIES' HP increase by 20%."},
			{"Green Dragon Assault".toUpperCase(), 	"INFANTRIES' attack agility increase by 20%."}});
		// This integer string differs from Guan Yu's only in its third value (120 against 140), so
		// the strings are per general and cannot be copied between entries.
		hsGenderalsInfoMessage.put(EnumCommon.EnumGeneralsType.ZhaoYun, 
				new String[][]{{"0,70,120,190,240"},	{"Total Rush".toUpperCase(), "Make all KINGHTS rush back and forth."},
			{"Rock Assault".toUpperCase(), "Rolling rocks make a great damage to all enemies."},
			{"Knight's Brave Heart".toUpperCase(), "The attack power of the KINGHTS' attack power increase by \n20%."},
			{"White Knights".toUpperCase(), 	"KINGHTS' HP increase by 20%."},
			{"Sudden Assault".toUpperCase(), 	"KINGHTS' attack agility increase by 20%."}});
		hsGenderalsInfoMessage.put(EnumCommon.EnumGeneralsType.ZhuGeLiang, 
				new String[][]{{"0,50,125,180,245"},	{"Summon Wind".toUpperCase(), "Blow the fog and slow down enemy's movement by 50% for 5s"},
			{"Lightning Assault".toUpperCase(), "Summon wind and lightning, which make all enemies in \ndizziness state."},
			{"Runes with Smart Idea".toUpperCase(), "Probability of dropping \"KungMing Lamp\" increase by 50%."},
			{"Taoist Magic".toUpperCase(), "All units will be away from the negative weather related \nfactors except for lightning."},
			{"Map Strategy".toUpperCase(), 	"WIZARDS reduce their skill cool-down time by 50%."}});
		hsGenderalsInfoMessage.put(EnumCommon.EnumGeneralsType.SunShangXiang, 
				new String[][]{{"0,55,120,175,230"},	{"Counterplot".toUpperCase(), "Make the first enemy in each lane to be your soldiers."},
			{"Ice and Snow".toUpperCase(), "Ice and snow coming from the sky, which freezes the \nenemies and causes large damage."},
			{"Beauty's Charm".toUpperCase(), "Reduce all enemies' HP by 10%."},
			{"Goddess's Bless".toUpperCase(), "Reduce your units' building cost by 25%."},
			{"Beauty's Brave Heart".toUpperCase(), 	"Reduce all enemies' moving speed by 20%."}});
		hsGenderalsInfoMessage.put(EnumCommon.EnumGeneralsType.LiuBei, 
				new String[][]{{"0,55,120,175,230"}, 	{"Inspiration".toUpperCase(), "All soldiers' attack power increase by 20% and lasts 10s."},
			{"Burning Camps".toUpperCase(), "Fire penetrates to everywhere and causes burning \ndamage to all enemies."},
			{"Budget Proposal".toUpperCase(), "Reduce soldiers' upgrading cost by 25%."},
			{"Expeditious Move".toUpperCase(), "Reduce the cost by 25% for moving soldiers."},
			{"Han Dynasty's Revival".toUpperCase(), "Reduce all enemies' attack power by 20%."}});
	}
	
	/**
	 * Builds a new seven-element array on every call, so a caller can change its copy without
	 * touching later results. Entries are matched by position, and several contain \n breaks for
	 * wrapping, so reordering or inserting entries shifts what each index shows.
	 */
	public static String[] getEMPInfoMessage(){
		String[] EMP_InfoMessage = {
				"Create a giant rock to block \nenemies for 10 seconds.",
				"Increase attack rate of the three \nunits in a row by 50% for 10 \nseconds.",
				"Recover all soldiers' HP fully in \nselected column.",
				"Upon usage, fort is recovered fully.",
				"Make enemies in dizziness state \nin square of 3 grids for 5 seconds. \nMean-while assassins in the \nrange will appear.",
				"Slow down enemies' moving \nspeed in square of 3 grids, lasts 5 \nseconds. Meanwhile assassins in \nthe range will appear.",
				"Use to increase 400 food."};
		return EMP_InfoMessage;
	}
	

	/**
	 * Returns the atlas names to load for one unit type, always starting with that type's level-1
	 * atlas and adding one name per higher level band. For most types, any maxLv of 4 or more adds
	 * a second name; for SHUDrummer and SHUCatapult, 4 to 6 adds a second and 7 or more a third.
	 * For example, SHUCatapult with maxLv 8 yields three names, the last shared with SHUDrummer's
	 * second. Several types share level-1 atlases, so different types can return the same name. A
	 * null shuType makes the switch throw NullPointerException.
	 */
	public static String[] getShuTextureID(EnumShuSolider.EnumShuSoliderType shuType, int maxLv) {
		// When the loader is not set to load all textures, maxLv is forced to 1, so only the
		// level-1 atlas is returned whatever the real level is; this changes only the local copy
		// of the argument.
		if (!WSWLoadTextureConfig.isLoadTextureAll()) {
			maxLv = 1;
		}

		String[] shuTextureID;
		switch (shuType) {
			case SHUFarmer:
				if (maxLv <= 3) {
					shuTextureID = new String[] {"shu_infantry_archer_heavyarmor_supplierLV1"};
				} else {
					shuTextureID = new String[] {"shu_infantry_archer_heavyarmor_supplierLV1", "shu_supplierLV23"};
				}
				break;
			case SHUArcher:
				if (maxLv <= 3) {
					shuTextureID = new String[] {"shu_infantry_archer_heavyarmor_supplierLV1"};
				} else {
					shuTextureID = new String[] {"shu_infantry_archer_heavyarmor_supplierLV1", "shu_archerLV23"};
				}
				break;
			case SHUDrummer:
				if (maxLv <= 3) {
					shuTextureID = new String[] {"shu_catapult_drummerLV1"};
				} else if (maxLv < 7) {
					shuTextureID = new String[] {"shu_catapult_drummerLV1", "shu_drummerLV2_catapultlv3"};
				} else {
					shuTextureID = new String[] {"shu_catapult_drummerLV1", "shu_drummerLV2_catapultlv3", "shu_drummerLV3"};
				}
				break;
			case SHUInfantry:
				if (maxLv <= 3) {
					shuTextureID = new String[] {"shu_infantry_archer_heavyarmor_supplierLV1"};
				} else {
					shuTextureID = new String[] {"shu_infantry_archer_heavyarmor_supplierLV1", "shu_infantryLV23"};
				}
				break;
			case SHUKnight:
				if (maxLv <= 3) {
					shuTextureID = new String[] {"shu_knight_wizardLV1"};
				} else {
					shuTextureID = new String[] {"shu_knight_wizardLV1", "shu_knightLV23"};
				}
				break;
			case SHUHeavyArmor:
				if (maxLv <= 3) {
					shuTextureID = new String[] {"shu_infantry_archer_heavyarmor_supplierLV1"};
				} else {
					shuTextureID = new String[] {"shu_infantry_archer_heavyarmor_supplierLV1", "shu_HeavyArmorLV23"};
				}
				break;
			case SHUWizard:
				if (maxLv <= 3) {
					shuTextureID = new String[] {"shu_knight_wizardLV1"};
				} else {
					shuTextureID = new String[] {"shu_knight_wizardLV1", "shu_WizardLV23"};
				}
				break;
			case SHUCatapult:
				if (maxLv <= 3) {
					shuTextureID = new String[] {"shu_catapult_drummerLV1"};
				} else if (maxLv < 7) {
					shuTextureID = new String[] {"shu_catapult_drummerLV1", "shu_catapultlv2"};
				} else {
					shuTextureID = new String[] {"shu_catapult_drummerLV1", "shu_catapultlv2", "shu_drummerLV2_catapultlv3"};
				}
				break;
			// Reached for any enum value without a case above; the method then returns null, and
			// the caller must check for it.
			default:
				shuTextureID = null;
				break;
			}
		return shuTextureID;
	}
	
}
