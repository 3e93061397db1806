package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.JPConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.KongMingLightConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.GeneralsInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.BattleConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scenerule.BattleSceneRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider;
import java.util.ArrayList;
import java.util.HashMap;

public class BaseBattle extends SceneBase implements IBattleScene {

	private static int[] $SWITCH_TABLE$com$wsw$en$gm$sanguo$defenderscreed$config$EnumCommon$EnumGeneralsType;
	private static int[] $SWITCH_TABLE$com$wsw$en$gm$sanguo$defenderscreed$config$EnumCommon$EnumHelpType;
	private static int[] $SWITCH_TABLE$com$wsw$en$gm$sanguo$defenderscreed$solider$EnumShuSolider$EnumShuSoliderType;
	
	/**
	 * 选择的将领
	 */
	public GeneralsInfo selectHero = null;
	protected int selectHeroID;
	
	protected int mBattleIndex = 1;
	protected int mCheckpointIndex = 1;
	private String mapName;
	private String cityName;
	boolean isShowHeroTalk;
	
	/**
	 * 蜀国军队的数据
	 */
	public HashMap<Integer, ShuSoliderInfo> mLstShuInfo;

	/**
	 * 收集战场需要的图片资源并加载
	 */
	@Override
	public void onBuildableTextureAtlasLoad() {
		// This must run before the help loop further down reads GameConfig.mHelpIDs. Otherwise the
		// MoveSoliderShu help images would not be collected on the first visit to battle 1,
		// checkpoint 4, when the score is still 0.
		if(mBattleIndex == 1 && mCheckpointIndex == 4)
		{
			if(ServerDataConfig.getBattleScore(1, 4) == 0)
			{
				GameConfig.mHelpIDs.add(EnumCommon.EnumHelpType.MoveSoliderShu.getID());
			}
		}
		ArrayList<String> keysPngs = new ArrayList<String>();
		if(!GameConfig.isInfiniteWave)
		{
			keysPngs.add(EnumCommon.EnumBattleType.getEnumBattleTypeType(mBattleIndex).mapName);
			keysPngs.add(
					EnumCommon.EnumBattleType.getEnumBattleTypeType(mBattleIndex).cityName);
			keysPngs.add("c" + mCheckpointIndex);
			keysPngs.add("Rtitle" + mBattleIndex);
		}else {
			keysPngs.add("map5");
			mapName = "map5";
			cityName = "city" + WSWRandomUtil.getInteger(0, 2) + "Snow";
			keysPngs.add(cityName);
			keysPngs.add("RtitleInfinite");
			keysPngs.add("waveBAR");
		}
		
		// selectHero is set only for a positive ID, so with no hero it keeps its current value,
		// which starts as null.
		selectHeroID = BattleConfig.getHeroID();
		if (selectHeroID > 0) {
			selectHero = BattleSceneRule.getGeneralsInfo(selectHeroID);
		}
		
		initGeneralsSkill();
		// Each hero's head, portrait and name images are named after its enum constant, so
		// renaming a constant breaks these keys.
		if (selectHeroID > 0 && selectHero != null) {
			String mGeneralsName = selectHero.getEnumGeneralsType().toString();
			keysPngs.add(mGeneralsName + "Head");
			keysPngs.add(mGeneralsName + "_Pic");
			keysPngs.add(mGeneralsName + "_Name");

			for (String skillID : selectHero.getSkillIndexs()) {
				keysPngs.add(mGeneralsName + skillID);
				// skillID must parse as an int, or this throws. Only skills whose ID mod 5 is 0 or
				// 1 get a title image: "6" gives 1 and loads a title, "7" gives 2 and does not.
				if(Integer.parseInt(skillID) % 5 <= 1)
					keysPngs.add(mGeneralsName + skillID + "Title");
			}
			// 将领专属特效图片，按枚举声明顺序编号
			switch ($SWITCH_TABLE$com$wsw$en$gm$sanguo$defenderscreed$config$EnumCommon$EnumGeneralsType()[selectHero.getEnumGeneralsType().ordinal()]) {
			case 1:
				keysPngs.add("HuangZhong_Arrow");
				break;
			case 2:
				keysPngs.add("ZhangFei_Skull");
				keysPngs.add("ZhangFei_Roar");
				break;
			case 4:
				keysPngs.add("CatapultShuSoliderRock2");
				break;
			case 6:
				keysPngs.add("SunShangXiang_Ice");
				keysPngs.add("SunShangXiang_IceTop");
				break;
			case 7:
				keysPngs.add("LiuBei_Fire");
				break;
			default:
				break;
			}
		}
		// The spTxt tutorial text images load only for battle 1, checkpoint 1.
		if(mBattleIndex == 1 && mCheckpointIndex == 1)
		{
			WSWLog.i("加载  " + "spTxt1 " + mBattleIndex + " " + mCheckpointIndex);
			keysPngs.add("spTxt1");
			keysPngs.add("spTxt2");
			keysPngs.add("spTxt3");
			keysPngs.add("spTxt4");
		}else
		{
			WSWLog.i("没有加载  " + "spTxt1");
		}
		if(isShowHeroTalk)
		{
			String[] loadHeroPics = JPConfig.getHeroTalkPic(mBattleIndex, mCheckpointIndex).split(",");
			// Only comma-separated values give more than one entry. A single picture name with no
			// comma is never loaded. This is the only place where duplicate keys are filtered out.
			if(loadHeroPics.length>1){
				for(String pic:loadHeroPics){
					if(pic!=null&&!"".equals(pic))
					if(!keysPngs.contains(pic))
						keysPngs.add(pic);
				}
			}
		}
		//载入战场士兵的资源
		for(Integer shuSoliderID : mLstShuInfo.keySet()){
			ShuSoliderInfo mShuInfo = mLstShuInfo.get(shuSoliderID);
			keysPngs.add(mShuInfo.mEnumShuSoliderType.toString() + "1");
			keysPngs.add(mShuInfo.mEnumShuSoliderType.toString() + "2");
			keysPngs.add(mShuInfo.mEnumShuSoliderType.toString() + "3");
			// Case numbers come from the switch table indexed by the enum's ordinal, so reordering
			// EnumShuSoliderType changes which branch a type reaches.
			switch($SWITCH_TABLE$com$wsw$en$gm$sanguo$defenderscreed$solider$EnumShuSolider$EnumShuSoliderType()[mShuInfo.mEnumShuSoliderType.ordinal()]){
				case 7:
					keysPngs.add("WizardShuSoliderLightning");
					keysPngs.add("WizardShuSoliderIce1");
					keysPngs.add("WizardShuSoliderIce2");
					keysPngs.add("WizardShuSoliderPoison");
					break;
				case 8:
					keysPngs.add("CatapultShuSoliderRock");
					keysPngs.add("CatapultShuSoliderRockEnd");
					keysPngs.add("CatapultShuSoliderRockLv3");
					keysPngs.add("CatapultShuSoliderRockLv3End");
					keysPngs.add("CatapultShuSoliderRock1");
					keysPngs.add("CatapultShuSoliderRock2");
					keysPngs.add("CatapultShuSoliderRock3");
					break;
				default:
					break;
			}
		}
		if(mBattleIndex <= 3)
		{
			// Eight checkpoints per battle, so battle 2 checkpoint 2 gives (2-1)*8+2 = 10, which
			// loads the Knight intro. This uses the GameConfig selection, not
			// mBattleIndex/mCheckpointIndex, and the guard above caps the index at 24.
			int index = (GameConfig.mSelectBattleID - 1) * 8
					+ GameConfig.mSelectCheckPoint;
			switch (index) {
			case 2:
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUDrummer
						.toString() + "Info");
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUDrummer
						.toString() + "InfoName");
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUDrummer
						.toString() + "InfoMessage");
				break;
			case 4:
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUInfantry
						.toString() + "Info");
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUInfantry
						.toString() + "InfoName");
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUInfantry
						.toString() + "InfoMessage");
				break;
			case 10:
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUKnight
						.toString() + "Info");
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUKnight
						.toString() + "InfoName");
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUKnight
						.toString() + "InfoMessage");
				break;
			case 14:
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUHeavyArmor
						.toString() + "Info");
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUHeavyArmor
						.toString() + "InfoName");
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUHeavyArmor
						.toString() + "InfoMessage");
				break;
			case 18:
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUWizard
						.toString() + "Info");
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUWizard
						.toString() + "InfoName");
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUWizard
						.toString() + "InfoMessage");
				break;
			case 22:
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUCatapult
						.toString() + "Info");
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUCatapult
						.toString() + "InfoName");
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUCatapult
						.toString() + "InfoMessage");
				break;
			default:
				break;
			}
		}
		
		// help25 is loaded in every battle, even when no help IDs are pending.
		keysPngs.add("help25");
		// The hand pointer images are needed only when at least one help screen will be shown.
		if (GameConfig.mHelpIDs != null && GameConfig.mHelpIDs.size() > 0) {
			keysPngs.add("hand_for_help");
			keysPngs.add("hand_for_help2");
		}
		for (Integer helpID : GameConfig.mHelpIDs) {
			switch ($SWITCH_TABLE$com$wsw$en$gm$sanguo$defenderscreed$config$EnumCommon$EnumHelpType()[EnumCommon.EnumHelpType.getEnumHelpType(helpID).ordinal()]) {
			case 1:
				keysPngs.add("help1");
				keysPngs.add("help2");
				break;
			case 2:
				keysPngs.add("SHUFarmerInfo");
				keysPngs.add("help3");
				break;
			case 3:
				keysPngs.add("help4");
				break;
			case 4:
				keysPngs.add("help5");
				break;
			case 5:
				keysPngs.add("help6");
				keysPngs.add("help6redcircle");
				break;
			case 6:
				keysPngs.add("help7");
				break;
			case 7:
				keysPngs.add("help10");
				break;
			case 10:
				keysPngs.add("help17");
				break;
			case 11:
				keysPngs.add("help18");
				break;
			case 12:
				keysPngs.add("help_Suicide");
				break;
			case 13:
				keysPngs.add("help19");
				break;
			case 16:
				keysPngs.add("help21");
				break;
			case 17:
				keysPngs.add("help22");
				break;
			case 18:
				keysPngs.add("help23");
				break;
			case 19:
				keysPngs.add("help24");
				break;
			case 20:
				keysPngs.add("help9");
				break;
			case 22:
				keysPngs.add("Arrow_for_help");
				keysPngs.add("help11");
				break;
			case 23:
				keysPngs.add("Arrow_for_help");
				keysPngs.add("Merge_plus");
				keysPngs.add("help12");
				break;
			case 24:
				keysPngs.add("help13");
				break;
			case 25:
				keysPngs.add("help14");
				break;
			case 26:
				keysPngs.add("help16");
				break;
			case 27:
				keysPngs.add("help15");
				break;
			case 28:
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUArcher
						.toString() + "Info");
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUArcher
						.toString() + "InfoName");
				keysPngs.add(EnumShuSolider.EnumShuSoliderType.SHUArcher
						.toString() + "InfoMessage");
				break;
			default:
				break;
			}
		}
		// A Kongming light image is needed only where this battle and checkpoint has a light
		// config.
		if(KongMingLightConfigs.getKongMingLightConfig(mBattleIndex, mCheckpointIndex) != null){
			keysPngs.add("KongMingLight");
		}
		//载入战场士兵的强化资源
		for(Integer shuSoliderID : mLstShuInfo.keySet()){
			ShuSoliderInfo mShuInfo = mLstShuInfo.get(shuSoliderID);
			switch($SWITCH_TABLE$com$wsw$en$gm$sanguo$defenderscreed$solider$EnumShuSolider$EnumShuSoliderType()[mShuInfo.mEnumShuSoliderType.ordinal()]){
				case 5:
					keysPngs.add("KnightAssault");
					break;
				case 6:
					// squelch loads only for soldiers above level 1. HeavyArmorMiss loads only
					// when ZhangFei is the chosen hero.
					if(mShuInfo.mLevel>1)
					keysPngs.add("squelch");
					if(selectHero != null && selectHero.getEnumGeneralsType() == EnumCommon.EnumGeneralsType.ZhangFei)
					{
						keysPngs.add("HeavyArmorMiss");
					}
					
					break;
				default:
					break;
			}
		}
		// Checkpoints 1, 4 and 8 show the battle's featured enemy name plate. A battle index
		// outside 1 to 8 adds none.
		if (mCheckpointIndex == 1 || mCheckpointIndex == 4
				|| mCheckpointIndex == 8) {
			switch (mBattleIndex) {
			case 1:
				keysPngs.add(EnumWeiSolider.EnumWeiSoliderType.Wu_ShiA1.toString() + "_Name");
				break;
			case 2:
				keysPngs.add(EnumWeiSolider.EnumWeiSoliderType.WeiWarrior.toString() + "_Name");
				break;
			case 3:
				keysPngs.add(EnumWeiSolider.EnumWeiSoliderType.Wu_CaoRen3.toString() + "_Name");
				break;
			case 4:
				keysPngs.add(EnumWeiSolider.EnumWeiSoliderType.Wu_CaoCun4.toString() + "_Name");
				break;
			case 5:
				keysPngs.add(EnumWeiSolider.EnumWeiSoliderType.Wu_ZhouYu5.toString() + "_Name");
				break;
			case 6:
				keysPngs.add(EnumWeiSolider.EnumWeiSoliderType.WeiWenguan.toString() + "_Name");
				break;
			case 7:
				keysPngs.add(EnumWeiSolider.EnumWeiSoliderType.Wu_SiMaYi7.toString() + "_Name");
				break;
			case 8:
				keysPngs.add(EnumWeiSolider.EnumWeiSoliderType.Wu_DengAi8.toString() + "_Name");
				break;
			default:
				break;
			}
		}
		// The base scene loads every collected key, so each name here must match an existing
		// image.
		super.onBuildableTextureAtlasLoad(keysPngs);
	}
}
