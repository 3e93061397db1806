/*
 * Holds the game's English user-facing text in one static class: purchase, quit and network
 * prompts, loading-screen tips, and the dialogue shown before battles. Nothing is instantiated;
 * callers read the constants directly or call the static lookups. Hero dialogue lives in the
 * shared, mutable table hsTalks, which a static initializer fills once when the class loads.
 * isShowHeroTalk and getHeroTalkPic build the same string key from a level and a battle index, so
 * isShowHeroTalk returns true exactly when getHeroTalkPic can find an entry. getBattleTalk is
 * separate: it picks a fixed briefing line by battle index alone and does not read hsTalks.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.config;

import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider;

import java.util.Hashtable;

public class JPConfig {

	/**
	 * These are the title and result texts for the purchase confirmation dialog.
	 * Shop_Server_Save_Fail carries the retry message shown when a purchase cannot be saved.
	 */
	public static final String Buy_Message="Purchase confirmation";
	public static final String Buy_Success="Success to purchase";
	public static final String Buy_Fail="Failure to purchase";
	public static final String Shop_Server_Save_Fail="Fail to purchase item, please try again.";
	
	public static final String Purse_Name="Purse";
	public static final String Buy_Purse_Title="Purchase upgrade points";
	
	public static final String Buy_PursePack_Title = "Purchase the big purse pack";
	public static final String Buy_HeroPack_Title = "Purchase the big hero pack";
	
	/**
	 * These are status lines shown while server data is read. Skillz_No holds the disconnect
	 * message.
	 */
	public static final String Check_Message="Reading the data on the server ...";
	public static final String Go_Continue="Tap to continue ...";
	public static final String Skillz_No="Disconnected from the server, please try again!";
	
	/**
	 * The quit title contains escaped double quotes, so the quote marks appear literally around
	 * the game name.
	 */
	public static final String Quit_Game="Are you sure to quit \"DC RELOADED\" ?";
	public static final String Quit_Cancel="No";
	public static final String Quit_OK="Yes";
	public static final String Quit_GameMessage="Quit Game";
	
	/**
	 * These prompts cover submitting data to the server and handling a missing network connection.
	 */
	public static final String Shop_Loacl_To_Server_Data="Submitting data to server, please wait ...";
	public static final String No_NetWork="Network connection is not available, do you want to set up the network?";
	public static final String NoNetWork_NoGet="You can get reward only when you are online.";
	
	public static final String Server_GetPack="Reading configuration ...";
	
	/**
	 * The array holds 17 loading-screen tips. The "Loading N" comments count from one, so tip N
	 * sits at index N-1, and valid indexes run from 0 to 16. The array reference is final, but any
	 * caller can still reassign its elements. Long tips are split with + only for line length;
	 * each one joins into a single string, and the spaces at the piece boundaries are part of the
	 * text.
	 */
	public static final String[] LOADING_TEXTS=new String[]{
		//Loading 1
		"Defenders' Creed: being a commander, you need to create enough food by building suppliers and upgrading them. With the adequate resource, you can recruit defending units to win the campaigns!",
		//Loading 2
		"Each hero has 2 INSTANT skills and 3 PASSIVE skills. INSTANT skills' activation requires your interaction: you need to accumulate hero's MP by killing enemies and tapping on the INSTANT skill icons. PASSIVE skill will automatically take effect if you recruit the right unit type for that skill. For example, recruiting \"Archers\" for hero \"Huang Zhong\".",
		//Loading 3
		"Purses can be used in emergency cases. For example, 'Block' purse can block enemies for 10 "
		+ "seconds. 'Slow down' and 'Dizziness' purses can make the hidden assassins appear physically. "
		+ " 'Speed up', 'HP Recover' and 'MP recover' can help to enhance the defending units.",
		//Loading 4
		"In the battle, except from upgrading soldiers' levels, you can move them or sold some of them to make the defending strategy more effective.",
		//Loading 5
		"Infantry has high attacking power but low HP. He has advantage over Assassin. "
		+ "When being upgraded, he can sacrify his own HP while raising the attack power, "
		+ "the missing rate and extra hurt rate. More level ups, more abilities.",
		//Loading 6
		"Heavy-armor has great defending power but his attack power is low. He has advantage "
		+ "over Knight. When being upgraded, he can raise the chance of mirroring combat damage"
		+ " back at attacker, increasing his max HP and attacking a set of enemies in the range."
		+ " More level ups will have more effects.",
		//Loading 7
		"Archer has great range of shooting and high attacking agility but not good at defending "
		+ "himself. He has advantage over Heavy-Armor. When being upgraded, he can do penertration"
		+ " hurt, reducing enemies' attacking rate and moving speed and increasing the extra hurt. "
		+ "More level ups will have more effects.",
		//Loading 8
		"Wizard has large attacking range and attacking power but does not know how to protect himself. "
		+ "He has an advantage over Heavy-Armor and Knight. When being upgraded, he can execute chain of "
		+ "hurts, reduce enemies' attcking power and attcking power in a range and cause consecutive hurts"
		+ " in a range. More level ups will have more effects.",
		//Loading 9
		"Catapults takes 2 grids to build. Having greatest attacking distance, high attack power and taking"
		+ " advantage over Heavy-Armor. When being upgraded, having chances to cause enemies' dizziness in a"
		+ " certain range, extra hurt to the single unit or a group units. More level ups will have more effects.",
		//Loading 10
		"Knight moves fast and strikes hard. It has advantage over enemy's infantry. When being upgraded, it can"
		+ " rush to enemies, reducing their moving speed and attacking power, and enhancing the neighbour soldiers'"
		+ " attcking power. More level ups, more abilities.",
		//Loading 11
		"Drummer plays as a supporting role in the game. When being upgraded, it can enhance defending units' attacking"
		+ " power and enhance  supplier's production. More level ups means more supports.",
		//Loading 12
		"You need to gain at least 3 stars in 10 stages to activate the survival mode.",
		//Loading 13
		"More stars you gain from stages, higher positions you get in ranking system!",
		//Loading 14
		"Ranking in survival mode is based on the wave number you conquered.",
		//Loading 15
		"If you play a stage again, you would get extra gold for better result!",
		//Loading 16
		"You can re-challenge passed stages. You can receive gold bonus for better results: one more star, 50 gold rewards.",
		//Loading 17
		"Fog can only be repelled by \"Summon Wind\" skill of \"Zhu Geliang\".",
	};
	
	/**
	 * Joins the number and the unit with no space and no formatting. For example, value 50 with
	 * isGold true gives "50Gold", and 3 with false gives "3Token". Negative values keep their
	 * minus sign.
	 */
	public static String getDialogMessage(int value,boolean isGold){
		return (String.valueOf(value)+(isGold?"Gold":"Token"));
	}
	
	// Key: battle ID followed by checkpoint; value: hero line, enemy line, "pic,name,enemy type"
	public static Hashtable<String,String[]> hsTalks = new Hashtable<String,String[]>();
	static{
		// The table is filled once when the class is initialized. Under the lookup methods' key
		// scheme, each key is the level digit followed by the battle digit, so "18" is level 1,
		// battle 8. Every level from 1 to 8 has entries at battles 1, 4 and 8. Hashtable rejects
		// null keys and values, so every entry here must be non-null. The third string is joined
		// with the enum's toString at class-init time.
		hsTalks.put("11", 
				new String[]{
					"This battle-field having defenders without fears. Retreat or die hard!",
					"Enter Pei, everyone has rewards.",
					"HuangZhong_Pic,HuangZhong_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_ShiA1.toString()
				}
		);
		hsTalks.put("14", 
				new String[]{
					"You are not worth of mentioning.",
					"A very old man, easy enough for me.",
					"HuangZhong_Pic,HuangZhong_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_ShiA1.toString()
				}
		);
		hsTalks.put("18", 
				new String[]{
					"Hey! Fire in the hole!",
					"Anyone who kill Huang Zhong will get gold rewards and promotion.",
					"HuangZhong_Pic,HuangZhong_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_ShiA1.toString()
				}
		);
		hsTalks.put("21", 
				new String[]{
					"Zhang Fei is here; Who would dare to fight?",
					"Xia Houdun is coming!",
					"ZhangFei_Pic,ZhangFei_Name,"+EnumWeiSolider.EnumWeiSoliderType.WeiWarrior.toString()
				}
		);
		hsTalks.put("24", 
				new String[]{
					"Zhang Fei is here; chop your head off to say hello to me!",
					"Ha, Black Zhang Fei, your death is granted!",
					"ZhangFei_Pic,ZhangFei_Name,"+EnumWeiSolider.EnumWeiSoliderType.WeiWarrior.toString()
				}
		);
		hsTalks.put("28", 
				new String[]{
					"Hey, watch my spear!",
					"Ha ha, stupid enemies. ",
					"ZhangFei_Pic,ZhangFei_Name,"+EnumWeiSolider.EnumWeiSoliderType.WeiWarrior.toString()
				}
		);
		hsTalks.put("31", 
				new String[]{
					"Camp and defend the Xin Ye city!",
					"Chase Liu Bei!",
					"GuanYu_Pic,GuanYu_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_CaoRen3.toString()
				}
		);
		hsTalks.put("34", 
				new String[]{
					"Guan Yu is here; who would dare to enter Xin Ye city?",
					"Stupid Guan Yu, big army arrives; just surrender and got captured!",
					"GuanYu_Pic,GuanYu_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_CaoRen3.toString()
				}
		);
		hsTalks.put("38", 
				new String[]{
					"Come on, give me my weapon, I will kill them all.",
					"Go and kill all!",
					"GuanYu_Pic,GuanYu_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_CaoRen3.toString()
				}
		);
		hsTalks.put("41", 
				new String[]{
					"Dragon Zhao Yun has waited for a long time here!",
					"Tiger knight Cao Chun is coming!",
					"ZhaoYun_Pic,ZhaoYun_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_CaoCun4.toString()
					}
		);
		hsTalks.put("44", 
				new String[]{
					"Does not fear, we have the fog of war!",
					"Tiger knights, penerate!",
					"ZhaoYun_Pic,ZhaoYun_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_CaoCun4.toString()
				}
		);
		hsTalks.put("48", 
				new String[]{
					"Bruce knights is just so so. Come on folks, let us eliminate them all.",
					"Surrounding them and capture Zhao Yun!",
					"ZhaoYun_Pic,ZhaoYun_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_CaoCun4.toString()
				}
		);
		hsTalks.put("51", 
				new String[]{
					"The state Jing is a place of war.",
					"If you run away from the state of Jing, we won't kill you!",
					"LiuBei_Pic,LiuBei_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_ZhouYu5.toString()
				}
		);
		hsTalks.put("54", 
				new String[]{
					"I must borrow the nice place - the state of Jing.",
					"I feel terribly angry, kill them all!",
					"LiuBei_Pic,LiuBei_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_ZhouYu5.toString()
				}
		);
		hsTalks.put("58", 
				new String[]{
					"Hold on, folks. It is not easy to get Jing! We need take great care of it!",
					"Anyone who kill Liu Bei will get thousands of gold as reward!",
					"LiuBei_Pic,LiuBei_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_ZhouYu5.toString()
				}
		);
		// Unlike the other levels, level 6's entries write the enemy type as a plain string
		// instead of using an enum's toString. The compiler therefore does not check this value
		// against EnumWeiSoliderType.
		hsTalks.put("61", 
				new String[]{
					"The eastward flowing Yangtz River swallows countless heroes!",
					"Zhu Geliang, join us and unite the China!",
					"ZhuGeLiang_Pic,ZhuGeLiang_Name,WeiWenguan"
				}
		);
		hsTalks.put("64", 
				new String[]{
					"I will assist my lord to get the China united!",
					"Then you should not blame on me for the assault!",
					"ZhuGeLiang_Pic,ZhuGeLiang_Name,WeiWenguan"
				}
		);	
		hsTalks.put("68", 
				new String[]{
					"Ha, Chao, that is my trick! Folks, ignite the forest! ",
					"How dare you do this? Kill them!",
					"ZhuGeLiang_Pic,ZhuGeLiang_Name,WeiWenguan"
				}
		);	
		hsTalks.put("71", 
				new String[]{
					"This time, we gonna revive the Han Dynasty by taking Chang'an!",
					"Cut enemies' food source to defeat them!",
					"ZhuGeLiang_Pic,ZhuGeLiang_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_SiMaYi7.toString()
				}
		);
		hsTalks.put("74", 
				new String[]{
					"Do not give up! We need prepare more food and soldiers at Chen Chang. Fight again for Qi Shan!",
					"Great Zhu Geliang! You killed your beloved commander Ma Shu as a lesson to all soldiers!",
					"ZhuGeLiang_Pic,ZhuGeLiang_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_SiMaYi7.toString()
				}
		);	
		hsTalks.put("78", 
				new String[]{
					"After my death, retreat to Cheng Du! We MUST support the rivival of Han!",
					"OOPS! We fall in enemies' trick! Chase them, Chase them!",
					"ZhuGeLiang_Pic,ZhuGeLiang_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_SiMaYi7.toString()
				}
		);
		
		hsTalks.put("81", 
				new String[]{
					"Our kingdom is in danger, defend, defend, defend!",
					"Mrs Sun, give up! Kingdom Shu will be eliminated!",
					"SunShangXiang_Pic,SunShangXiang_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_DengAi8.toString()
				}
		);	
		hsTalks.put("84", 
				new String[]{
					"I was trusted to defend Cheng Du!",
					"Then we have no idea of what will happen. Intrude into the city!",
					"SunShangXiang_Pic,SunShangXiang_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_DengAi8.toString()
				}
		);
		hsTalks.put("88", 
				new String[]{
					"Let the lord go firstly. Other soldiers fight with me!",
					"Give up your weapons! Surrenders won't get killed!",
					"SunShangXiang_Pic,SunShangXiang_Name,"+EnumWeiSolider.EnumWeiSoliderType.Wu_DengAi8.toString()
				}
		);
	}
	/**
	 * 如果返回字符串就显示,否则不显示
	 * @param currentBattleIndex
	 * @return "" means not show
	 */
	public static String getBattleTalk(int currentBattleIndex){
		// s stays empty unless a case below sets it. msg only supplies the unit list that is
		// quoted into s.
		String s="";
		String msg="";
		// Only battle indexes 1 to 8 have a briefing, and all of them use the same template. For
		// example, index 3 gives: We only have "Infantry、Archer、HeavyArmor". Cheers up, let us
		// fight! The units are separated by the ideographic comma, not an ASCII comma.
		switch (currentBattleIndex) {
		case 1:
			msg="Archer*4、Infantry*4";
			s="We only have \""+msg+"\". Cheers up, let us fight!";
			break;
		case 2:
			msg="Supplier、HeavyArmor、Archer、Infantry";
			// Cases 2 and 7 append a newline and a time limit, so the returned text spans two
			// lines.
			s="We only have \""+msg+"\". Cheers up, let us fight!"+"\nWe must hold on for 90s.";
			break;
		case 3:
			msg="Infantry、Archer、HeavyArmor";
			s="We only have \""+msg+"\". Cheers up, let us fight!";
			break;
		case 4:
			msg="Supplier、Knight、Infantry、Archer";
			s="We only have \""+msg+"\". Cheers up, let us fight!";
			break;
		case 5:
			msg="Infantry、Supplier、HeavyArmor、Wizard";
			s="We only have \""+msg+"\". Cheers up, let us fight!";
			break;
		case 6:
			msg="Wizard、Supplier、HeavyArmor";
			s="We only have \""+msg+"\". Cheers up, let us fight!";
			break;
		case 7:
			msg="HeavyArmor、Catapult";
			s="We only have \""+msg+"\". Cheers up, let us fight!"+"\nWe must hold on for 180s.";
			break;
		case 8:
			msg="Infantry、Supplier、HeavyArmor、Wizard";
			s="We only have \""+msg+"\". Cheers up, let us fight!";
			break;
		// Any other index, including 0 and negative values, leaves s as the empty string.
		default:
			break;
		}
		return s;
	}
	
	/**
	 * The key is the decimal level followed by the decimal battle index, with no separator. For
	 * example, level 3, battle 4 gives "34", which is present, so the method returns true. Level
	 * 3, battle 5 gives "35", which is absent, so it returns false.
	 */
	public static boolean isShowHeroTalk(int gameLevel,int CurrentBattleIndex){
		// The null check matters because hsTalks is public and not final, so other code could set
		// it to null.
		if(JPConfig.hsTalks!=null&&JPConfig.hsTalks.containsKey(Integer.toString(gameLevel)+Integer.toString(CurrentBattleIndex))){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Returns the whole third entry, which joins portrait, name and enemy type with commas, not
	 * just the portrait key; callers must split it on commas. For example, level 6, battle 1 looks
	 * up "61" and returns "ZhuGeLiang_Pic,ZhuGeLiang_Name,WeiWenguan".
	 */
	public static String getHeroTalkPic(int gameLevel,int CurrentBattleIndex){
		if(JPConfig.hsTalks!=null&&JPConfig.hsTalks.containsKey(Integer.toString(gameLevel)+Integer.toString(CurrentBattleIndex))){
			// The key is rebuilt exactly as in the containsKey check, and the two expressions must
			// stay in step.
			String[] infos=JPConfig.hsTalks.get(Integer.toString(gameLevel)+Integer.toString(CurrentBattleIndex));
			// This guards against an entry put with fewer than three strings, which would
			// otherwise throw ArrayIndexOutOfBoundsException.
			if(infos!=null&&infos.length>2){
				return infos[2];
			}
		}
		// An empty string, never null, signals that there is no portrait, whether the key is
		// missing or the entry is too short.
		return "";
	}
}
