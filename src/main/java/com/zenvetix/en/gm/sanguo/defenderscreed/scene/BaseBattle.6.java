package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePool;
import com.zenvetix.bean.UserPurses;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableObstacleEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableShuChildEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableShuEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableWeiEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.GeneralsSkill;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.InfiniteWaveConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.KongMingLightConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.WeatherConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.GeneralsInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.KongMingLightInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.WeatherInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.ObstacleEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.Raining;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.RunneDropSprite;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.BattleConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scenerule.BattleSceneRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.AutosPawnSoldier;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class BaseBattle extends SceneBase implements IBattleScene {

	public int currentColumnIndex;
	public int currentRowIndex;
	protected int mBattleIndex = 1; // 章节
	protected int mCheckpointIndex = 1;// 关卡

	protected Image mp1, mp2, mp3, mpMax,enemybar_full;
	protected Button btnUp, btnDown;

	public Point mMoveLvUpPoint;
	public int mSaveCheckPointResult[];

	public boolean isWeiWarrior;
	public BaseWeiSolider mWeiWarriorBoss;

	public List<UserPurses> mSelectEMP;// 使用的道具列表
	public ArrayList<EnumCommon.EnumEMPType> useEMPTypes;

	public HashMap<EnumCommon.EnumEMPType, Sprite[]> hsAllEMPs;

	// 总兵力
	public HashMap<Integer, ArrayList<BaseWeiSolider>> hsWeiSoliders;
	public ArrayList<BaseWeiSolider> lstTraitorSolider;

	// 蜀背包信息
	public HashMap<Integer, ShuSoliderInfo> mLstShuInfo;

	public ObstacleEntity[][] mObstacleEntitys;
	public BaseShuSolider[][] mShuSoliders;

	public GeneralsInfo selectHero = null;
	protected Sprite imgHPbarFull;
	protected Image flag;
	Raining mRaining;
	KongMingLightInfo mKongMingLightInfo;
	public int unLockSoldierID = -1;

	// 条件统计
	int mResultBuilderFarmerCount;
	int mResultBuilderShuCount;
	int mResultDeadShuCount;
	public BaseWeiSolider mResultWeiInfo;
	// 使用符文数量
	int mResultUseRuneCount;
	// 使用武侯技能次数
	int mResultUseGeneralSkillCount;
	// 武侯技能CD最高次数
	int mHeroMaxSkillCount;
	// 武侯技能CD最低次数
	int mHeroMinSkillCount;
	// 使用元宝次数
	int mUseYuanBaoCount;
	// 获得金币数量
	int mResultGoldCount;
	// 杀死魏国大臣数量
	int mKillBossCount;
	// 杀死魏国小兵数量
	int mKillCount;
	// 升级英雄数量
	int mLvUpSoliderCount;

	private float mInfiniteRefreshInterval;
	HashMap<String, Integer> hmapPurse;

	public boolean mSkill1Use;
	boolean isUsedHeroKill;
	public boolean mSkill2Use;

	protected Entity mBossRuneEntity;
	public ArrayList<Button> lstBossRuneBtns;
	// 防守进度
	public float mNextWaveTimes;
	public int mRunMaxTimes;
	public float mRunSumTimes;
	int mCurrentWaveCount;
	int mSumWaveCount;
	float mWaveDelayTimes;
	// 固守时间
	float mAdhereTime;

	public int mInfiniteWaveIndex;

	public float mFury;
	public Sprite imgBattle;
	boolean isOnUpdateRun;
	public boolean isRunGenerals = false;

	protected ArrayList<WeiWaveInfo> lstWaves;// 副本波数配置

	Sprite imgCheckPoint;
	public ArrayList<ISceneOnUpdate> lstISceneOnUpdate;

	public HashMap<Integer, float[]> mHSGeneralsSkills;
	public Button mSkillBtn1, mSkillBtn2;
	public ArrayList<Sprite> lstAutoFarmers;

	ArrayList<AnimatedSprite> lstLight;
	Button btnKongMing;
	boolean isDragBuff;
	public DrawablePool mPoolObstacle = new DrawablePool(
			new DrawableObstacleEntityPool(this, 1));
	DrawablePool mPoolShu = new DrawablePool(new DrawableShuEntityPool(this,
			1));

	public DrawablePool mPoolShuChild = new DrawablePool(
			new DrawableShuChildEntityPool(this, 0));

	public DrawablePool mPoolWei = new DrawablePool(new DrawableWeiEntityPool(
			this, 1));
	float mLive;

	// 初始化按钮
	 void addGeneralsSkillSprite(int mGeneralsSkillID, int skillType,
			String textureName, Point mPoint) {
		// A skillType of 0 fills mSkillBtn1; every other value fills mSkillBtn2. The click key
		// joins id and type, e.g. id 3 and type 0 give "ClickGeneralsSkill_3_0".
		if (skillType == 0) {
			mSkillBtn1 = WSWEntity.createButton(this, mPoint.x, mPoint.y,
					textureName, "ClickGeneralsSkill_" + mGeneralsSkillID + "_"
							+ skillType);
			// The cooldown sprite must be attached before the YuanBao button, because initScene
			// reads them back as child 0 and child 1.
			mSkillBtn1.getEntity().attachChild(
					BattleSceneRule.addCoolTimeSprite(this));
			mSkillBtn1.getEntity().attachChild(
					BattleSceneRule.addYuanBaoButton(this, 2, mGeneralsSkillID,
							skillType).getEntity());
			getScene().attachChild(mSkillBtn1.getEntity());
		} else {
			mSkillBtn2 = WSWEntity.createButton(this, mPoint.x, mPoint.y,
					textureName, "ClickGeneralsSkill_" + mGeneralsSkillID + "_"
							+ skillType);
			mSkillBtn2.getEntity().attachChild(
					BattleSceneRule.addCoolTimeSprite(this));
			mSkillBtn2.getEntity().attachChild(
					BattleSceneRule.addYuanBaoButton(this, 5, mGeneralsSkillID,
							skillType).getEntity());
			getScene().attachChild(mSkillBtn2.getEntity());
		}
	}

	/**
	 * With no hero selected, there is no skill table.
	 */
	private void initGeneralsSkill() {
		if (selectHero != null) {
			mHSGeneralsSkills = GeneralsSkill.mHSGeneralsSkills.get(selectHero
					.getEnumGeneralsType());
		} else {
			mHSGeneralsSkills = null;
		}
	}

	// 战斗开始初始化 处理退出战斗后的信息
	protected void initScene() {
		AutosPawnSoldier.initWeiSoldiers();
		if (hmapPurse == null) {
			hmapPurse = new HashMap<String, Integer>();
		} else {
			hmapPurse.clear();
		}
		if (hsWeiSoliders != null) {
			for (Integer mRow : hsWeiSoliders.keySet()) {
				ArrayList<BaseWeiSolider> lstShus = hsWeiSoliders.get(mRow);
				if (lstShus != null && lstShus.size() > 0) {
					for (int i = 0; i < lstShus.size(); i++) {
						BaseWeiSolider info = lstShus.get(i);
						info.clearBuffEntity();
						info.detachSelf();
						// Removing at i shifts the next soldier into slot i, so i is stepped back
						// to read that slot again; each soldier is detached and stripped of buff
						// entities before it goes back to the pool.
						lstShus.remove(i);
						i--;
						mPoolWei.recyclePoolItem(info.mEnumWeiSoliderType
								.getPoolType(), info);
					}
				}
			}
		}

		// 回收到对象池
		if (this.mShuSoliders != null) {
			for (BaseShuSolider[] shuInfos : this.mShuSoliders) {
				for (BaseShuSolider shuInfo : shuInfos) {
					if (shuInfo != null) {
						shuInfo.hideAllAction();
						mPoolShu.recyclePoolItem(shuInfo.mEnumShuSoliderType
								.getPoolType(), shuInfo);
						// The cell is cleared by the soldier's own rowIndex and columnIndex, not
						// by loop position, so the grid must keep those indices in step with where
						// the soldier is stored.
						this.mShuSoliders[shuInfo.rowIndex][shuInfo.columnIndex] = null;
					}
				}
			}
		}
		if (this.mObstacleEntitys != null) {
			for (ObstacleEntity[] obstacleInfos : this.mObstacleEntitys) {
				for (ObstacleEntity info : obstacleInfos) {
					if (info != null) {
						info.remove();
						mPoolObstacle.recyclePoolItem(info.mEnumObstacleType
								.getPoolType(), info);
						this.mObstacleEntitys[currentRowIndex][currentColumnIndex] = null;
					}
				}
			}
		}
		if (lstISceneOnUpdate != null) {
			for (int i = 0; i < lstISceneOnUpdate.size(); i++) {
				lstISceneOnUpdate.get(i).destoryEntity();
			}
			lstISceneOnUpdate.clear();
		}

		for (int i = 0; i < lstAutoFarmers.size(); i++) {
			lstAutoFarmers.get(i).setVisible(false);
			lstAutoFarmers.get(i).clearEntityModifiers();
			lstAutoFarmers.remove(i);
			i--;
		}

		for (int i = 0; i < 5; i++) {
			Entity mLayerRow = getEntityManager().getEntity(
					"layerRow" + i).getEntity();
			if (mLayerRow != null && mLayerRow.getChildCount() > 0) {
				// Because j is decremented after every pass, child 0 is always the one read, and
				// the loop runs until the layer has no children.
				for (int j = 0; mLayerRow.getChildCount() > 0; j++) {
					if (mLayerRow.getChild(j) != null) {
						mLayerRow.getChild(j).detachSelf();
					}
					j--;
				}
			}
		}
		for (int i = 0; i < lstBossRuneBtns.size(); i++) {
			lstBossRuneBtns.get(i).hide();
			lstBossRuneBtns.get(i).getEntity().detachSelf();
			lstBossRuneBtns.remove(i);
			i--;
		}

		mBossRuneEntity.setVisible(false);

		// This needs mBossRuneEntity to have at least two children.
		mBossRuneEntity.getChild(0).clearEntityModifiers();
		mBossRuneEntity.getChild(1).clearEntityModifiers();

		// The loop runs until the list is empty and i always comes back to 0, so the head element
		// is recycled, then detached, then removed each pass.
		for (int i = 0; lstLight.size() > 0; i++) {
			mPoolShuChild.recyclePoolItem(
					EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType(), lstLight
							.get(i));
			lstLight.get(i).detachSelf();
			lstLight.remove(i);
			i--;
		}
		btnKongMing.hide();
		btnKongMing.getEntity().clearEntityModifiers();

		// Child 0 is only cast to an AnimatedSprite when this checkpoint has a KongMing light
		// config.
		if (KongMingLightConfigs.getKongMingLightConfig(mBattleIndex,
				mCheckpointIndex) != null) {
			((AnimatedSprite) btnKongMing.getEntity().getChild(0))
					.stopAnimation();
		}

		isRunGenerals = false;
		// Child 0 is the cooldown sprite and child 1 the YuanBao button, in the order
		// addGeneralsSkillSprite attaches them; each skill button starts disabled with the YuanBao
		// button showing.
		if (mSkillBtn1 != null) {
			mSkillBtn1.setDisable(true, false);
			mSkillBtn1.getEntity().getChild(0).setVisible(false);
			mSkillBtn1.getEntity().getChild(1).setVisible(true);
		}
		if (mSkillBtn2 != null) {
			mSkillBtn2.setDisable(true, false);
			mSkillBtn2.getEntity().getChild(0).setVisible(false);
			mSkillBtn2.getEntity().getChild(1).setVisible(true);
		}

		unLockSoldierID = -1;
		mSaveCheckPointResult = new int[2];

		isWeiWarrior = false;
		mWeiWarriorBoss = null;
		mMoveLvUpPoint = null;

		if (txt_BattleTime != null) {
			txt_BattleTime.show();
		}

		mSkill1Use = true;
		mSkill2Use = true;
		isUsedHeroKill = false;
		isOnUpdateRun = true;
		mFury = 0;
		changGeneralsSkillState(true);
		imgBattle.setVisible(true);
		if (imgCheckPoint != null) {
			imgCheckPoint.setVisible(true);
		}
		isDragBuff = false;
		mNextWaveTimes = 0;
		mRunSumTimes = 0;
		mCurrentWaveCount = 0;
		mSumWaveCount = 0;
		mRunMaxTimes = 0;
		imgHPbarFull.setScaleY(1);
		mLive = 1000;
		// 统计
		mResultWeiInfo = null;
		mResultBuilderFarmerCount = 0;
		mResultBuilderShuCount = 0;
		mResultDeadShuCount = 0;
		mResultUseRuneCount = 0;
		mResultUseGeneralSkillCount = 0;
		mHeroMinSkillCount = 0;
		mHeroMaxSkillCount = 0;
		mUseYuanBaoCount = 0;
		mResultGoldCount = 0;
		mKillBossCount = 0;
		mKillCount = 0;
		mLvUpSoliderCount = 0;
		WeatherInfo mWeatherInfo = WeatherConfigs.getWeatherConfig(
				mBattleIndex, mCheckpointIndex);
		if (mWeatherInfo != null) {
			mRaining.stopRain();
			mRaining.init(mWeatherInfo);
		}

		mKongMingLightInfo = KongMingLightConfigs.getKongMingLightConfig(
				mBattleIndex, mCheckpointIndex);
		// A fresh list replaces the one emptied above, after each entry's destoryEntity has run.
		lstISceneOnUpdate = new ArrayList<ISceneOnUpdate>();
		for (Integer soliderID : mLstShuInfo.keySet()) {
			mLstShuInfo.get(soliderID).init();
		}
		if (GameConfig.isInfiniteWave == false) {
			// 波数配置
			lstWaves = WeiWaveConfigs.getSendWeis(mBattleIndex, mCheckpointIndex);
			// 固守时间
			if (BattleConfig.getAdhereTime() > 0) {
				mAdhereTime = BattleConfig.getAdhereTime();
				txt_BattleTime.setText((int) mAdhereTime + "");
			}
		}else {
			// Infinite mode always restarts from wave index 1.
			mInfiniteWaveIndex = 1 ;
			lstWaves = InfiniteWaveConfig.getWaveCongifs(mInfiniteWaveIndex);
			// Multiplying by 10 and then by 0.1f leaves the interval unchanged as a float; it is
			// spread evenly over the waves, so 20 seconds over 4 waves gives 5 seconds each.
			float mRefreshTimes = InfiniteWaveConfig.getRefreshInterval(mInfiniteWaveIndex) * 10 * 0.1f;
			mInfiniteRefreshInterval = mRefreshTimes / lstWaves.size();
			com.zenvetix.andengine.util.WSWLog.i("Wave："+mInfiniteWaveIndex + " 波数出现间隔："+mInfiniteRefreshInterval);
			txt_BattleTitle.setText(mInfiniteWaveIndex + "");
		}

		// The first wave starts at its own configured second; with no waves configured, the first
		// wave comes at 10 seconds.
		if (lstWaves != null && lstWaves.size() > 0) {
			mNextWaveTimes = lstWaves.get(0).mWaveBeginSecond;
		} else {
			mNextWaveTimes = 10;
		}
		mWaveDelayTimes = mNextWaveTimes;

		// Totals over every wave, e.g. refresh numbers 3 and 5 give mSumWaveCount 8.
		for (WeiWaveInfo info : lstWaves) {
			mSumWaveCount += info.getRefreshNumber();
			mRunMaxTimes += info.getSumTimes();
		}
		// One list for each of the 5 rows, keyed 0 to 4, matching layerRow0 to layerRow4 and the 5
		// rows of the grids below.
		hsWeiSoliders = new HashMap<Integer, ArrayList<BaseWeiSolider>>();

		for (int i = 0; i < 5; i++) {
			hsWeiSoliders.put(i, new ArrayList<BaseWeiSolider>());
		}

		lstTraitorSolider = new ArrayList<BaseWeiSolider>();

		mp1.hide();
		mp2.hide();
		mp3.hide();
		mpMax.hide();

		btnUp.hide();
		btnDown.show();

		// With no items selected, the item bar starts hidden.
		if (useEMPTypes == null || useEMPTypes.size() == 0) {
			hideRunBar();
		}

		// Food is reset to zero before this checkpoint's allowance is added; difficulty 1 adds 50
		// more on top.
		GameConfig.mFoodCount = 0;
		addFood(BattleConfig.getFood(mBattleIndex, mCheckpointIndex));
		if (GameConfig.mSelectDifficulty == 1) {
			addFood(50);
		}
		// New 5 by 10 grids are made after the old occupants have been recycled, so nothing from
		// the last battle stays reachable through them.
		this.mShuSoliders = new BaseShuSolider[5][10];
		this.mObstacleEntitys = new ObstacleEntity[5][10];

		flag.hide();
		Sprite mFlag = flag.getEntity();
		// The flag is returned to its initial position for the new battle.
		mFlag.setPosition(mFlag.getInitialX(), mFlag.getInitialY());
		Sprite mEnemybar_full = enemybar_full.getEntity();
		// Both the sprite and its texture region go back to width 240, so the enemy bar draws full
		// again.
		mEnemybar_full.setWidth(240);
		mEnemybar_full.getTextureRegion().setTextureWidth(240);

	}

	// 打开道具栏
	public void openEMP() {
		btnUp.hide();
		btnDown.show();
		layerEMP.setVisible(true);
		// The bar goes back to its initial position each time it opens.
		layerEMP.setPosition(layerEMP.getInitialX(), layerEMP.getInitialY());
	}

	// 隐藏道具栏
	public void hideRunBar() {
		layerEMP.setVisible(false);
		btnDown.hide();
		btnUp.show();
	}

	private Entity layerEMP;
	com.zenvetix.andengine.entity.Text txt_BattleTime;
	com.zenvetix.andengine.entity.Text txt_BattleTitle;

	// 初始化道具
	private void initRune() {
		Entity layerSelectKit = this.getEntityManager().getEntity("layerEMP")
				.getEntity();
		hsAllEMPs = new HashMap<EnumCommon.EnumEMPType, Sprite[]>();

		// 道具

		useEMPTypes = new ArrayList<EnumCommon.EnumEMPType>();
		for (int i = 0; i < EMP_SELECT_X.length; i++) {
			int empIndex = i;
			if (mSelectEMP != null && mSelectEMP.size() > empIndex) {
				UserPurses mEMPinfo = mSelectEMP.get(empIndex);
				// 位置
				int mSelectX = EMP_SELECT_X[useEMPTypes.size()];
				EnumCommon.EnumEMPType userEnumEMPType = EnumCommon.EnumEMPType
						.getEnumEMPType(mEMPinfo.getP_id());
				useEMPTypes.add(userEnumEMPType);
				RunneDropSprite info = WSWEntity.createRunneDropSprite(this,
						mSelectX, 430, userEnumEMPType.toString());
				getScene().registerTouchArea(info);
				layerSelectKit.attachChild(info);
				Sprite topSprite = WSWEntity.createSprite(this, mSelectX, 430,
						"get" + userEnumEMPType.toString());
				layerSelectKit.attachChild(topSprite);

				int yuanbaoCount = userEnumEMPType.getYuanBao();
				Sprite yuanBaoRunSprite = BattleSceneRule.addYuanBaoSprite(
						this, yuanbaoCount);

				topSprite.attachChild(yuanBaoRunSprite);

				Text mCountTxt = WSWEntity
						.createText(this, 10, 2, "scoreFont", Integer
								.toString(mEMPinfo.getNumber()), 100);
				topSprite.attachChild(mCountTxt);

				// With a count of zero or less, the YuanBao price shows and the count text is
				// blanked.
				if (mEMPinfo.getNumber() <= 0) {
					yuanBaoRunSprite.setVisible(true);
					mCountTxt.setText("");
				} else {
					yuanBaoRunSprite.setVisible(false);
				}
				info.init(this, mEMPinfo, mCountTxt, yuanBaoRunSprite,
						yuanbaoCount);
				// Each entry keeps the drag sprite and the top sprite together. A repeated item
				// type overwrites the earlier entry here, while useEMPTypes keeps both.
				hsAllEMPs.put(userEnumEMPType, new Sprite[] { info, topSprite });
			}
		}
	}

}
