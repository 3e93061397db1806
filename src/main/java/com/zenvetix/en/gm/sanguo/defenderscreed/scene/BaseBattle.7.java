package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableGeneralsSkillEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableObstacleEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableShuChildEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableShuEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableSoliderSkillEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableWeiEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.WeatherConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.GeneralsInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.KongMingLightInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.WeatherInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.EnumObstacle.EnumObstacleType;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.Raining;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuChildPoolType;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveConfigs;
import java.util.ArrayList;
import java.util.HashMap;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;

public class BaseBattle extends SceneBase implements IBattleScene {

	private static int[] $SWITCH_TABLE$com$wsw$en$gm$sanguo$defenderscreed$config$EnumCommon$EnumGeneralsType;
	/**
	 * Static, so one value is shared by every battle instance and lasts across battles until a
	 * general case overwrites it.
	 */
	public static int Generals_Kill_Sum_Hurt = 0; // 武将击杀累计伤害
	Button btnKongMing;
	Raining mRaining;

	// 武将
	public GeneralsInfo selectHero = null;
	public ArrayList<Integer> mTexttureWeiIDs;
	public HashMap<Integer, ShuSoliderInfo> mLstShuInfo;

	// 第几关卡
	protected int mBattleIndex = 1;
	protected int mCheckpointIndex = 1;

	public DrawablePool mPoolObstacle = new DrawablePool(
			new DrawableObstacleEntityPool(this, 1));
	DrawablePool mPoolShu = new DrawablePool(
			new DrawableShuEntityPool(this, 1));

	// 地面子弹
	public DrawablePool mPoolShuChild = new DrawablePool(
			new DrawableShuChildEntityPool(this, 0));
	// Wei soldiers
	public DrawablePool mPoolWei = new DrawablePool(new DrawableWeiEntityPool(
			this, 1));

	// 武将技能
	public DrawablePool mPoolGeneralsSkill = new DrawablePool(
			new DrawableGeneralsSkillEntityPool(this, 1));
	// Soldier Skill
	public DrawablePool mPoolSoliderSkill = new DrawablePool(
			new DrawableSoliderSkillEntityPool(this, 1));

	/**
	 * Builds every object pool the battle needs. mLstShuInfo and mTexttureWeiIDs must be non-null,
	 * or the loops throw a NullPointerException.
	 */
	private void initool() {
		// 防守兵
		for (int soliderID : mLstShuInfo.keySet()) {
			// Each map entry registers its type's pool, so two IDs of the same type register that
			// pool twice.
			mPoolShu.registerThePool(mLstShuInfo.get(soliderID).mEnumShuSoliderType
					.getPoolType(), 5, 5, 50);
		}
		// Obstacles
		mPoolObstacle.registerThePool(
				EnumObstacleType.Rock.getPoolType(), 1, 5, 100);

		// With no selected general, no general skill pools are registered.
		if (selectHero != null) {
			for (String skillID : selectHero.getSkillIndexs()) {
				mPoolGeneralsSkill.registerThePool(Integer.parseInt(skillID),
						10, 10, 50);
			}
		}

		// Shu Soldier Skills
		for (int shuSoliderID : mLstShuInfo.keySet()) {
			ShuSoliderInfo mShuInfo = mLstShuInfo.get(shuSoliderID);
			if (mShuInfo.mEnumShuSoliderType == EnumShuSoliderType.SHUKnight) {
				// Soldier skill pool keys are the soldier pool type times 100 plus a skill number,
				// so pool type 3 with skill 2 gives key 302.
				mPoolSoliderSkill.registerThePool(EnumShuSoliderType.SHUKnight
						.getPoolType() * 100 + 2, 5, 10, 50);
			} else if (mShuInfo.mEnumShuSoliderType == EnumShuSoliderType.SHUDrummer) {
				mPoolSoliderSkill.registerThePool(EnumShuSoliderType.SHUDrummer
						.getPoolType() * 100 + 1, 8, 1, 10);
				mPoolSoliderSkill.registerThePool(EnumShuSoliderType.SHUDrummer
						.getPoolType() * 100 + 2, 8, 1, 10);
				mPoolSoliderSkill.registerThePool(EnumShuSoliderType.SHUDrummer
						.getPoolType() * 100 + 3, 8, 1, 10);
			} else if (mShuInfo.mEnumShuSoliderType == EnumShuSoliderType.SHUWizard) {
				// Wizards register ice and poison pools only above level 1.
				if (mShuInfo.mLevel > 1) {
					mPoolShuChild.registerThePool(
							EnumShuChildPoolType.Ice.getPoolType(), 10, 20, 50);
					mPoolShuChild.registerThePool(
							EnumShuChildPoolType.Poison.getPoolType(), 10, 20,
							50);
				}
			} else if (mShuInfo.mEnumShuSoliderType == EnumShuSoliderType.SHUCatapult) {
				mPoolShuChild.registerThePool(
						EnumShuChildPoolType.Rock.getPoolType(), 10, 20, 100);
			}
		}
		// EMP
		mPoolSoliderSkill.registerThePool(EnumEMPType.EMP_Inspire.getID()
				* 1000, 3, 3, 6);

		// Bullet Normal
		mPoolShuChild.registerThePool(
				EnumShuChildPoolType.Arrow.getPoolType(), 10, 20, 50);
		mPoolShuChild.registerThePool(
				EnumShuChildPoolType.Dizzy.getPoolType(), 10, 20, 50);

		mPoolShuChild.registerThePool(
				EnumShuChildPoolType.WenguanFire.getPoolType(), 5, 5, 50);
		mPoolShuChild.registerThePool(
				EnumShuChildPoolType.WallDeadRock.getPoolType(), 5, 5, 50);

		mPoolShuChild.registerThePool(
				EnumShuChildPoolType.AddFury.getPoolType(), 5, 5, 50);
		mPoolShuChild.registerThePool(
				EnumShuChildPoolType.Farmer.getPoolType(), 5, 5, 50);

		// Weather
		WeatherInfo mWeatherInfo = WeatherConfigs.getWeatherConfig(mBattleIndex,
				mCheckpointIndex);
		// Rain and lightning pools, and the Raining instance, exist only when this battle and
		// checkpoint have a weather config. Otherwise mRaining stays null.
		if (mWeatherInfo != null) {
			mPoolShuChild.registerThePool(
					EnumShuChildPoolType.rain_ground.getPoolType(), 50, 50,
					300);
			mPoolShuChild.registerThePool(
					EnumShuChildPoolType.rain_long.getPoolType(), 50, 50, 300);
			mPoolShuChild
					.registerThePool(
							EnumShuChildPoolType.rain_normal.getPoolType(), 50,
							50, 300);
			mPoolShuChild
					.registerThePool(
							EnumShuChildPoolType.rain_thick.getPoolType(), 50,
							50, 300);
			mPoolShuChild.registerThePool(
					EnumShuChildPoolType.Lightning.getPoolType(), 5, 5, 10);

			mRaining = new Raining(this);
			mRaining.drawRain();
			mRaining.init(mWeatherInfo);
		}

		ArrayList<Integer> mInitWeiLst = new ArrayList<Integer>();
		for (int weiID : mTexttureWeiIDs) {
			EnumWeiSoliderType mEnumWeiSoliderType = WeiWaveConfigs
					.getEnumWeiSoliderTypeByID(weiID);
			// IDs with no soldier type get no pool.
			if (mEnumWeiSoliderType == null) {
				continue;
			}
			// Several Wei IDs can share one pool type, so each pool type is registered only once.
			if (mInitWeiLst.contains(mEnumWeiSoliderType.getPoolType())) {
				continue;
			}

			// Pool types below 1000 get regular-sized pools. Any value of 1000 or more, such as
			// 2005 / 1000 = 2, takes the boss branch with a much smaller pool.
			if (mEnumWeiSoliderType.getPoolType() / 1000 == 0) {
				mPoolWei.registerThePool(mEnumWeiSoliderType.getPoolType(), 10,
						10, 50);
			} else {// Boss
				mPoolWei.registerThePool(mEnumWeiSoliderType.getPoolType(), 1,
						1, 5);

				if (mEnumWeiSoliderType == EnumWeiSoliderType.Wu_SiMaYi7) {
					mPoolShuChild.registerThePool(
							EnumShuChildPoolType.SiMaYiFire.getPoolType(), 5,
							5, 50);
				}
			}
			mInitWeiLst.add(mEnumWeiSoliderType.getPoolType());
		}
		// Generals Skill

		if (selectHero != null) {
			for (String skillID : selectHero.getSkillIndexs()) {
				mPoolGeneralsSkill.registerThePool(Integer.parseInt(skillID),
						10, 10, 50);
			}

			// The case labels are the values the lookup table holds for the general's enum
			// ordinal, not the ordinals themselves, so a case number only matches the type the
			// table maps to it.
			switch ($SWITCH_TABLE$com$wsw$en$gm$sanguo$defenderscreed$config$EnumCommon$EnumGeneralsType()[selectHero
					.getEnumGeneralsType().ordinal()]) {
			case 5:// 诸葛亮
				Generals_Kill_Sum_Hurt = 8000;
				mPoolShuChild.registerThePool(
						EnumShuChildPoolType.ZhuGeLiangLightning.getPoolType(),
						100, 50, 200);
				break;
			case 3:// 关羽
				Generals_Kill_Sum_Hurt = 4000;
				mPoolShuChild.registerThePool(
						EnumShuChildPoolType.GuanYuExplosion.getPoolType(),
						100, 50, 200);
				break;
			case 2:
				Generals_Kill_Sum_Hurt = 4000;
				break;
			case 7:// 刘备
				Generals_Kill_Sum_Hurt = 8000;
				mPoolShuChild.registerThePool(
						EnumShuChildPoolType.LiuBeiFire.getPoolType(), 100, 50,
						200);
				break;
			// This case and the default leave the static Generals_Kill_Sum_Hurt unchanged, so it
			// keeps whatever an earlier battle set.
			case 1:// 黄忠
				mPoolShuChild.registerThePool(
						EnumShuChildPoolType.HuangzhongArrow.getPoolType(),
						50, 50, 100);
				break;
			case 4:// 赵云
				Generals_Kill_Sum_Hurt = 4000;
				mPoolShuChild.registerThePool(
						EnumShuChildPoolType.ZhaoYunRock.getPoolType(), 100,
						50, 200);
				break;
			case 6:// 孙尚香
				Generals_Kill_Sum_Hurt = 8000;
				mPoolShuChild.registerThePool(
						EnumShuChildPoolType.SunShangXiangIce.getPoolType(),
						100, 50, 200);
				break;
			default:
				break;
			}
		}
		// Smoke
		mPoolWei.registerThePool(EnumWeiSoliderType.SmokeTop.getPoolType(), 1,
				3, 20);
		mPoolWei.registerThePool(EnumWeiSoliderType.SmokeBottom.getPoolType(),
				1, 3, 20);
	}

	// 孔明灯
	KongMingLightInfo mKongMingLightInfo;// 孔明灯信息

	/**
	 * Shows the lantern button, plays its animation and moves it across the screen along one of
	 * two random paths.
	 */
	void appertKongMingLight() {
		if (GameConfig.isVibrate) {
			VibratorManager.vibrate();
		}
		btnKongMing.show();
		((AnimatedSprite) btnKongMing.getEntity().getChild(0)).animate(100);
		int x = 0;
		int y = 0;
		int xEnd = 0;
		int yEnd = 0;
		int mBtnRnd = WSWRandomUtil.getInteger(1, 2);

		// Any value other than 1 or 2 leaves start and end at 0,0, so the button does not move.
		switch (mBtnRnd) {
		case 1:// top to bottom
			// Random column from 400 to 700. The button falls from y = -150, above the top edge,
			// to y = 500.
			x = WSWRandomUtil.getInteger(400, 700);
			y = -150;
			xEnd = x;
			yEnd = 500;
			break;
		case 2:// left to right
			// Crosses at y = 380 from x = -100 to x = 820.
			x = -100;
			y = 380;
			xEnd = 820;
			yEnd = y;
			break;
		default:
			break;
		}

		// The move lasts mKongMingLightInfo.mDelayTime, so mKongMingLightInfo must be set before
		// this call.
		MoveModifier mModifier = new MoveModifier(
				mKongMingLightInfo.mDelayTime, x, xEnd, y, yEnd);
		btnKongMing.getEntity().registerEntityModifier(mModifier);
	}

}
