/*
 * Runs a grid-based defense battle, with defenders in the 5x10 mShuSoliders grid and enemies in
 * hsWeiSoliders lists keyed by rows 0 to 4. Loading needs a fixed order: onPackedTextureLoad sets
 * the battle, checkpoint, defender info and enemy IDs, onBuildableTextureAtlasLoad reads them with
 * the chosen hero to collect image keys, and onStart builds the layers, registers pools through
 * initool and creates the hero buttons. initScene recycles whatever the last run left and reloads
 * waves, weather, food and empty grids. While isOnUpdateRun is set, onUpdate plays the intro,
 * sends waves from lstWaves (or AutosPawnSoldier in infinite mode), ticks every defender,
 * obstacle, enemy and extra updater, and counts down the hold time. Food, fury and yuanbao change
 * mainly through addFood, addGeneralAnger and useYuanBao, and a run ends in win, volidateSuccess
 * or volidateFailure, which save stars and open a result child scene.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.andengine.audio.SoundManager;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.andengine.util.pool.DrawablePool;
import com.zenvetix.bean.UserPurses;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableGeneralsSkillEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableObstacleEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableShuChildEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableShuEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableSoliderSkillEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableWeiEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.GeneralsSkill;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.SortBaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumGeneralsType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.ISceneOnUpdate;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.InfiniteWaveConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.JPConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.KongMingLightConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.WSWFlurryEvent;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.WeatherConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.GeneralsInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.KongMingLightInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.WeatherInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.EnumObstacle.EnumObstacleType;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.ObstacleEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.Raining;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.RunneDropSprite;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.GeneralsDoKill;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.GuanYuExplosion;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.HuangZhongArrow;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.LiuBeiFire;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.SunShangXiangIce;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.ZhaoYunRock;
import com.zenvetix.en.gm.sanguo.defenderscreed.generalsskill.ZhuGeLiangLightning;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.BattleConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scenerule.BattleSceneRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.ArcherShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.CatapultShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.DrummerShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuChildPoolType;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.FarmerShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.HeavyArmorShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.InfantryShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.KnightShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.ShuWaveConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.WizardShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.AssassinWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.AutosPawnSoldier;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.HeavyArmorWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.InfantryWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.KnightWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.TankWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWarrior;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveConfigs;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWenguan;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroCaoCun;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroCaoRen;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroDengAi;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroShiA;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroSiMaYi;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WuHeroZhouYu;
import com.zenvetix.message.ProductBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;

/**
 * The battle scene base. While isOnUpdateRun is set, onUpdate drives the intro, enemy waves,
 * timers and both armies each frame.
 *
 * Base battle scene that builds the shared battle display when the scene starts: clouds,
 * background, city, title, ready/start images, rune grids and the chosen hero's skills.
 */
public class BaseBattle extends SceneBase implements IBattleScene
{
	//诸葛亮的风的动画
	AnimatedSprite windZGLAnimatedSprite;
	/**
	 * Food earned in infinite mode but not yet paid. onUpdate adds 10 per second and, once the
	 * total passes 10, pays the whole part and keeps the remainder.
	 */
	private float updateAddFood = 0f;
	/**
	 * Assigned in onStart by the hero case that loads the ZhangFei images. The ZhangFei branch of
	 * doKillSkill and the ZhangFei listeners use it, so it must exist before that branch runs.
	 */
	public Sprite mZhangFeiSkull=null;
	/**
	 * Cloud overlay on layerCloud. It is parked at x 800 and slides to its initial x to cover the
	 * field. moveOutCloud moves it away and back and changes defender ranges to match.
	 */
	protected Sprite cloudMaxSprite;
	
	/**
	 * Fire sprites shown by fireFullScreen and fireFullScreenWin. onStart fills it with a single
	 * sprite scaled 4.5 at (195, 135).
	 */
	public ArrayList<AnimatedSprite> lstFires;
	
	// 解锁的兵种ID
	public int unLockSoldierID=-1;
	
	/**
	 * Cooldown seconds of the two hero skills. onEvent passes the same 4 and 8 as literals to
	 * BattleSceneRule.cdCool for skill types 0 and 1.
	 */
	public static final int SkillTime1=4,SkillTime2=8;
	/**
	 * Yuanbao prices of the two skills. addGeneralsSkillSprite passes the same 2 and 5 as literals
	 * to the buy buttons.
	 */
	public static final int SkillYuanBao1=2,SkillYuanBao2=5;//技能1，2 元宝

	/**
	 * btnUp and btnDown are shown one at a time: btnDown while the rune bar layerEMP is open,
	 * btnUp while it is hidden.
	 */
	protected Button btnUp;
	protected Button btnDown;
	//符文选择界面层
	protected Entity layerEdit;
	/**
	 * Enemy progress bar. initScene restores its width to 240, and changProcessPic narrows it as
	 * wave time passes.
	 */
	protected Image enemybar_full;
	protected int mOrgWidth;//原始宽
	protected int mOrgHeight;//原始高
	/**
	 * Grid cell that building, selling, upgrading and moving act on. soliderAddNew, soliderSale,
	 * soliderUpSkill and getSelectBaseShuSolider take no position and read this pair, so callers
	 * set it first, as onUpdate does before it places defenders.
	 */
	public int currentRowIndex;
	public int currentColumnIndex;
	/**
	 * Hero ID read from BattleConfig. A value above zero means a hero is chosen: onStart then
	 * builds the ability bar and skill buttons, and changGeneralsSkillState acts only in that
	 * case.
	 */
	protected int selectHeroID;//选中的英雄的id
	//建议符文
	protected Entity mBossRuneEntity;
	/**game state*/
	protected int mBattleIndex=1,mCheckpointIndex=1;
	//主界面选择英雄信息
	public GeneralsInfo selectHero=null;
	/**
	 * Rune types in the order initRune placed them on the bar. initScene hides the rune bar when
	 * the list is empty.
	 */
	public ArrayList<EnumCommon.EnumEMPType> useEMPTypes;
	//玩家结果(符文信息)
	public List<UserPurses> mSelectEMP;
	/**
	 * Created in initool only when the checkpoint has a weather config. The other uses check it
	 * for null or, as in initScene, run under the same weather condition.
	 */
	Raining mRaining;
	//battle field info
	//迁城
	protected Entity layerMove;
	//界面层
	private Entity layerEMP;
	public Entity layerRune, layerGenerals,layerKillSkill,layerHPRune;
	//旗帜
	protected Image flag;
	/**
	 * 血量控件/移动的层
	 */
	protected Sprite imgHPbarFull;
	/**
	 * Battle title image. While it is visible onUpdate runs the intro steps, and hiding it after
	 * two seconds ends the intro.
	 */
	public Sprite imgBattle;
	/**
	 * For each rune type, the drop sprite and its label sprite that initRune built, in that order.
	 */
	public HashMap<EnumCommon.EnumEMPType,Sprite[]> hsAllEMPs;
	// isWenguanFire: 火烧蜀方士兵
	// isTimeFire: 胜利时火烧魏军
	boolean isWenguanFire,isTimeFire;
	
	/**
	 * Ready and Start images that the intro shows in turn after 0.5 and 1.5 seconds and hides at 2
	 * seconds.
	 */
	Sprite imgReady,imgStart;
	Sprite imgCheckPoint;
	/**
	 * Obstacle grid with the same [row][column] shape as mShuSoliders. onUpdate recycles entries
	 * flagged isRemove and clears their cell.
	 */
	public ObstacleEntity[][]  mObstacleEntitys;
	/** 蜀国士兵数组 */
	public BaseShuSolider[][]  mShuSoliders;
	//将领格子移动
	public Sprite[][]	mGeneralsSprites;
	/** 游戏内存中的魏国士兵 */
	public HashMap<Integer,ArrayList<BaseWeiSolider>> hsWeiSoliders;

	/**
	 * Pools are keyed by the integer passed to registerThePool. initool registers the keys this
	 * class later obtains.
	 */
	public DrawablePool mPoolObstacle=new DrawablePool(new DrawableObstacleEntityPool(this,1));
	DrawablePool mPoolShu=new DrawablePool(new DrawableShuEntityPool(this,1));
	// 地面子弹
	public DrawablePool mPoolShuChild=new DrawablePool(new DrawableShuChildEntityPool(this,0));
	// Wei soldiers
	public DrawablePool mPoolWei=new DrawablePool(new DrawableWeiEntityPool(this,1));
	// 武将技能
	public DrawablePool mPoolGeneralsSkill=new DrawablePool(new DrawableGeneralsSkillEntityPool(this,1));
	// Soldier Skill
	public DrawablePool mPoolSoliderSkill=new DrawablePool(new DrawableSoliderSkillEntityPool(this,1));
	/**
	 * Skill table of the chosen hero from GeneralsSkill, or null without a hero. initGeneralsSkill
	 * sets it.
	 */
	public HashMap<Integer,float[]> mHSGeneralsSkills;
	public boolean isWeiWarrior;
	/**
	 * Limits the forced ZhuGeLiang strike in battle 7, checkpoint 4 to one run. onStart and
	 * initScene clear it.
	 */
	boolean isUsedHeroKill;
	public BaseWeiSolider mWeiWarriorBoss;
	// 叛将单独存放
	public ArrayList<BaseWeiSolider> lstTraitorSolider;
	/**
	 * Same value as the literal 1000 used for full fort health in initScene, useFuryEMP and the
	 * health bar scale.
	 */
	public static final  float LIVE_MAX=1000F;
	/**
	 * 怒气值
	 */
	public float mFury;
	
	// 无尽模式第几波
	public int mInfiniteWaveIndex;
	/**
	 * Fort health from 0 to 1000. The health bar's Y scale is mLive / 1000, so 250 shows a quarter
	 * bar.
	 */
	float mLive;
	/**
	 * 英雄技能
	 */
	public Button mSkillBtn1,mSkillBtn2;
	
	/**
	 * Flash sprite on layerlightflash. clearFuryEMP hides both the sprite and the layer while the
	 * sprite is visible.
	 */
	Sprite imgLightflash;//闪电
	/**
	 * Rune uses per type name, filled by removeRune and copied into the stage report.
	 */
	HashMap<String, Integer> hmapPurse;
	Image selectedImage;
	/**
	 * Cell that a level 1 soldier can merge into, set by foodTomoveShuSolider. It is null when
	 * that method found no such cell.
	 */
	public Point mMoveLvUpPoint;
	public BaseWeiSolider mResultWeiInfo;
	public ArrayList<Sprite> mRuneSprites;
	// 副本波数配置
	protected ArrayList<WeiWaveInfo> lstWaves;
	/**
	 * Set in onPackedTextureLoad. When true, the talk images are loaded and the talk scene opens
	 * once after the intro.
	 */
	boolean isShowHeroTalk;
	/**
	 * isOnUpdateRun gates all battle logic in onUpdate. When isFirstPlay is set, onUpdate clears
	 * isOnUpdateRun after the intro, and soliderAddNew sets it again when the first farmer is
	 * built in battle 1, checkpoint 1.
	 */
	boolean isDragBuff,isFirstPlay,isOnUpdateRun;
	/**
	 * Start second of the first wave. The progress bar moves only between this second and
	 * mRunMaxTimes seconds later.
	 */
	float mWaveDelayTimes;
	// 防守进度
	public float mNextWaveTimes;
	/**
	 * Infinite mode only: the wave's refresh interval divided by its number of wave entries, as
	 * set in initScene.
	 */
	private float mInfiniteRefreshInterval;
	// mCurrentWaveCount: 出现的敌军波数
	int mCurrentWaveCount,mSumWaveCount;
	ProductBody buyInfo;
	// 固守时间
	float mAdhereTime;
	// 选中释放的英雄技能
	public int mUseGeneralsSkillID;
	/**
	 * mSkill1Use:
	 * True while the first general skill is ready. Each skill event clears its flag before
	 * casting, and the cooldown started afterwards is passed the matching button and skill type.
	 * isRunGenerals:
	 * This stays true while a general's skill plays. Only mGeneralsKillSkillPlayEnd sets it back
	 * to false.
	 */
	public boolean mSkill1Use,mSkill2Use,isRunGenerals=false;
	/**
	 * Fury bar segments. mp1 to mp3 each show one whole fury point or its fraction, and mpMax
	 * shows at full fury. addGeneralAnger sets their widths.
	 */
	protected Image mp1,mp2,mp3,
				 mpMax;
	
	/**
	 * Prefix of paid skill-cast event names matched in onEvent. The rest of the name is
	 * cost_skillID_skillType.
	 */
	public static final String YuanBaoBuySkill="useHeroSkill_";
	/**
	 * Enemy soldier IDs whose textures are loaded and whose pools initool registers.
	 * onPackedTextureLoad builds this list.
	 */
	public ArrayList<Integer> mTexttureWeiIDs;
	
	/**
	 * Seconds since a fire started and since its last damage tick. fireFullScreen and
	 * fireFullScreenWin reset both.
	 */
	float runFireTimes,runLostBloodTimes;
	/**
	 * 统计结束用
	 */
	public float mRunSumTimes;
	/**
	 * Sum of getSumTimes over all waves. It sets the speed of the progress bar and the time bound
	 * for a star in getResultStar, while mRunSumTimes counts seconds since initScene.
	 */
	public int mRunMaxTimes;
	/**
	 * 关卡存档结果
	 */
	public int[] mSaveCheckPointResult;
	// 条件统计
	// mResultGoldCount: 获得金币数量
	// mUseYuanBaoCount: 使用元宝次数
	// mResultUseGeneralSkillCount: 使用武侯技能次数
	// mResultUseRuneCount: 使用符文数量
	int mResultGoldCount,mResultBuilderShuCount,mUseYuanBaoCount,mResultBuilderFarmerCount,
			mResultUseGeneralSkillCount,mResultDeadShuCount,mResultUseRuneCount;
	// mHeroMaxSkillCount: 武侯技能CD最高次数
	// mHeroMinSkillCount: 武侯技能CD最低次数
	int mHeroMaxSkillCount,mHeroMinSkillCount;
	// mKillBossCount: 杀死魏国大臣数量
	// mKillCount: 杀死魏国小兵数量
	int mKillBossCount,mKillCount;
	// cityName: 城池名称
	// mapName: 地图名称
	private String cityName,mapName;
	
	// 战役名称
	com.zenvetix.andengine.entity.Text txt_BattleTitle;
	// 战役时间
	com.zenvetix.andengine.entity.Text txt_BattleTime;
	/**
	 * 蜀国军队的数据
	 */
	public HashMap<Integer, ShuSoliderInfo> mLstShuInfo;
	// 子关卡中的嵌入逻辑
	public ArrayList<ISceneOnUpdate> lstISceneOnUpdate;
	//自动工人
	public ArrayList<Sprite> lstAutoFarmers;
	// txt_YuanBao: 元宝数据显示
	// txt_Food: 粮食数据显示
	private com.zenvetix.andengine.entity.Text txt_YuanBao,txt_Food;
	/**
	 * Prefix of free skill-cast event names. addGeneralsSkillSprite appends skillID_skillType, for
	 * example ClickGeneralsSkill_5_0.
	 */
	public static final String GENERALS_DOSKILL_CLICKNAME="ClickGeneralsSkill_";
	
	/**
	 * Food icon that pulses when a flying food sprite arrives.
	 */
	protected Image farmerIco;//农民
	//boss rune
	public ArrayList<Button> lstBossRuneBtns;
	
	//建议诸葛亮
	Button btnKongMing;
	// 孔明灯信息
	KongMingLightInfo mKongMingLightInfo;
	// 升级英雄数量
	int mLvUpSoliderCount;
	
	//张飞技能左边半边
	public AnimatedSprite mZhangFeiLeftRoar = null;
	//张飞技能右边半边
	public AnimatedSprite mZhangFeiRightRoar = null;
	/**
	 * Last step of a food pickup. It reads the amount back from the sprite's text child, credits
	 * it, hides the sprite, resets its scale and returns it to the Farmer pool.
	 */
	IEntityModifier.IEntityModifierListener mFarmerScaleEnd = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				//*****put farmer in pool********
				Text txt=(Text)pItem.getChild(0);
				// The amount travels in the label that addFood(float, float, int) sets. Stripping
				// "+" from "+15" leaves 15 for parseInt, so the label must hold that form by the
				// time the shrink ends.
				int addFoodValue=Integer.parseInt(txt.getText().toString().replace("+",""));
				addFood(addFoodValue);
				pItem.setVisible(false);
				pItem.setScale(1f);
				mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Farmer.getPoolType(), pItem);
				// Drops the recycled sprite, so lstAutoFarmers holds only sprites still in flight
				// for initScene to stop.
				lstAutoFarmers.remove(pItem);
				
				farmerIco.getEntity().registerEntityModifier(
						new SequenceEntityModifier(new ScaleModifier(0.2f, 1f, 1.2f),
								new ScaleModifier(0.2f, 1.2f, 1f)));
			}};
	/**
	 * When an AddFury sprite's modifier ends, the sprite is hidden, returned to the AddFury pool
	 * and grants 1.5 fury, half of the cap of 3.
	 */
	IEntityModifier.IEntityModifierListener mFuryUpEnd=new IEntityModifier.IEntityModifierListener() {
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			pItem.setVisible(false);
			mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.AddFury.getPoolType(), pItem);
			addGeneralAnger(1.5f);
		}
	};
	/**
	 * Weather lightning sprites in play from appearLight. mLightEnd drops one entry per finished
	 * animation, and initScene recycles whatever is left.
	 */
	ArrayList<AnimatedSprite> lstLight;
	/**
	 * Total damage of the hero's full-fury skill, set per hero case in initool.
	 * mGeneralsKillAvgHrut divides it among the live enemies.
	 */
	public static int Generals_Kill_Sum_Hurt=0;
	/**
	 * Weather lightning listener. At frame 6 it finds the grid cell under the strike point, deals
	 * 1000 damage to the live defender there, and deals 1000 to each enemy in that row whose left
	 * edge, right edge or centre lies inside that column.
	 */
	AnimatedSprite.IAnimationListener mLightEnd=new AnimatedSprite.IAnimationListener() {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) { }
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, int pInitialLoopCount) { }
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
			//frame 6: the strike hits the shu in the cell below and the weis in that row
			if(pNewFrameIndex==6){
				// x is getX() + 14 and y is getY() + 113. BattleField.getPosition is then asked
				// about the point 75 pixels further right and down.
				float x=pAnimatedSprite.getX()+51-37;
				float y=pAnimatedSprite.getY()+188-75;
				Point point= BattleField.getPosition(x+75, y+75);
				float mLeft;
				// When getPosition gives null, the strike hurts nothing.
				if(point!=null){
					if(mShuSoliders[point.x][point.y]!=null&&mShuSoliders[point.x][point.y].isLive()){
						mShuSoliders[point.x][point.y].underAttack(1000, null);
					}
					// getSortWeis returns only live enemies that can be hurt, and the continue
					// after a hit means each is hit at most once per strike.
					for(BaseWeiSolider mWeiSolider : getSortWeis(point.x)){
						// Tests the left edge first, then the right edge, then the centre. The
						// first point that lies between the column's begin X and end X counts as a
						// hit.
						mLeft=mWeiSolider.getX()+mWeiSolider.getActiveAnimatedSprite().getX();
						if(mLeft>=BattleField.getBeginXByColumnIndex(point.y)&&mLeft<=BattleField.getEndXByColumnIndex(point.y)){
							mWeiSolider.underAttack(1000f, null);
							continue;
						} 
						mLeft=mWeiSolider.getX()+mWeiSolider.getActiveAnimatedSprite().getX()+mWeiSolider.getActiveAnimatedSprite().getTextureRegion().getOrgWidth();
						if(mLeft>=BattleField.getBeginXByColumnIndex(point.y)&&mLeft<=BattleField.getEndXByColumnIndex(point.y)){
							mWeiSolider.underAttack(1000f, null);
							continue;
						}
						mLeft=mWeiSolider.getX()+mWeiSolider.getActiveAnimatedSprite().getX()+mWeiSolider.getActiveAnimatedSprite().getTextureRegion().getOrgWidth()/2;
						if(mLeft>=BattleField.getBeginXByColumnIndex(point.y)&&mLeft<=BattleField.getEndXByColumnIndex(point.y)){
							mWeiSolider.underAttack(1000f, null);
							continue;
						}
					}
				}		
			}
		}
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType(), pAnimatedSprite);
			pAnimatedSprite.setVisible(false);
			lstLight.remove(0);
		}
	};

	/**
	 * Second stage of the ZhangFei skill, started when the skull finishes growing and tilting. The
	 * skull swings between -15 and 15 degrees in a loop, calls mGeneralsKillAvgHrut at 0.8 s and
	 * again at 1.8 s, then fades to 0.3 alpha, while both roar halves play once and slide to x 0
	 * and 597. Example: 4000 total damage and 8 live enemies give 500 per call, 1000 each in all.
	 */
	IEntityModifier.IEntityModifierListener mZhangFeiScaleEnd = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			mZhangFeiRightRoar.setCurrentTileIndex(0);
			mZhangFeiLeftRoar.setCurrentTileIndex(0);
			mZhangFeiRightRoar.setVisible(true);
			mZhangFeiLeftRoar.setVisible(true);
			mZhangFeiSkull.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new RotationModifier(0.3f, -15.0f, 15.0f), new RotationModifier(0.3f, 15.0f, -15.0f) )));
			mZhangFeiSkull.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.8f, mGeneralsKillAvgHrut), new DelayModifier(1f, mGeneralsKillAvgHrut), new AlphaModifier(0.2F, 1.0F, 0.3F)));
			mZhangFeiLeftRoar.animate(100,false);
			// Only the right half carries a listener, so the next stage begins when the right roar
			// finishes.
			mZhangFeiRightRoar.animate(100,false,mZhangFeiKillSkillTwo);
			SoundManager.play("KillZF");
			MoveXModifier mMoveLeftModifier=new  MoveXModifier(1.0f, mZhangFeiLeftRoar.getX(), 0.0f);
			mZhangFeiLeftRoar.registerEntityModifier(mMoveLeftModifier);
			MoveXModifier mMoveRightModifier=new  MoveXModifier(1.0f, mZhangFeiRightRoar.getX(), 597.0f);
			mZhangFeiRightRoar.registerEntityModifier(mMoveRightModifier);
		}
	};
	
	/**
	 * Third stage: centres both roar halves again, replays them with sound and slides them apart
	 * again. mZhangFeiKillSkillEnd waits on the right half.
	 */
	AnimatedSprite.IAnimationListener mZhangFeiKillSkillTwo=new AnimatedSprite.IAnimationListener() {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, 	int pInitialLoopCount) {}
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,	int pOldFrameIndex, int pNewFrameIndex) {}
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			// Centring on the 800x480 screen: a sprite 200 wide lands at x (800 - 200) / 2 = 300.
			mZhangFeiLeftRoar.setPosition((800f-mZhangFeiLeftRoar.getWidth())/2, (480f-mZhangFeiLeftRoar.getHeight())/2);
			mZhangFeiRightRoar.setPosition((800f-mZhangFeiRightRoar.getWidth())/2, (480f-mZhangFeiRightRoar.getHeight())/2);
			mZhangFeiRightRoar.setCurrentTileIndex(0);
			mZhangFeiLeftRoar.setCurrentTileIndex(0);
			mZhangFeiLeftRoar.animate(100,false);
			mZhangFeiRightRoar.animate(100,false,mZhangFeiKillSkillEnd);
			SoundManager.play("KillZF");
			MoveXModifier mMoveLeftModifier=new  MoveXModifier(1.0f, mZhangFeiLeftRoar.getX(), 0.0f);
			mZhangFeiLeftRoar.registerEntityModifier(mMoveLeftModifier);
			MoveXModifier mMoveRightModifier=new  MoveXModifier(1.0f, mZhangFeiRightRoar.getX(), 597.0f);
			mZhangFeiRightRoar.registerEntityModifier(mMoveRightModifier);

		}
	};
	
	/**
	 * Final stage: hides the skull and both roars and clears their modifiers, which also stops the
	 * skull's endless swing loop.
	 */
	AnimatedSprite.IAnimationListener mZhangFeiKillSkillEnd=new AnimatedSprite.IAnimationListener() {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,int pRemainingLoopCount, 	int pInitialLoopCount) {}
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,	int pOldFrameIndex, int pNewFrameIndex) {}
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			mZhangFeiSkull.setVisible(false);
			mZhangFeiLeftRoar.setVisible(false);
			mZhangFeiRightRoar.setVisible(false);
			mZhangFeiSkull.clearEntityModifiers();
			mZhangFeiLeftRoar.clearEntityModifiers();
			mZhangFeiRightRoar.clearEntityModifiers();
		}
	};

    // 必杀技结束后，把总伤害平均分给所有存活的魏兵
    IEntityModifier.IEntityModifierListener mGeneralsKillAvgHrut = new IEntityModifier.IEntityModifierListener() {
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            // Works in two passes: it first counts live enemies in rows 0 to 4, then gives each an
            // equal share of Generals_Kill_Sum_Hurt by integer division. Example: 8000 over 3
            // enemies gives 2666 each, and the remainder of 2 is dropped. With no live enemy
            // nothing happens.
            int aliveCount = 0;

            // 魏兵按 0 到 4 的键分组
            for (int i = 0; i < 5; i++) {
                for (BaseWeiSolider wei : hsWeiSoliders.get(i)) {
                    if (wei.isLive()) {
                        aliveCount++;
                    }
                }
            }

            // 没有存活的魏兵时不分摊伤害
            if (aliveCount != 0) {
                int avgHurt = Generals_Kill_Sum_Hurt / aliveCount;
                // 扣除所有伤血
                for (int i = 0; i < 5; i++) {
                    for (int index = 0; index < hsWeiSoliders.get(i).size(); index++) {
                        BaseWeiSolider wei = hsWeiSoliders.get(i).get(index);
                        // Enemies flagged isWalkOut are counted in the divisor above but take no
                        // damage here.
                        if (wei.isLive() && !wei.isWalkOut) {
                            wei.underAttackByGenerals(avgHurt);
                        }
                    }
                }
            }
        }
    };

    // 关羽爆炸动画结束后回收
    AnimatedSprite.IAnimationListener mGuanYuKillSkillEnd = new AnimatedSprite.IAnimationListener() {
        @Override
        public void onAnimationStarted(AnimatedSprite animatedSprite, int pInitialLoopCount) {
        }

        @Override
        public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
        }

        @Override
        public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int pRemainingLoopCount,
                int pInitialLoopCount) {
        }

        @Override
        public void onAnimationFinished(AnimatedSprite animatedSprite) {

            // Hides the explosion when its animation ends and returns it to the GuanYuExplosion
            // pool for the next cast.
            animatedSprite.setVisible(false);
            // 回收对象池
            mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.GuanYuExplosion.getPoolType(),
                    animatedSprite);

        }
    };

    // 诸葛亮闪电动画结束后回收
    AnimatedSprite.IAnimationListener mZhuGeLiangKillSkillEnd = new AnimatedSprite.IAnimationListener() {
        @Override
        public void onAnimationStarted(AnimatedSprite animatedSprite, int pInitialLoopCount) {
        }

        @Override
        public void onAnimationFrameChanged(AnimatedSprite animatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
        }

        @Override
        public void onAnimationLoopFinished(AnimatedSprite animatedSprite, int pRemainingLoopCount,
                int pInitialLoopCount) {
        }

        @Override
        public void onAnimationFinished(AnimatedSprite animatedSprite) {

            // ZhuGeLiang bolts go back to the Lightning pool, the same pool the weather bolts in
            // appearLight use.
            animatedSprite.setVisible(false);
            // 回收对象池
            mPoolShuChild.recyclePoolItem(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType(),
                    animatedSprite);

        }
    };

    // 必杀技播放完毕的放行监听器
    IEntityModifier.IEntityModifierListener mGeneralsKillSkillPlayEnd = new IEntityModifier.IEntityModifierListener() {
        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
        }

        @Override
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            // 可以释放了
            isRunGenerals = false;
        }
    };

	/**
	 * Case tables for the switches over hero, help, defender and enemy types. Each is built on
	 * first use through switchTable.
	 */
	private static int[] mGeneralsTypeCases;
	private static int[] mHelpTypeCases;
	private static int[] mShuSoliderTypeCases;
	/** 魏国士兵类型到分支编号的映射表 */
	private static int[] mWeiSoliderTypeCases;

	/**
	 * Case numbers of the enum switches below: the constant with ordinal n is case n+1, so the
	 * cases follow the declaration order of the enum. Each table is built on first use.
	 */
	private static int[] switchTable(Enum<?>[] constants) {
		// Example: for constants A, B, C the table is {1, 2, 3}, so switching on
		// table[B.ordinal()] selects case 2.
		int[] table = new int[constants.length];
		for (Enum<?> constant : constants) {
			table[constant.ordinal()] = constant.ordinal() + 1;
		}
		return table;
	}

	private static int[] generalsTypeCases() {
		if (mGeneralsTypeCases == null) {
			mGeneralsTypeCases = switchTable(EnumCommon.EnumGeneralsType.values());
		}
		return mGeneralsTypeCases;
	}

	private static int[] helpTypeCases() {
		if (mHelpTypeCases == null) {
			mHelpTypeCases = switchTable(EnumCommon.EnumHelpType.values());
		}
		return mHelpTypeCases;
	}

	private static int[] shuSoliderTypeCases() {
		if (mShuSoliderTypeCases == null) {
			mShuSoliderTypeCases = switchTable(EnumShuSolider.EnumShuSoliderType.values());
		}
		return mShuSoliderTypeCases;
	}

	private static int[] weiSoliderTypeCases() {
		if (mWeiSoliderTypeCases == null) {
			mWeiSoliderTypeCases = switchTable(EnumWeiSolider.EnumWeiSoliderType.values());
		}
		return mWeiSoliderTypeCases;
	}

    // 返回波数
    public int getWaveIndex() {
        // In infinite mode this starts at 1 in initScene and goes up by one for each formation
        // autoPawnSoldier sends.
        return mInfiniteWaveIndex;
    }

    // 返回杀敌人数
    public int getKillCount() {
        return mKillCount;
    }

    // 返回死亡伙伴人数
    public int getDeadCount() {
        // Counts sold defenders as well, because soliderSale increments the same counter as
        // removeShuSolider.
        return mResultDeadShuCount;
    }

    // 返回使用兵符数量
    public int getUseEmpCount() {
        // Counts removeRune calls.
        return mResultUseRuneCount;
    }

    @Override
    protected void onLoad() {
        super.onLoad();


    }

	/**
	 * 收集战场需要的图片资源并加载
	 */
	@Override
	public void onBuildableTextureAtlasLoad() {
		// Queues the MoveSoliderShu help when battle 1, checkpoint 4 has never scored, so the help
		// loop below sees it when it picks images.
		if(mBattleIndex == 1 && mCheckpointIndex == 4)
		{
			if(ServerDataConfig.getBattleScore(1, 4) == 0)
			{
				GameConfig.mHelpIDs.add(EnumCommon.EnumHelpType.MoveSoliderShu.getID());
			}
		}
		ArrayList<String> keysPngs = new ArrayList<String>();
		// Normal battles use the battle's map and city images. Infinite mode uses map5 and a
		// random snowy city from WSWRandomUtil.getInteger(0, 2), and stores mapName and cityName
		// here because onStart fills them only for normal battles.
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
		
		// selectHero is looked up here, so initGeneralsSkill, initool and onStart, which read it,
		// depend on this method running first.
		selectHeroID = BattleConfig.getHeroID();
		if (selectHeroID > 0) {
			selectHero = BattleSceneRule.getGeneralsInfo(selectHeroID);
		}
		
		initGeneralsSkill();
		if (selectHeroID > 0 && selectHero != null) {
			String mGeneralsName = selectHero.getEnumGeneralsType().toString();
			keysPngs.add(mGeneralsName + "Head");
			keysPngs.add(mGeneralsName + "_Pic");
			keysPngs.add(mGeneralsName + "_Name");

			// Each skill adds an image key of hero name plus ID. IDs whose value mod 5 is 0 or 1
			// also add a Title key. Example: skill 6 gives 6 % 5 = 1, so the name6Title key is
			// added; skill 7 gives 2 and adds none.
			for (String skillID : selectHero.getSkillIndexs()) {
				keysPngs.add(mGeneralsName + skillID);
				if(Integer.parseInt(skillID) % 5 <= 1)
					keysPngs.add(mGeneralsName + skillID + "Title");
			}
			// 将领专属特效图片，按枚举声明顺序编号
			switch (generalsTypeCases()[selectHero.getEnumGeneralsType().ordinal()]) {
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
		// Only battle 1, checkpoint 1 loads the four spTxt images. Other checkpoints log that they
		// are skipped.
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
			// The talk picture list is comma separated. Only lists with more than one entry are
			// walked, and empty names or names already collected are not added again.
			String[] loadHeroPics = JPConfig.getHeroTalkPic(mBattleIndex, mCheckpointIndex).split(",");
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
			// Three level images for each defender type. shuSoliderTypeCases cases 7 and 8 also
			// load the Wizard and Catapult projectile sets.
			ShuSoliderInfo mShuInfo = mLstShuInfo.get(shuSoliderID);
			keysPngs.add(mShuInfo.mEnumShuSoliderType.toString() + "1");
			keysPngs.add(mShuInfo.mEnumShuSoliderType.toString() + "2");
			keysPngs.add(mShuInfo.mEnumShuSoliderType.toString() + "3");
			switch(shuSoliderTypeCases()[mShuInfo.mEnumShuSoliderType.ordinal()]){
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
		// Battles 1 to 3 load an unlock info card at some overall checkpoint numbers, computed as
		// (battle - 1) * 8 + checkpoint. Example: battle 2, checkpoint 2 gives 10, which loads the
		// SHUKnight card.
		if(mBattleIndex <= 3)
		{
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
		
		// help25 is loaded in every battle. The hand pointers are loaded only when at least one
		// help is queued.
		keysPngs.add("help25");
		if (GameConfig.mHelpIDs != null && GameConfig.mHelpIDs.size() > 0) {
			keysPngs.add("hand_for_help");
			keysPngs.add("hand_for_help2");
		}
		// Each queued help ID maps to its images through helpTypeCases, which numbers the
		// EnumHelpType constants from 1 in declaration order. Case numbers with no branch add
		// nothing.
		for (Integer helpID : GameConfig.mHelpIDs) {
			switch (helpTypeCases()[EnumCommon.EnumHelpType.getEnumHelpType(helpID).ordinal()]) {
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
		// The lantern image is needed only when the checkpoint has a KongMingLight config. onStart
		// and initScene make the same check before they touch the lantern.
		if(KongMingLightConfigs.getKongMingLightConfig(mBattleIndex, mCheckpointIndex) != null){
			keysPngs.add("KongMingLight");
		}
		//载入战场士兵的强化资源
		for(Integer shuSoliderID : mLstShuInfo.keySet()){
			// Second pass for upgrade effects: case 5 loads KnightAssault, and case 6 loads
			// squelch above level 1 and HeavyArmorMiss when the hero's type is ZhangFei.
			ShuSoliderInfo mShuInfo = mLstShuInfo.get(shuSoliderID);
			switch(shuSoliderTypeCases()[mShuInfo.mEnumShuSoliderType.ordinal()]){
				case 5:
					keysPngs.add("KnightAssault");
					break;
				case 6:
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
		// Checkpoints 1, 4 and 8 show a boss name. The boss chosen for each battle matches the one
		// onPackedTextureLoad adds to mTexttureWeiIDs.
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
		super.onBuildableTextureAtlasLoad(keysPngs);
	}

	@Override
	protected void onPackedTextureLoad(){
		//加载战役配置信息
		ArrayList<String> ids = new ArrayList<String>();
		// Battle and checkpoint are copied from GameConfig here, before any other loading step
		// reads them.
		this.mBattleIndex = GameConfig.mSelectBattleID;
		this.mCheckpointIndex = GameConfig.mSelectCheckPoint;
		isShowHeroTalk = JPConfig.isShowHeroTalk(mBattleIndex, mCheckpointIndex);
		new ArrayList<String>();
		

		// Defender info keyed by soldier ID. Its key set drives texture loading, pool
		// registration, per-frame updates and automatic placement.
		mLstShuInfo = ServerDataConfig.getShuSoldiers();
		String[] mTextureNames;
		ArrayList<String> lstLoadSoliderTextures = new ArrayList<String>();
		
		// Texture names are collected once each into ids, with lstLoadSoliderTextures serving as
		// the set of names already seen.
		for (int shuSoliderID : mLstShuInfo.keySet()){
			ShuSoliderInfo mShuInfo = mLstShuInfo.get(shuSoliderID);
			mTextureNames = ShuWaveConfigs.getShuTextureID(mShuInfo.mEnumShuSoliderType, mShuInfo.mLevel);
			if (mTextureNames != null){
				for(String tName : mTextureNames) {
					if (!lstLoadSoliderTextures.contains(tName)){
						lstLoadSoliderTextures.add(tName);
						ids.add(tName);
					}
				}
			}
		}
		// Normal battles take enemy IDs from the configured waves. Infinite mode uses a fixed ID
		// list.
		lstWaves = new ArrayList<WeiWaveInfo>();
		if (!GameConfig.isInfiniteWave) {
			lstWaves = WeiWaveConfigs.getSendWeis(mBattleIndex, mCheckpointIndex);
			mTexttureWeiIDs = new ArrayList<Integer>();
			
			for (WeiWaveInfo mWeiInfo : lstWaves){
				for(int weiSoliderID : mWeiInfo.getApearSoliderTypes()) {
					if (!this.mTexttureWeiIDs.contains(weiSoliderID)){
						mTexttureWeiIDs.add(weiSoliderID);	
					}
				}
			}
			// Adds the boss of checkpoints 1, 4 and 8 by its pool type even when no wave lists it,
			// so its textures and pool are ready.
			if (mCheckpointIndex == 1 || mCheckpointIndex == 4 || mCheckpointIndex == 8){
				switch (mBattleIndex) {
					case 1:
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.Wu_ShiA1.getPoolType())){
							mTexttureWeiIDs.add(EnumWeiSoliderType.Wu_ShiA1.getPoolType());
						}
						break;
					case 2:
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.WeiWarrior.getPoolType())){
							mTexttureWeiIDs.add(EnumWeiSoliderType.WeiWarrior.getPoolType());
						}
						break;
					case 3:
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.Wu_CaoRen3.getPoolType())){
							mTexttureWeiIDs.add(EnumWeiSoliderType.Wu_CaoRen3.getPoolType());
						}
						break;
					case 4:
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.Wu_CaoCun4.getPoolType())){
							mTexttureWeiIDs.add(EnumWeiSoliderType.Wu_CaoCun4.getPoolType());
						}
						break;
					case 5:
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.Wu_ZhouYu5.getPoolType())){
							mTexttureWeiIDs.add(EnumWeiSoliderType.Wu_ZhouYu5.getPoolType());
						}
						break;
					case 6:
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.WeiWenguan.getPoolType())){
							mTexttureWeiIDs.add(EnumWeiSoliderType.WeiWenguan.getPoolType());
						}
						break;
					case 7:
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.Wu_SiMaYi7.getPoolType())){
							mTexttureWeiIDs.add(EnumWeiSoliderType.Wu_SiMaYi7.getPoolType());
						}
					
						break;
					case 8: 
						if(!mTexttureWeiIDs.contains(EnumWeiSoliderType.Wu_DengAi8.getPoolType())){
							
							mTexttureWeiIDs.add(EnumWeiSoliderType.Wu_DengAi8.getPoolType());
						}
						break;
					default:
						break;
				}
			}
		}
		else
		{
			this.mTexttureWeiIDs = new ArrayList<Integer>();
			// Fixed enemy ID set for infinite mode. The loop below expands 2000 into the soldiers
			// it sends.
			Collections.addAll(mTexttureWeiIDs, new Integer[] {
					0, 1, 2, 3, 6, 10, 13, 14, 15, 16, 17, 20, 23, 26, 27, 28, 29, 30, 31, 32, 33, 36, 40,
					43, 46, 2000
						});
		}
		
		
		// Reused as the seen set for enemy texture names.
		lstLoadSoliderTextures.clear();//重用
		ArrayList<Integer> appandWeiIds = new ArrayList<Integer>();
		for (int weiSoliderID : mTexttureWeiIDs){
			mTextureNames = WeiWaveConfigs.getWeiTextureID(weiSoliderID);
			if (mTextureNames != null){
				for(String tName : mTextureNames) {
					if (!lstLoadSoliderTextures.contains(tName)){
						lstLoadSoliderTextures.add(tName);
						ids.add(tName);
					}
				}
			}
			// IDs 2000-2999 send other soldiers, whose textures are needed as well
			if(weiSoliderID/2000 == 1&& weiSoliderID<3000)
			{
				// Sent IDs missing from both lists go into appandWeiIds. Adding to mTexttureWeiIDs
				// inside its own for-each would throw ConcurrentModificationException.
				for(int mWeiSoliderID: WeiWenguan.getSendSoliderID(weiSoliderID))
				{
					if (!this.mTexttureWeiIDs.contains(mWeiSoliderID)&&!appandWeiIds.contains(mWeiSoliderID)){
						appandWeiIds.add(mWeiSoliderID);	
					}
					mTextureNames = WeiWaveConfigs.getWeiTextureID(mWeiSoliderID);
					if (mTextureNames != null){
						for(String tName : mTextureNames) {
							if (!lstLoadSoliderTextures.contains(tName)){
								lstLoadSoliderTextures.add(tName);
								ids.add(tName);
							}
						}
					}
					
				}
			}
			// these soldier types also need the textures of soldier 0
			if(weiSoliderID == 33||weiSoliderID == 43
					||weiSoliderID == 46)
			{
				if (!this.mTexttureWeiIDs.contains(0)&&!appandWeiIds.contains(0)){
					appandWeiIds.add(0);	
				}
				mTextureNames = WeiWaveConfigs.getWeiTextureID(0);
				if (mTextureNames != null){
					for(String tName : mTextureNames) {
						if (!lstLoadSoliderTextures.contains(tName)){
							lstLoadSoliderTextures.add(tName);
							ids.add(tName);
						}
					}
				}
			}
		}
		// Appended after the loop so that initool also registers pools for these IDs.
		if(appandWeiIds.size()>0)
			mTexttureWeiIDs.addAll(appandWeiIds);
	
		super.onPackedTextureLoad(ids);
	}

	@Override
	public void onStart() {
		// Builds the scene objects once. initScene, which resets each run, reads lstAutoFarmers,
		// mBossRuneEntity, lstLight, btnKongMing and the skill buttons created here, so this must
		// run before it.
		isUsedHeroKill = false;
		//初始化城池信息
		if(!GameConfig.isInfiniteWave){
			mapName = EnumCommon.EnumBattleType.getEnumBattleTypeType(mBattleIndex).mapName;
			cityName = EnumCommon.EnumBattleType.getEnumBattleTypeType(mBattleIndex).cityName;
		}		
		// The cloud starts off screen at x 800. onUpdate and moveOutCloud slide it between that
		// point and its initial x.
		cloudMaxSprite = EntityUtil.createSprite(this, 257, 0, "cloudMax");
		cloudMaxSprite.setPosition(800,cloudMaxSprite.getInitialY());
		getEntityManager().getEntity("layerCloud").getEntity().attachChild(cloudMaxSprite);	
		//诸葛亮风的动画
		windZGLAnimatedSprite = EntityUtil.createAnimatedSprite(this, 0, 200, "windZGL");
		windZGLAnimatedSprite.setVisible(false);
		getEntityManager().getEntity("layerCloud").getEntity().attachChild(windZGLAnimatedSprite);

		txt_BattleTitle = (com.zenvetix.andengine.entity.Text) getEntityManager()
				.getEntity("txt_BattleTitle");
		txt_BattleTime = (com.zenvetix.andengine.entity.Text) getEntityManager()
				.getEntity("txt_BattleTime");
		layerEMP = getEntityManager().getEntity("layerEMP").getEntity();
		layerEdit = getEntityManager().getEntity("layerEdit").getEntity();
		layerMove = getEntityManager().getEntity("layerMove").getEntity();
		layerRune = getEntityManager().getEntity("layerRune").getEntity();

		layerHPRune = getEntityManager().getEntity("layerHPRune").getEntity();
		layerGenerals = getEntityManager().getEntity("layerGenerals").getEntity();
		layerKillSkill = getEntityManager().getEntity("layerKillSkill").getEntity();
		
		enemybar_full = (Image) getEntityManager().getEntity("enemybar_full");

		imgHPbarFull = (Sprite) getEntityManager().getEntity("imgHPbarFull").getEntity();
		// Scale centre at the bottom edge, so lowering scale Y shrinks the bar toward its base.
		imgHPbarFull.setScaleCenterY(imgHPbarFull.getHeight());
		flag = (Image) getEntityManager().getEntity("flag");
		
		txt_Food = (com.zenvetix.andengine.entity.Text) getEntityManager().getEntity("txt_Food");
		txt_YuanBao = (com.zenvetix.andengine.entity.Text) getEntityManager().getEntity("txt_YuanBao");
		// The yuanbao label starts from the ServerDataConfig balance, and changeYuanBao refreshes
		// it after each purchase or gain.
		txt_YuanBao.setText(Integer.toString(ServerDataConfig.getYuanBao()));

		btnDown = (Button) getEntityManager().getEntity("btnDown");
		btnUp = (Button) getEntityManager().getEntity("btnUp");
		((Sprite)btnUp.getEntity()).setFlippedVertical(true);
		
		mp1 = (Image) getEntityManager().getEntity("mp1");
		mp2 = (Image) getEntityManager().getEntity("mp2");
		mp3 = (Image) getEntityManager().getEntity("mp3");
		mpMax = (Image) getEntityManager().getEntity("mpMax");
		farmerIco = (Image) getEntityManager().getEntity("farmerIco");
		
		btnKongMing = (Button) getEntityManager().getEntity("btnKongMing");
		
		//设置诸葛亮闪电
		if(KongMingLightConfigs.getKongMingLightConfig(mBattleIndex, mCheckpointIndex)!=null){
			// The lantern animation must be child 0 of btnKongMing, because initScene and
			// appertKongMingLight cast getChild(0) to AnimatedSprite.
			AnimatedSprite mKongMing = WSWEntity.createAnimatedSprite(this, -12, -28, "KongMingLight");
			btnKongMing.getEntity().attachChild(mKongMing);
		}

		lstLight = new ArrayList<AnimatedSprite>();
		lstBossRuneBtns = new ArrayList<Button>();
		lstAutoFarmers = new ArrayList<Sprite>();
		
		// Children are used by index: 0 is the flash and 1 the shadow, and initScene clears the
		// modifiers of both.
		mBossRuneEntity = new Entity();
		mBossRuneEntity.attachChild(WSWEntity.createSprite(this, 0, 0, "empflashsmall"));
		mBossRuneEntity.attachChild(WSWEntity.createSprite(this, 24, 116, "empShadow"));
		mBossRuneEntity.setVisible(false);
		getScene().attachChild(mBossRuneEntity);
		//设置战役背景跟城池
		Entity layerBg = getEntityManager().getEntity("layerBg").getEntity();
		layerBg.attachChild(WSWEntity.createSprite(this, 0, 0, mapName));			
		//背景城池修改
		Entity layerCity = getEntityManager().getEntity("layerCity").getEntity();
		//根据城池名称修改位置
		if(cityName.contains("city0")){
			layerCity.attachChild(WSWEntity.createSprite(this, -50, 57, cityName));			
		}else if(cityName.contains("city1")){
			layerCity.attachChild(WSWEntity.createSprite(this, -85, 32, cityName));			
		}else if(cityName.contains("city2")){
			layerCity.attachChild(WSWEntity.createSprite(this, -66, 47, cityName));			
		}
		//添加关卡标题
		if(!GameConfig.isInfiniteWave){
			imgBattle = WSWEntity.createSprite(this, 175, 157, "Rtitle"+GameConfig.mSelectBattleID);//战役名称
		}else{
			imgBattle = WSWEntity.createSprite(this, 175, 157, "RtitleInfinite");//战役名称
		}
		imgBattle.setVisible(false);
		// Centres the title and checkpoint images on an 800-wide screen. Example: a title 300 wide
		// gives titleMoveX = (800 - 403) / 2 - 175 = 23.5. Being under 343 wide, it first moves to
		// 175 + 43 = 218, then to 218 - 23.5 + 50 = 244.5.
		float titleMoveX = (800-(103+imgBattle.getWidth()))/2-175;
		//适配行宽度
		if(imgBattle.getWidth()<343){
			imgBattle.setPosition(175+(343-imgBattle.getWidth()), 157);
		}
		getEntityManager().getEntity("layerStart").getEntity().attachChild(imgBattle);
		imgBattle.setPosition(imgBattle.getX()-titleMoveX+50, imgBattle.getY());
		if(!GameConfig.isInfiniteWave){
			imgCheckPoint = WSWEntity.createSprite(this, 590, 168, "c"+GameConfig.mSelectCheckPoint);//关卡名
			imgCheckPoint.setVisible(false);				
			getEntityManager().getEntity("layerStart").getEntity().attachChild(imgCheckPoint);
			imgCheckPoint.setPosition(imgCheckPoint.getX()-titleMoveX, imgCheckPoint.getY());
		}
		imgReady = WSWEntity.createSprite(this, 281, 256, "Ready");
		imgReady.setVisible(false);
		getEntityManager().getEntity("layerStart").getEntity().attachChild(imgReady);
		
		imgStart = WSWEntity.createSprite(this, 306, 259, "Start");
		imgStart.setVisible(false);
		getEntityManager().getEntity("layerStart").getEntity().attachChild(imgStart);
		
		//设置闪光
		imgLightflash = WSWEntity.createSprite(this, 172, 0, "lightflash");
		imgLightflash.setVisible(false);
		getEntityManager().getEntity("layerlightflash").getEntity().setVisible(false);
		getEntityManager().getEntity("layerlightflash").getEntity().attachChild(imgLightflash);


		selectedImage = (Image) getEntityManager().getEntity("selectedImage");
		selectedImage.hide();
		//设置基地被打的火符,
		lstFires = new ArrayList<AnimatedSprite>();
		// One fire sprite at (195, 135), scaled 4.5, serves as the whole fire effect.
		float x = 195;
		float y = 135;
		AnimatedSprite mAnimatedSprite = WSWEntity.createAnimatedSprite(this, x, y, "effectFire");
			mAnimatedSprite.setScale(4.5f);
			mAnimatedSprite.setVisible(false);
			getEntityManager().getEntity("layerFire").getEntity().attachChild(mAnimatedSprite);
			lstFires.add(mAnimatedSprite);
		getScene().setTouchAreaBindingOnActionDownEnabled(true);
		
		//创建魔法第一层次
		mRuneSprites = new ArrayList<Sprite>();
		// 3x3 highlight around a centre tile, at offsets -75, 0 and 75, stored row by row in
		// mRuneSprites.
		for(int i=-1;i<=1;i++){
			for(int j=-1;j<=1;j++){
				Sprite mSprite = WSWEntity.createSprite(this, j*75, i*75, "movechecker_on");
				mSprite.setVisible(false);
				mRuneSprites.add(mSprite);
				layerRune.attachChild(mSprite);
			}
		}
		//初始化血线阵
		for(int i=0;i<10;i++){
			for(int j=0;j<5;j++){
				Sprite mSprite = WSWEntity.createSprite(this, i*75, j*75, "movechecker_on");
				layerHPRune.attachChild(mSprite);
			}
		}
		layerHPRune.setVisible(false);

		// One hidden highlight for each [row][column] cell, placed where
		// BattleField.TilePositionToScreen says.
		mGeneralsSprites = new Sprite[5][10];
		for (int i = 0; i < mGeneralsSprites.length; i++) {
			for (int j = 0; j < mGeneralsSprites[i].length; j++) {
				Point mPos = BattleField.TilePositionToScreen(i,j);
				mGeneralsSprites[i][j] = WSWEntity.createSprite(this, mPos.x, mPos.y, "movechecker_on");
				mGeneralsSprites[i][j].setVisible(false);
				layerGenerals.attachChild(mGeneralsSprites[i][j]);
			}
		}
		// Registers the pools here, before any obtainPoolItem call. It needs mTexttureWeiIDs and
		// selectHero from the load steps.
		initool();
		// The player's runes, which initRune places on the bar.
		mSelectEMP = ServerDataConfig.getPurseList();
		initRune();//符文初始化
		// Hero UI: ability bar, head portrait and up to two skill buttons. Without a hero the fury
		// layer layerMP is hidden.
		if(selectHeroID>0){
			Sprite bgGeneralSprite = WSWEntity.createSprite(this, 15, 0, "generalAbilityBar");
			getScene().attachChild(bgGeneralSprite);
			
			Point headPoint = selectHero.getEnumGeneralsType().headPoint;
			Sprite mGeneralsHead = WSWEntity.createSprite(this, headPoint.x, headPoint.y, selectHero.getEnumGeneralsType().toString()+"Head");
			getScene().attachChild(mGeneralsHead);
			//初始化将领技能
			int index = 0;//索引全局共用
			EnumCommon.EnumGeneralsType mSelectEnumGeneralsType = selectHero.getEnumGeneralsType();
			int skillID = 0;//技能索引
			
			// Case k owns skill IDs 5 * (k - 1) and that ID plus one. Example: case 3 checks
			// skills 10 and 11, and only the skills the hero has become buttons.
			switch (generalsTypeCases()[mSelectEnumGeneralsType.ordinal()]) {
			case 1:
				skillID = 0;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
					index++;
				}
				skillID = 1;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
				}
				break;
			case 2:
				skillID = 5;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
					index++;
				}
				skillID = 6;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
				}
				//初始化张飞战吼
				mZhangFeiLeftRoar = WSWEntity.createAnimatedSprite(this, 0, 0, "ZhangFei_Roar");
				mZhangFeiLeftRoar.setPosition((800-mZhangFeiLeftRoar.getWidth())/2, (480-mZhangFeiLeftRoar.getHeight())/2);
				mZhangFeiLeftRoar.setScale(2.0f);
				mZhangFeiLeftRoar.setFlippedHorizontal(true);
				mZhangFeiLeftRoar.setVisible(false);
				layerKillSkill.attachChild(mZhangFeiLeftRoar);
				mZhangFeiRightRoar = WSWEntity.createAnimatedSprite(this, 0, 0, "ZhangFei_Roar");
				mZhangFeiRightRoar.setPosition((800-mZhangFeiRightRoar.getWidth())/2, (480-mZhangFeiRightRoar.getHeight())/2);
				mZhangFeiRightRoar.setScale(2.0f);
				mZhangFeiRightRoar.setVisible(false);
				layerKillSkill.attachChild(mZhangFeiRightRoar);
				//张飞技能骷髅
				mZhangFeiSkull = WSWEntity.createSprite(this, 0, 0, "ZhangFei_Skull");
				mZhangFeiSkull.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);//按透明度混合
				mZhangFeiSkull.setPosition((800-mZhangFeiSkull.getWidth())/2, (480-mZhangFeiSkull.getHeight())/2);
				mZhangFeiSkull.setScale(1.2f);
				mZhangFeiSkull.setVisible(false);
				layerKillSkill.attachChild(mZhangFeiSkull);
				break;
			case 3:
				skillID = 10;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
					index++;
				}
				skillID = 11;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
				}
				break;
			case 4:
				skillID = 15;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
					index++;
				}
				skillID = 16;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
				}
				break;
			case 5:
				skillID = 20;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
					index++;
				}
				skillID = 21;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
				}
				break;
			case 6:
				skillID = 25;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
					index++;
				}
				skillID = 26;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
				}

				break;
			case 7:
				skillID = 30;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 0, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
					index++;
				}
				skillID = 31;
				if(selectHero.getSkillIDs().contains(Integer.toString(skillID))){
					addGeneralsSkillSprite(skillID, 1, mSelectEnumGeneralsType.toString()+skillID, GENERALS_POINTS[index]);
				}
				break;

			default:
				break;
			}
		}else{
			getEntityManager().getEntity("layerMP").getEntity().setVisible(false);
		}
	}

	// 初始化按钮
	 void addGeneralsSkillSprite(int mGeneralsSkillID, int skillType,
			String textureName, Point mPoint) {
		// Button children are used by index: 0 is the cooldown sprite and 1 the yuanbao buy
		// button, which initScene toggles. Type 0 costs 2 yuanbao and type 1 costs 5, matching
		// SkillYuanBao1 and SkillYuanBao2.
		if (skillType == 0) {
			mSkillBtn1 = WSWEntity.createButton(this, mPoint.x, mPoint.y,
					textureName, "ClickGeneralsSkill_" + mGeneralsSkillID + "_"
							+ skillType);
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
	 * Sets mHSGeneralsSkills to the chosen hero's table, or to null when no hero is chosen.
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
		// Resets the battle for a new run. It first returns pooled enemies, defenders, obstacles,
		// lightning and food sprites left from the last run, then restores buttons, counters and
		// health, and finally reloads waves, weather, food and new empty grids. The recycling must
		// come before hsWeiSoliders, mShuSoliders and mObstacleEntitys are replaced below, or the
		// old objects stay attached and out of their pools.
		AutosPawnSoldier.initWeiSoldiers();
		if (hmapPurse == null) {
			hmapPurse = new HashMap<String, Integer>();
		} else {
			hmapPurse.clear();
		}
		// Null on the first run. Removing at i and then stepping i back keeps the index on the
		// next soldier.
		if (hsWeiSoliders != null) {
			for (Integer mRow : hsWeiSoliders.keySet()) {
				ArrayList<BaseWeiSolider> lstShus = hsWeiSoliders.get(mRow);
				if (lstShus != null && lstShus.size() > 0) {
					for (int i = 0; i < lstShus.size(); i++) {
						BaseWeiSolider info = lstShus.get(i);
						info.clearBuffEntity();
						info.detachSelf();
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
						// Clears the cell by the soldier's own row and column fields, which match
						// the loop position while they track its cell.
						this.mShuSoliders[shuInfo.rowIndex][shuInfo.columnIndex] = null;
					}
				}
			}
		}
		if (this.mObstacleEntitys != null) {
			for (ObstacleEntity[] obstacleInfos : this.mObstacleEntitys) {
				for (int j = 0; j < obstacleInfos.length; j++) {
					ObstacleEntity info = obstacleInfos[j];
					if (info != null) {
						info.remove();
						mPoolObstacle.recyclePoolItem(info.mEnumObstacleType
								.getPoolType(), info);
						obstacleInfos[j] = null;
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

		// Detaches everything left in the row layers. j is stepped back after each pass, so child
		// 0 is detached again and again until the layer is empty.
		for (int i = 0; i < 5; i++) {
			Entity mLayerRow = getEntityManager().getEntity(
					"layerRow" + i).getEntity();
			if (mLayerRow != null && mLayerRow.getChildCount() > 0) {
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

		mBossRuneEntity.getChild(0).clearEntityModifiers();
		mBossRuneEntity.getChild(1).clearEntityModifiers();

		// Same index pattern: i stays at 0, recycling and dropping the head until lstLight is
		// empty.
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

		if (KongMingLightConfigs.getKongMingLightConfig(mBattleIndex,
				mCheckpointIndex) != null) {
			((AnimatedSprite) btnKongMing.getEntity().getChild(0))
					.stopAnimation();
		}

		// Skill buttons start disabled with the cooldown hidden and the buy button shown.
		// changGeneralsSkillState then updates them for fury 0.
		isRunGenerals = false;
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
		// Placeholder result until win or volidateSuccess stores what saveCheckPointScore returns.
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
		// Clock and wave counters restart, mLive returns to the full 1000 and the health bar to
		// full scale.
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
		// Weather restarts from its config. mRaining exists here because initool created it under
		// the same weather condition.
		WeatherInfo mWeatherInfo = WeatherConfigs.getWeatherConfig(
				mBattleIndex, mCheckpointIndex);
		if (mWeatherInfo != null) {
			mRaining.stopRain();
			mRaining.init(mWeatherInfo);
		}

		mKongMingLightInfo = KongMingLightConfigs.getKongMingLightConfig(
				mBattleIndex, mCheckpointIndex);
		// New updater list. The updaters of the last run were destroyed above.
		lstISceneOnUpdate = new ArrayList<ISceneOnUpdate>();
		for (Integer soliderID : mLstShuInfo.keySet()) {
			mLstShuInfo.get(soliderID).init();
		}
		// Normal mode takes its waves and an optional hold time from the config. Infinite mode
		// starts at wave 1 and spreads the wave's refresh interval over its entries.
		if (GameConfig.isInfiniteWave == false) {
			// 波数配置
			lstWaves = WeiWaveConfigs.getSendWeis(mBattleIndex, mCheckpointIndex);
			// 固守时间
			if (BattleConfig.getAdhereTime() > 0) {
				mAdhereTime = BattleConfig.getAdhereTime();
				txt_BattleTime.setText((int) mAdhereTime + "");
			}
		}else {
			mInfiniteWaveIndex = 1 ;
			lstWaves = InfiniteWaveConfig.getWaveCongifs(mInfiniteWaveIndex);
			// Example: an interval of 20 gives 20 * 10 * 0.1 = 20 seconds, and with 4 entries
			// mInfiniteRefreshInterval is 5.
			float mRefreshTimes = InfiniteWaveConfig.getRefreshInterval(mInfiniteWaveIndex) * 10 * 0.1f;
			mInfiniteRefreshInterval = mRefreshTimes / lstWaves.size();
			com.zenvetix.andengine.util.WSWLog.i("Wave："+mInfiniteWaveIndex + " 波数出现间隔："+mInfiniteRefreshInterval);
			txt_BattleTitle.setText(mInfiniteWaveIndex + "");
		}

		// The first wave starts at its mWaveBeginSecond, or after 10 seconds when there are no
		// waves. The progress bar waits the same time.
		if (lstWaves != null && lstWaves.size() > 0) {
			mNextWaveTimes = lstWaves.get(0).mWaveBeginSecond;
		} else {
			mNextWaveTimes = 10;
		}
		mWaveDelayTimes = mNextWaveTimes;

		// Totals over all waves: entries to send and total seconds. The seconds drive the progress
		// bar and the star rules.
		for (WeiWaveInfo info : lstWaves) {
			mSumWaveCount += info.getRefreshNumber();
			mRunMaxTimes += info.getSumTimes();
		}
		// Rows 0 to 4 each get an empty list, so row lookups in that range find a list.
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

		if (useEMPTypes == null || useEMPTypes.size() == 0) {
			hideRunBar();
		}

		// Food restarts at 0 and goes through addFood, which also refreshes the label: the
		// configured amount, plus 50 when mSelectDifficulty is 1.
		GameConfig.mFoodCount = 0;
		addFood(BattleConfig.getFood(mBattleIndex, mCheckpointIndex));
		if (GameConfig.mSelectDifficulty == 1) {
			addFood(50);
		}
		// Both grids are 5 rows by 10 columns, indexed [row][column].
		this.mShuSoliders = new BaseShuSolider[5][10];
		this.mObstacleEntitys = new ObstacleEntity[5][10];

		flag.hide();
		Sprite mFlag = flag.getEntity();
		mFlag.setPosition(mFlag.getInitialX(), mFlag.getInitialY());
		Sprite mEnemybar_full = enemybar_full.getEntity();
		// Restores the enemy bar to its full 240 width, for both the sprite and its texture
		// region.
		mEnemybar_full.setWidth(240);
		mEnemybar_full.getTextureRegion().setTextureWidth(240);

	}

	// 打开道具栏
	public void openEMP() {
		// Opens the rune bar at its initial position, the same as the btnUp event.
		btnUp.hide();
		btnDown.show();
		layerEMP.setVisible(true);
		layerEMP.setPosition(layerEMP.getInitialX(), layerEMP.getInitialY());
	}

	// 隐藏道具栏
	public void hideRunBar() {
		// Hides the rune bar without moving it, unlike the btnDown event, which also moves it to y
		// 2000.
		layerEMP.setVisible(false);
		btnDown.hide();
		btnUp.show();
	}

	// 初始化道具
	private void initRune() {
		// Builds a drop sprite and a label for each owned rune, up to EMP_SELECT_X.length of them,
		// at y 430 and the x of its place in the order.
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

				// With none left, the yuanbao price shows and the count text is blanked. Otherwise
				// the count shows and the price is hidden.
				if (mEMPinfo.getNumber() <= 0) {
					yuanBaoRunSprite.setVisible(true);
					mCountTxt.setText("");
				} else {
					yuanBaoRunSprite.setVisible(false);
				}
				info.init(this, mEMPinfo, mCountTxt, yuanBaoRunSprite,
						yuanbaoCount);
				hsAllEMPs.put(userEnumEMPType, new Sprite[] { info, topSprite });
			}
		}
	}

	/**
	 * Registers the pools that the battle obtains from: defender types, rocks, hero skills,
	 * soldier skills, projectiles, weather, enemies, hero effects and smoke.
	 */
	private void initool() {
		// 防守兵
		for (int soliderID : mLstShuInfo.keySet()) {
			mPoolShu.registerThePool(mLstShuInfo.get(soliderID).mEnumShuSoliderType
					.getPoolType(), 5, 5, 50);
		}
		// Obstacles
		mPoolObstacle.registerThePool(
				EnumObstacleType.Rock.getPoolType(), 1, 5, 100);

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
				// Soldier skill keys are the defender's pool type times 100 plus a variant number.
				// The Drummer variants 1, 2 and 3 match the aura pictures that soliderAddNew adds.
				// Example: a pool type of 3 would give keys 301, 302 and 303.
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
				// Wizard ice and poison pools exist only when the Wizard is above level 1.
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
		// Weather pools and the Raining object are created only for checkpoints with a weather
		// config, and this is where mRaining is assigned.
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

		// mInitWeiLst holds pool types already registered, because several IDs can map to one
		// type. IDs with no enum type are skipped.
		ArrayList<Integer> mInitWeiLst = new ArrayList<Integer>();
		for (int weiID : mTexttureWeiIDs) {
			EnumWeiSoliderType mEnumWeiSoliderType = WeiWaveConfigs
					.getEnumWeiSoliderTypeByID(weiID);
			if (mEnumWeiSoliderType == null) {
				continue;
			}
			if (mInitWeiLst.contains(mEnumWeiSoliderType.getPoolType())) {
				continue;
			}

			// Pool types below 1000 are regular enemies. Types of 1000 and above are bosses with a
			// smaller pool, and Wu_SiMaYi7 also gets a SiMaYiFire pool. removeWeiSolider uses the
			// same 1000 rule to count bosses.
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

			// Sets the full-fury skill's total damage for the hero's case and registers that
			// hero's effect pool: 8000 for cases 5, 6 and 7, and 4000 for cases 2, 3 and 4.
			switch (generalsTypeCases()[selectHero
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

	/**
	 * Shows the lantern and moves it across the screen over mDelayTime seconds. getInteger(1, 2)
	 * picks the path: case 1 falls from y -150 to 500 at a random x, case 2 crosses from x -100 to
	 * 820 at y 380. Tapping it raises the btnKongMing event.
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

		switch (mBtnRnd) {
		case 1:// top to bottom
			x = WSWRandomUtil.getInteger(400, 700);
			y = -150;
			xEnd = x;
			yEnd = 500;
			break;
		case 2:// left to right
			x = -100;
			y = 380;
			xEnd = 820;
			yEnd = y;
			break;
		default:
			break;
		}

		MoveModifier mModifier = new MoveModifier(
				mKongMingLightInfo.mDelayTime, x, xEnd, y, yEnd);
		btnKongMing.getEntity().registerEntityModifier(mModifier);
	}

    /**
     * Infinite-mode wave: moves the next send time on by the formation's delay, then places each
     * "row:column:id" entry with its row shifted by one random offset. Example: "2:1:13" with
     * offset 1 sends soldier 13 to row 3 in column 1.
     */
    private void autoPawnSoldier() {
        int nextRowMax = AutosPawnSoldier.getNextWaveRowMax();
        float nextDelaySecond = AutosPawnSoldier.getNextWaveDelaySecond();
        mNextWaveTimes += nextDelaySecond;
        String[] weiSoldiers = AutosPawnSoldier.getFormationConfigs();
        if (weiSoldiers != null) {
            // When getFormationConfigs gives null, mNextWaveTimes has already advanced, so the
            // next try waits the full delay.
            int beginRowIndex = (WSWRandomUtil.getInteger(0, 5 - nextRowMax));

            mCurrentWaveCount++;
            mInfiniteWaveIndex++;
            txt_BattleTitle.setText("" + mInfiniteWaveIndex);
            for (String s : weiSoldiers) {
                // 格式: 行:列:士兵ID
                String[] paths = s.split(":");
                addWeiSolider(Integer.parseInt(paths[0]) + beginRowIndex,
                        Integer.parseInt(paths[2]), Integer.parseInt(paths[1]));

            }
        }
    }

    /**
     * Sends a batch from the head wave. mNextWaveTimes advances by its refresh interval, its
     * per-type counts expand into a list of IDs, and each ID is placed in a row drawn from
     * ROW_SELECT.
     */
    private void soliderSendNextWei() {

        if (GameConfig.isInfiniteWave) {
            // 无限模式下自动生成士兵
            autoPawnSoldier();
        } else {
            if (lstWaves.size() > 0) {
                mNextWaveTimes += lstWaves.get(0).getRefreshInterval();
                mCurrentWaveCount++;
                HashMap<Integer, Integer> hsSendWeis = lstWaves.get(0).getSendWeis();
                ArrayList<Integer> lstAllTypes = new ArrayList<Integer>();
                for (int key : hsSendWeis.keySet()) {
                    // Each type key is repeated by its count. Example: {10: 2, 13: 1} gives 10,
                    // 10, 13, in the map's iteration order.
                    for (int i = 0; i < hsSendWeis.get(key); i++) {
                        lstAllTypes.add(key);
                    }
                }
                ArrayList<Integer> lstRowSelect = new ArrayList<Integer>();
                // Up to five soldiers take rows from ROW_SELECT without repeats, all in column 0.
                // In the first easy checkpoint a lone soldier goes to the row from getInteger(1,
                // 2).
                if (lstAllTypes.size() <= 5) {

                    Collections.addAll(lstRowSelect, BaseBattle.ROW_SELECT);
                    for (int i = 0; i < lstAllTypes.size(); i++) {
                        int mRandomValue = WSWRandomUtil.getInteger(0,
                                lstRowSelect.size() - 1);
                        int rowIndex = lstRowSelect.get(mRandomValue);
                        if (GameConfig.mSelectDifficulty == 0
                                && GameConfig.mSelectBattleID == 1
                                && GameConfig.mSelectCheckPoint == 1
                                && lstAllTypes.size() == 1) {
                            // 首关限定为单人的位置
                            rowIndex = WSWRandomUtil.getInteger(1, 2);
                        }
                        lstRowSelect.remove(mRandomValue);
                        addWeiSolider(rowIndex, lstAllTypes.get(i), 0);
                    }
                } else {
                    // For more than five, IDs are sorted and rows are drawn without repeats. When
                    // every row has been used the rows refill and the column goes up by one, which
                    // addWeiSolider turns into a 37.5-pixel shift. Example: with five rows, 12
                    // soldiers fill columns 0 (five), 1 (five) and 2 (two).
                    Collections.sort(lstAllTypes);
                    int mColIndex = 0;
                    Collections.addAll(lstRowSelect, BaseBattle.ROW_SELECT);
                    for (int i = 0; i < lstAllTypes.size(); i++) {
                        int mRandomValue = WSWRandomUtil.getInteger(0,
                                lstRowSelect.size() - 1);
                        int rowIndex = lstRowSelect.get(mRandomValue);
                        lstRowSelect.remove(mRandomValue);
                        addWeiSolider(rowIndex, lstAllTypes.get(i), mColIndex);
                        if (lstRowSelect.size() == 0) {
                            Collections.addAll(lstRowSelect,
                                    BaseBattle.ROW_SELECT);
                            mColIndex++;
                        }
                    }
                }
            }

            // The head wave is dropped once isEnd reports true. An empty list then lets onUpdate
            // check for victory.
            if (lstWaves != null && lstWaves.size() != 0) {
                if (lstWaves.get(0).isEnd()) {

                    lstWaves.remove(0);
                }
            }
        }
    }

    /**
     * Moves the bar and the flag left by 24 / mRunMaxTimes * 10 pixels per second, 240 pixels over
     * the whole wave time. Example: mRunMaxTimes 120 gives 2 pixels per second, so the bar empties
     * in 120 seconds.
     */
    private void changProcessPic(float secondsElapsed) {

        float secondWidth = 24f / mRunMaxTimes * 10 * secondsElapsed;
        Sprite mSprite = enemybar_full.getEntity();

        mSprite.setWidth(mSprite.getWidth() - secondWidth);
        flag.getEntity().setPosition(flag.getEntity().getX() - secondWidth, flag.getEntity().getY());
    }

    @Override
    public void onUpdate(float secondsElapsed) {
        // Each frame it routes help state to a child scene first. Then, while isOnUpdateRun is
        // set, it advances the clock, fury, hold countdown, weather, lantern, intro, fires,
        // progress bar, defenders, obstacles, defender info, wave sending, enemies, traitors,
        // extra updaters and infinite-mode food, in that order.
        super.onUpdate(secondsElapsed);

        // No help, or a ShuHurt or SoliderLV help, keeps play in this scene; those two also open
        // the edit scene on the helped soldier's cell. Any other help opens HelpScene.
        if (GameConfig.mSelectHelpType == null
                || GameConfig.mSelectHelpType == EnumCommon.EnumHelpType.ShuHurt
                || GameConfig.mSelectHelpType == EnumCommon.EnumHelpType.SoliderLV) {

            if (GameConfig.mSelectHelpType == EnumCommon.EnumHelpType.ShuHurt
                    || GameConfig.mSelectHelpType == EnumCommon.EnumHelpType.SoliderLV) {
                setCurrentLattice(GameConfig.mHelpShuSolider.rowIndex,
                        GameConfig.mHelpShuSolider.columnIndex);
                showChildScene("BattleEditDefenderScene", false);
            }
        } else {
            showChildScene("HelpScene");
        }

        if (isOnUpdateRun) {
            mRunSumTimes += secondsElapsed;
            // After the two-second intro, fury grows by 0.025 per second, 40 seconds per point and
            // 120 to the cap of 3, and the hold countdown runs.
            if (mRunSumTimes - 2 > 0) {
                addGeneralAnger(0.025f * secondsElapsed);
                // 设置守卫时间
                mAdhereTime -= secondsElapsed;
                // The frame that drops the hold time below 1 sets it to 0. Then it either burns
                // the field for a win, or plays the ZhuGeLiang strike once in battle 7, checkpoint
                // 4 with 5 more seconds, or calls win() and retries a second later while a skill
                // plays. A value already at or below 0 goes further negative and takes neither
                // branch.
                if (mAdhereTime >= 1) {
                    txt_BattleTime.setText((int) mAdhereTime + "");
                } else if (mAdhereTime > 0) {
                    mAdhereTime = 0;
                    txt_BattleTime.setText("");

                    if (BattleConfig.playFire()) {
                        fireFullScreenWin();
                    } else if (!isUsedHeroKill && GameConfig.mSelectBattleID == 7 && GameConfig.mSelectCheckPoint == 4) {
                        isUsedHeroKill = true;
                        playZhuGeLiangKillAll();
                        mAdhereTime = 5;
                        txt_BattleTime.hide();
                    } else if (!win()) {
                        mAdhereTime = 1f;
                        txt_BattleTime.hide();
                    }
                }
            }

            if (mRaining != null) {
                mRaining.onRunUpdate(secondsElapsed);
            }
            // The lantern appears whenever its info reports isApperar for the current clock.
            if (mKongMingLightInfo != null) {
                if (mKongMingLightInfo != null) {
                    if (mKongMingLightInfo.isApperar(mRunSumTimes)) {
                        appertKongMingLight();
                    }
                }
            }
            // Once every wave has been removed, victory is checked each frame until no enemy or
            // traitor is left.
            if (lstWaves.size() == 0 && !GameConfig.isInfiniteWave) {
                volidateSuccess();
            }
            // Intro: Ready shows after 0.5 s and Start after 1.5 s. After 2 s the title images
            // hide, the talk scene opens once, and with isFirstPlay set the update stops.
            if (imgBattle.isVisible()) {
                if (mRunSumTimes > 2f) {
                    imgReady.setVisible(false);
                    imgStart.setVisible(false);
                    // 设置开局
                    imgBattle.setVisible(false);
                    // 显示开始说话
                    if (isShowHeroTalk) {
                        showChildScene("BattleHeroTalkChildScene");
                        isShowHeroTalk = false;
                    }

                    if (imgCheckPoint != null) {
                        imgCheckPoint.setVisible(false);
                    }
                    if (isFirstPlay) {
                        isOnUpdateRun = false;
                    }
                } else if (mRunSumTimes > 1.5f) {
                    imgStart.setVisible(true);
                    imgReady.setVisible(false);
                } else if (mRunSumTimes > 0.5f) {
                    imgReady.setVisible(true);
                }

                // Automatic placement while the title shows: none in the first easy checkpoint.
                // Battle 1, checkpoint 4 places defenders in the frame the clock passes 2. Other
                // checkpoint 4 or infinite battles place none, and elsewhere a defender from key 0
                // is added per elapsed half second. soliderAddNew takes an mLstShuInfo key, here a
                // pool type.
                if (GameConfig.mSelectDifficulty == 0
                        && GameConfig.mSelectBattleID == 1
                        && GameConfig.mSelectCheckPoint == 1) {
                    // 首关不自动布置士兵
                } else if (GameConfig.mSelectCheckPoint == 4
                        || GameConfig.isInfiniteWave) {
                    if (GameConfig.mSelectBattleID == 1
                            && GameConfig.mSelectCheckPoint == 4) {
                        if (mRunSumTimes > 2) {
                            ArrayList<Integer> lst = new ArrayList<Integer>();
                            lst.add(0);
                            lst.add(1);
                            lst.add(2);
                            lst.add(3);
                            lst.add(4);
                            for (int i = 0; i < 4; i++) {
                                int selectIndex = WSWRandomUtil.getInteger(0,
                                        lst.size() - 1);
                                currentRowIndex = lst.get(selectIndex);
                                lst.remove(selectIndex);
                                currentColumnIndex = 0;
                                if (mShuSoliders[currentRowIndex][currentColumnIndex] == null) {
                                    soliderAddNew(EnumShuSolider.EnumShuSoliderType.SHUArcher
                                            .getPoolType());
                                }
                            }
                            lst.clear();
                            lst.add(1);
                            lst.add(2);
                            lst.add(3);
                            lst.add(4);
                            lst.add(5);
                            ArrayList<Integer> lstRow = new ArrayList<Integer>();
                            lstRow.add(0);
                            lstRow.add(1);
                            lstRow.add(2);
                            lstRow.add(3);
                            lstRow.add(4);

                            // Infantry rows may repeat, but columns 1 to 5 are drawn without
                            // repeats, so the four cells differ.
                            for (int i = 0; i < 4; i++) {
                                currentRowIndex = lstRow.get(WSWRandomUtil
                                        .getInteger(0, lstRow.size() - 1));

                                int selectIndex = WSWRandomUtil.getInteger(0,
                                        lst.size() - 1);
                                currentColumnIndex = lst.get(selectIndex);
                                lst.remove(selectIndex);

                                if (mShuSoliders[currentRowIndex][currentColumnIndex] == null) {
                                    soliderAddNew(EnumShuSolider.EnumShuSoliderType.SHUInfantry
                                            .getPoolType());
                                }
                            }
                        }

                    }
                } else {
                    // 每0.5秒在下一行首列补一个士兵
                    for (int c = 0; c < mRunSumTimes / 0.5f; c++) {
                        // c runs while below mRunSumTimes / 0.5, so at 1.2 s rows 0 to 2 get a
                        // defender in column 0. Rows past the grid are skipped.
                        currentRowIndex = c;
                        currentColumnIndex = 0;
                        if (mShuSoliders.length > c) {
                            if (mShuSoliders[c][0] == null) {
                                soliderAddNew(0);
                            }
                        }

                    }
                }

                // 关卡任务只会执行一次
                if (mRunSumTimes > 2) {
                    // The cloud slide-in starts in the frame the intro ends, when showCloud is on.
                    if (BattleConfig.showCloud()) {

                        cloudMaxSprite
                                .registerEntityModifier(new MoveXModifier(1.0f,
                                        800.0f,
                                        cloudMaxSprite.getInitialX()));

                    }
                }
            }
            // Victory fire lasts 3 seconds and then hides the flames and checks success. Unlike
            // the enemy fire below, it deals no periodic damage.
            if (isTimeFire) {
                runFireTimes += secondsElapsed;
                runLostBloodTimes += secondsElapsed;
                if (runLostBloodTimes >= 0.6f) {
                    runLostBloodTimes = 0;
                }
                if (runFireTimes >= 3) {
                    for (AnimatedSprite sprite : lstFires) {
                        sprite.setVisible(false);
                    }
                    runFireTimes = 0;
                    isTimeFire = false;
                    volidateSuccess();
                }
            }
            // Enemy fire: every 0.6 s each live defender loses 3% of its initial HP, for 3
            // seconds. Example: a defender with 500 initial HP loses 15 per tick, about 75 over 5
            // ticks.
            if (isWenguanFire) {
                runFireTimes += secondsElapsed;
                runLostBloodTimes += secondsElapsed;
                if (runLostBloodTimes >= 0.6f) {
                    for (int i = 0; i < mShuSoliders.length; i++) {
                        for (int j = 0; j < mShuSoliders[i].length; j++) {
                            if (mShuSoliders[i][j] != null
                                    && mShuSoliders[i][j].isLive()) {
                                mShuSoliders[i][j].underAttack((int) (mShuSoliders[i][j]
                                        .getInitHP() * 0.03f));
                            }
                        }
                    }
                    runLostBloodTimes = 0;
                }
                if (runFireTimes >= 3) {
                    for (AnimatedSprite sprite : lstFires) {
                        sprite.setVisible(false);
                    }
                    runFireTimes = 0;
                    isWenguanFire = false;
                }
            }

            // The progress bar moves only in battles without hold time, and only from the first
            // wave's start until mRunMaxTimes seconds later.
            if (!GameConfig.isInfiniteWave) {
                if (BattleConfig.getAdhereTime() == 0) {
                    if (mRunSumTimes >= mWaveDelayTimes
                            && mRunSumTimes - mWaveDelayTimes <= mRunMaxTimes) {
                        flag.show();
                        changProcessPic(secondsElapsed);
                    }
                }
            }

            // 士兵动画播放控制
            for (int i = 0; i < mShuSoliders.length; i++) {
                for (int j = 0; j < mShuSoliders[i].length; j++) {
                    // Grid cells are walked row by row, and empty cells are skipped.
                    BaseShuSolider mBaseShuSolider = mShuSoliders[i][j];
                    if (mBaseShuSolider != null) {
                        mBaseShuSolider.onSoliderUpdate(secondsElapsed);
                    }
                }
            }

            // Obstacles flagged isRemove are recycled here instead of updated, and their cell is
            // cleared.
            for (int i = 0; i < mObstacleEntitys.length; i++) {
                for (int j = 0; j < mObstacleEntitys[i].length; j++) {

                    ObstacleEntity mObstacleEntity = mObstacleEntitys[i][j];
                    if (mObstacleEntity != null) {
                        if (!mObstacleEntity.isRemove) {
                            mObstacleEntity.onObstacleEntityUpdate(secondsElapsed);
                        } else {
                            // 去除障碍物.释放
                            mObstacleEntity.remove();
                            mPoolObstacle.recyclePoolItem(mObstacleEntity.mEnumObstacleType
                                    .getPoolType(), mObstacleEntity);
                            mObstacleEntitys[i][j] = null;
                        }
                    }
                }
            }

            // Per-type defender info gets the frame time too.
            for (int soliderID : mLstShuInfo.keySet()) {
                mLstShuInfo.get(soliderID).onBaseBattleUpdate(secondsElapsed);

            }
            // A batch goes out when the clock reaches mNextWaveTimes. With a hold time, nothing is
            // sent once less than one second remains.
            if (mNextWaveTimes <= mRunSumTimes) {
                // 守卫倒计时最后一秒内不再出兵
                if (BattleConfig.getAdhereTime() == 0 || (BattleConfig.getAdhereTime() > 0 && mAdhereTime >= 1))
                    soliderSendNextWei();

            }

            // Rows 0 to 4 are walked by index, and each list's size is read again on every pass.
            for (int i = 0; i < 5; i++) {
                if (hsWeiSoliders != null) {
                    if (hsWeiSoliders.get(i) != null) {
                        for (int j = 0; j < hsWeiSoliders.get(i).size(); j++) {
                            BaseWeiSolider mBaseWeiSolider = hsWeiSoliders
                                    .get(i).get(j);
                            if (mBaseWeiSolider != null) {
                                mBaseWeiSolider.onSoliderUpdate(secondsElapsed);
                            }
                        }
                    }
                }
            }
            // Traitors live outside the row lists, so they are updated separately.
            for (int i = 0; i < lstTraitorSolider.size(); i++) {
                BaseWeiSolider mBaseWeiSolider = lstTraitorSolider.get(i);
                if (mBaseWeiSolider != null) {
                    mBaseWeiSolider.onSoliderUpdate(secondsElapsed);
                }
            }

            // 特殊逻辑运行
            for (int i = 0; i < lstISceneOnUpdate.size(); i++) {
                // Finished updaters are removed before they run, and the i-- keeps the next one
                // from being skipped.
                if (lstISceneOnUpdate.get(i).isCanDelete()) {
                    lstISceneOnUpdate.remove(i);
                    i--;
                } else {
                    lstISceneOnUpdate.get(i).onChildUpdate(secondsElapsed);
                }
            }

            // Infinite mode pays food in steps. 10 per second accumulates, and each time it passes
            // 10 the whole part is added and 10 taken off. Example: 10.4 pays 10 and keeps 0.4.
            if (mRunSumTimes > 2) {
                // 增加粮草
                if (GameConfig.isInfiniteWave) {

                    updateAddFood += 10f * secondsElapsed;
                    if (updateAddFood > 10f) {
                        addFood((int) updateAddFood);
                        updateAddFood -= 10f;
                    }
                }
            }
        }
    }

	/**
	 * Flying food pickup. A pooled Farmer sprite fades in, rises 10 pixels at the given spot,
	 * shows "+count", flies to (280, 21) and shrinks to 0, and mFarmerScaleEnd then credits the
	 * count. Food is added only when the animation ends.
	 */
	public void addFood(float fromX, float fromY,final int foodCount)
	{
		WSWLog.iShu("粮草加入场景");
		final Sprite mFarmer=(Sprite)mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.Farmer.getPoolType());
		mFarmer.clearEntityModifiers();
		// Child 0 is the amount text and child 1 a flash image, shown when the rise ends and
		// hidden 0.1 s later.
		mFarmer.getChild(1).setVisible(false);
		final Text txt=((Text)mFarmer.getChild(0));
		txt.setText("");

		final float x=fromX+9;
		final float y=fromY+10;
		mFarmer.setPosition(x,y+10);
		mFarmer.setVisible(true);
		final IEntityModifier.IEntityModifierListener mUpEnd=new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				pItem.getChild(1).setVisible(true);
				 txt.setText("+"+foodCount);
			}
		};
		final IEntityModifier.IEntityModifierListener mUpHideWhite=new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				pItem.getChild(1).setVisible(false);
			}
		};
		// Sequence: 0.2 s rise, two 0.1 s waits, 0.1 s flight and 0.1 s shrink, about 0.6 s in
		// all.
		final MoveModifier mModifier=new MoveModifier(0.1f, x, 280, y, 21);
		final AlphaModifier mUpAlphaModifier=new AlphaModifier(0.2f, 0.2f, 1);
		mFarmer.registerEntityModifier(mUpAlphaModifier);
		final MoveYModifier mUpModifier=new MoveYModifier(0.2f,mFarmer.getY(),y,mUpEnd);
		mFarmer.registerEntityModifier(
				new SequenceEntityModifier(
						mUpModifier,
						new DelayModifier(0.1f, mUpHideWhite),
						new DelayModifier(0.1f),
						mModifier,
						new ScaleModifier(0.1f, 1,0, mFarmerScaleEnd)));
		// A pooled sprite may still sit on layerFarmer from an earlier use, so it is attached only
		// when it has no parent.
		if(!mFarmer.hasParent())
		{
			getEntityManager().getEntity("layerFarmer").getEntity().attachChild(mFarmer);
		}
		lstAutoFarmers.add(mFarmer);
	}

	/**
	 * Changes GameConfig.mFoodCount by a signed amount, with costs passed as negative numbers, and
	 * refreshes the label. It then tells whichever food-aware child scene is open.
	 */
	public void addFood(int foodCount)
	{
		GameConfig.mFoodCount+=foodCount;
		txt_Food.setText(Integer.toString(GameConfig.mFoodCount));

		if(mCurrentChildScene!=null && mCurrentChildScene instanceof BattleAddDefenderScene)
		{
			((BattleAddDefenderScene)mCurrentChildScene).foodChange();
		}
		else if(mCurrentChildScene!=null && mCurrentChildScene instanceof BattleEditDefenderScene)
		{
			((BattleEditDefenderScene)mCurrentChildScene).foodChange();
		}
		else if(mCurrentChildScene!=null && mCurrentChildScene instanceof BattleEmptyScene)
		{
			// For BattleEmptyScene, when its foodChange returns true its flag is set to the
			// opposite of the result of foodTomoveShuSolider.
			if(((BattleEmptyScene)mCurrentChildScene).foodChange())
			{
				((BattleEmptyScene)mCurrentChildScene).setFoodChange(!foodTomoveShuSolider());
			}
		}
	}

	/**
	 * Creates an enemy with config ID mSoliderId in a row. It resolves the enum, obtains the enemy
	 * from that type's pool, initialises it on the row's layer, shifts it by column, adds weather
	 * buffs and appends it to the row list. An unknown ID returns null.
	 */
	public BaseWeiSolider addWeiSolider(int rowIndex,int mSoliderId,int mColumnID) {
		EnumWeiSolider.EnumWeiSoliderType mEnumWeiSoliderType=WeiWaveConfigs.getEnumWeiSoliderTypeByID(mSoliderId);
		if(mEnumWeiSoliderType==null)
		{
			return null;
		}
		BaseWeiSolider mBaseWeiSolider=null;
		// Case numbers follow the EnumWeiSoliderType declaration order through
		// weiSoliderTypeCases. Each cast must match the class that the pool creates for that type.
		switch(weiSoliderTypeCases()[mEnumWeiSoliderType.ordinal()])
		{
		case 1:
		case 2:
		case 3:
			mBaseWeiSolider=(InfantryWeiSolider)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 4:
		case 5:
		case 6:
			mBaseWeiSolider=(HeavyArmorWeiSolider)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 7:
		case 8:
		case 9:
			mBaseWeiSolider=(AssassinWeiSolider)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 10:
		case 11:
		case 12:
			mBaseWeiSolider=(KnightWeiSolider)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 13:
		case 14:
		case 15:
			mBaseWeiSolider=(TankWeiSolider)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 18:
			mBaseWeiSolider=(WeiWarrior)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 19:
			mBaseWeiSolider=(WeiWenguan)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
			
		case 20:
			mBaseWeiSolider=(WuHeroShiA)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 21:
			mBaseWeiSolider=(WuHeroCaoRen)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 22:
			mBaseWeiSolider=(WuHeroCaoCun)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 23:
			mBaseWeiSolider=(WuHeroZhouYu)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 24:
			mBaseWeiSolider=(WuHeroSiMaYi)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		case 25:
			mBaseWeiSolider=(WuHeroDengAi)mPoolWei.obtainPoolItem(mEnumWeiSoliderType.getPoolType());
			break;
		 default:
			 break;
		}
		WSWLog.i("[出兵]信息:"+mEnumWeiSoliderType.toString()+" ID_"+mSoliderId+" Row_"+rowIndex+" Col_"+mColumnID);
		mBaseWeiSolider.initValue(getEntityManager().getEntity("layerRow"+rowIndex).getEntity(),rowIndex,mSoliderId);
		if(mColumnID>0 && mBaseWeiSolider!=null)
		{
			// The column offset is 0.5 * column * 75, so column 2 starts 75 pixels further right.
			mBaseWeiSolider.setPosition(mBaseWeiSolider.getX()+0.5f*mColumnID*75,mBaseWeiSolider.getY());
		}
		// Weather rain and wind buffs apply unless the enemy has isNoHurt.
		if(mRaining!=null && mBaseWeiSolider!=null && !mBaseWeiSolider.isNoHurt)
		{
			mBaseWeiSolider.addBuff(mRaining.getRainBuff());
			mBaseWeiSolider.addBuff(mRaining.getWeiWindBuff());
		}
		if(mBaseWeiSolider!=null)
		{
			// Joining hsWeiSoliders makes the enemy updated by onUpdate, reachable through
			// getSortWeis and counted by volidateSuccess.
			hsWeiSoliders.get(rowIndex).add(mBaseWeiSolider);
		}
		return mBaseWeiSolider;
	}

	/***********************************************技能加士兵开始***********************************************/
	public void addWeiSoliderBySkill(BaseWeiSolider mMainSoliderInfo,int mWeiSKillID) {
		
		// Skill 5 adds up to three LV1WEIInfantry: one a tile to the left in the same row when x -
		// 75 stays at 0 or more, and one in each of the rows above and below at the same x when
		// those rows exist. Skill 18 adds one 187.5 pixels to the right in the same row.
		if(mWeiSKillID==5)
		{
			int rowIndex=mMainSoliderInfo.rowIndex;
			if(mMainSoliderInfo.getX()-75>=0)
			{
				InfantryWeiSolider mBaseWeiSolider=(InfantryWeiSolider)mPoolWei.obtainPoolItem(EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry.getPoolType());
				mBaseWeiSolider.initValue(getEntityManager().getEntity("layerRow"+rowIndex).getEntity(),rowIndex,0);
				mBaseWeiSolider.setPosition(mMainSoliderInfo.getX()-75,mBaseWeiSolider.getY());
				hsWeiSoliders.get(rowIndex).add(mBaseWeiSolider);
				if(mBaseWeiSolider!=null)
				{
					mBaseWeiSolider.showWenGuanPic();
				}
			}
			
			rowIndex=mMainSoliderInfo.rowIndex-1;
			if(rowIndex>=0)
			{
				InfantryWeiSolider mBaseWeiSolider=(InfantryWeiSolider)mPoolWei.obtainPoolItem(EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry.getPoolType());
				mBaseWeiSolider.initValue(getEntityManager().getEntity("layerRow"+rowIndex).getEntity(),rowIndex,0);
				mBaseWeiSolider.setPosition(mMainSoliderInfo.getX(),mBaseWeiSolider.getY());
				hsWeiSoliders.get(rowIndex).add(mBaseWeiSolider);
				if(mBaseWeiSolider!=null)
				{
					mBaseWeiSolider.showWenGuanPic();
				}
			}
			
			rowIndex=mMainSoliderInfo.rowIndex+1;
			if(rowIndex<5)
			{
				InfantryWeiSolider mBaseWeiSolider=(InfantryWeiSolider)mPoolWei.obtainPoolItem(EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry.getPoolType());
				mBaseWeiSolider.initValue(getEntityManager().getEntity("layerRow"+rowIndex).getEntity(),rowIndex,0);
				mBaseWeiSolider.setPosition(mMainSoliderInfo.getX(),mBaseWeiSolider.getY());
				hsWeiSoliders.get(rowIndex).add(mBaseWeiSolider);
				if(mBaseWeiSolider!=null)
				{
					mBaseWeiSolider.showWenGuanPic();
				}
			}
		}
		else if(mWeiSKillID==18)
		{
			int rowIndex=mMainSoliderInfo.rowIndex;
			InfantryWeiSolider mBaseWeiSolider=(InfantryWeiSolider)mPoolWei.obtainPoolItem(EnumWeiSolider.EnumWeiSoliderType.LV1WEIInfantry.getPoolType());
			mBaseWeiSolider.initValue(getEntityManager().getEntity("layerRow"+rowIndex).getEntity(),rowIndex,0);
			mBaseWeiSolider.setPosition(mMainSoliderInfo.getX()+187.5f,mBaseWeiSolider.getY());
			hsWeiSoliders.get(rowIndex).add(mBaseWeiSolider);
			if(mBaseWeiSolider!=null)
			{
				mBaseWeiSolider.showWenGuanPic();
			}
			
		}
	}

	/***********************************************技能加士兵结束***********************************************/
	
	/**********************************************************武将技能开始***********************************************************************/
	/**若有元宝技能帮助则选中该帮助*/
	private void volidateSkillHelp()
	{
		if(GameConfig.mHelpIDs!=null && GameConfig.mHelpIDs.size()>0)
		{
			if(GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.UseYuanBaoSkill.getID()))
			{
				GameConfig.mSelectHelpType=EnumCommon.EnumHelpType.UseYuanBaoSkill;
			}
		}
	}

	/**若有元宝EMP帮助则选中该帮助*/
	public void volidateEMPHelp()
	{
		if(GameConfig.mHelpIDs!=null && GameConfig.mHelpIDs.size()>0)
		{
			if(GameConfig.mHelpIDs.contains(EnumCommon.EnumHelpType.UseYuanBaoEMP.getID()))
			{
				GameConfig.mSelectHelpType=EnumCommon.EnumHelpType.UseYuanBaoEMP;
			}	
		}
	}

	@Override
	public void onEvent(String eventName) {
		super.onEvent(eventName);
		// btnDown hides the rune bar and moves it to y 2000, off screen. btnUp brings it back to
		// its initial position.
		if(eventName.equals("btnDown"))
		{
			btnDown.hide();
			btnUp.show();
			layerEMP.setVisible(false);
			layerEMP.setPosition(layerEMP.getInitialX(), 2000);
		}
		else if(eventName.equals("btnUp"))
		{
			
			btnDown.show();
			btnUp.hide();
			layerEMP.setVisible(true);
			layerEMP.setPosition(layerEMP.getInitialX(), layerEMP.getInitialY());
		}
		else if (eventName.equals("btnPause")) {
			showChildScene("BattlePauseScene");
		} 
		else if (eventName.equals("btnKongMing")) {
			// The lantern's reward: with chance mFarmerPresent, food from mFarmerMin to mFarmerMax.
			btnKongMing.hide();
			btnKongMing.getEntity().clearEntityModifiers();
			// getInteger(1, 100) * 0.01 is compared with mFarmerPresent. Example: with
			// mFarmerPresent 0.3, rolls of 1 to 30 pay food from mFarmerMin to mFarmerMax.
			if (WSWRandomUtil.getInteger(1, 100) * 0.01f <= mKongMingLightInfo.mFarmerPresent) {
				addFood(btnKongMing.getEntity().getX(), btnKongMing.getEntity().getY(),
						WSWRandomUtil.getInteger(mKongMingLightInfo.mFarmerMin, mKongMingLightInfo.mFarmerMax));
			}
		}
		else if(eventName.contains("ClickGeneralsSkill_"))
		{
			//点击武将技能
			if(mSkill1Use || mSkill2Use)
			{
				// Free cast named ClickGeneralsSkill_ID_type, for example ClickGeneralsSkill_10_1
				// for skill 10, type 1. Type 0 needs mSkill1Use and starts a 4 s cooldown on
				// mSkillBtn1. Type 1 needs mSkill2Use and starts 8 s on mSkillBtn2.
				eventName=eventName.replace("ClickGeneralsSkill_", "");
				String[] parms = eventName.split("_");
				int mGeneralsSkillID=Integer.parseInt(parms[0]);
				int skillType=Integer.parseInt(parms[1]);
				
				WSWLog.i("释放武将技能 mGeneralsSkillID="+mGeneralsSkillID+" ,skillType="+skillType);
				switch(skillType)
				{
				case 0:
					if (mSkill1Use) {
						mSkill1Use = false;
						GeneralsDoKill.doSkill(this, mGeneralsSkillID, skillType, false);

						BattleSceneRule.cdCool(this, mSkillBtn1,
								4, skillType);
						volidateSkillHelp();
					}
					break;
				case 1:
					if (mSkill2Use) {
						mSkill2Use = false;
						GeneralsDoKill.doSkill(this, mGeneralsSkillID, skillType, false);

						BattleSceneRule.cdCool(this, mSkillBtn2,
								8, skillType);
						volidateSkillHelp();
					}
					break;
				}
			}
		}
		else if(eventName.contains("useHeroSkill_"))
		{
			//使用元宝释放武将技能
			if(mSkill1Use || mSkill2Use)
			{
				// Paid cast named useHeroSkill_cost_ID_type. Example: useHeroSkill_5_11_1 costs 5,
				// for skill 11, type 1.
				eventName=eventName.replace("useHeroSkill_", "");
				String[] parms = eventName.split("_");
				int yuanBao=Integer.parseInt(parms[0]);
				int mGeneralsSkillID=Integer.parseInt(parms[1]);
				int skillType=Integer.parseInt(parms[2]);
				
				WSWLog.i("释放武将技能 mGeneralsSkillID="+mGeneralsSkillID+" ,skillType="+skillType);
				switch(skillType)
				{
				case 0:
					// The flag is tested before useYuanBao, so nothing is charged while that skill
					// is cooling down. A failed payment opens the shop and leaves the flag set.
					if (mSkill1Use && useYuanBao(yuanBao)) {
						mSkill1Use = false;
						GeneralsDoKill.doSkill(this, mGeneralsSkillID, skillType, true);

						BattleSceneRule.cdCool(this, mSkillBtn1,
								4, skillType);
						volidateSkillHelp();
					}
					break;
				case 1:
					if (mSkill2Use && useYuanBao(yuanBao)) {
						mSkill2Use = false;
						GeneralsDoKill.doSkill(this, mGeneralsSkillID, skillType, true);

						BattleSceneRule.cdCool(this, mSkillBtn2,
								8, skillType);
						volidateSkillHelp();
					}
					break;
				}
			}
		}
	}

	public boolean useYuanBao(int mUseYuanBao)
	{
		// Charges the absolute value, so -5 also charges 5. With too little yuanbao it opens
		// BattleShopChildScene and charges nothing.
		mUseYuanBao=Math.abs(mUseYuanBao);
		if (ServerDataConfig.getYuanBao() < mUseYuanBao) {
			showChildScene("BattleShopChildScene");
			return false;
		} else {
			ServerDataConfig.useYuanBaoByBattle(mUseYuanBao);
			changeYuanBao();
			return true;
		}
	}

	@Override
	public boolean onPressBack() {
		// Back goes to the open child scene and returns its answer. With none open it pauses the
		// battle and returns true.
		if(mCurrentChildScene!=null)
		{
			return mCurrentChildScene.onPressBack();
		}
		else
		{
			onEvent("btnPause");
		}
		return true;
	}

	@Override
	public void onEnginePaused() {
		// Pauses only when no child scene is showing already.
		if (mCurrentChildScene == null) {
			onEvent("btnPause");
		}
	}

	/**
	 * Shows move targets for the selected defender on layerMove, where child i stands for
	 * MOVE_POSITIONS[i] and child 9 is hidden. Empty cells need food of at least getMoveCost, and
	 * occupied cells show only for merges of the same type. It returns true once some non-centre
	 * offset passes that test, even when it lies off the grid.
	 */
	public boolean foodTomoveShuSolider() {
		WSWLog.i("Battle foodTomoveShuSolider() " + GameConfig.mFoodCount);
		boolean returnValue = false;
		BaseShuSolider info = getSelectBaseShuSolider();
		if (info == null) {
			return returnValue;
		}
		int row, column;
		layerMove.setVisible(true);
		layerMove.getChild(9).setVisible(false);
		for (int i = 0; i < MOVE_POSITIONS.length; i++) {
			layerMove.getChild(i).setVisible(true);

			row = currentRowIndex + MOVE_POSITIONS[i].x;
			column = currentColumnIndex + MOVE_POSITIONS[i].y;
			// The centre offset is hidden, and so are empty cells that the food cannot pay for.
			if ((MOVE_POSITIONS[i].x == 0 && MOVE_POSITIONS[i].y == 0)
					|| (getSelectBaseShuSolider(row, column) == null && GameConfig.mFoodCount < info
							.getMoveCost())) {
				layerMove.getChild(i).setVisible(false);
				continue;
			}

			returnValue = true;
			// Off-grid targets are skipped after returnValue is set, and the edge rules below hide
			// them.
			if (row < 0 || row > 4 || column < 0 || column > 9) {
				continue;
			}

			// Merge rules: a level 1 target accepts a selected soldier that is below max and of
			// the same type. A higher target accepts only a level 1 soldier when the target is
			// below max and of the same type, and mMoveLvUpPoint then records it.
			if (getSelectBaseShuSolider(row, column) != null) {
				boolean isUse = true;
				if (getSelectBaseShuSolider(row, column).mLeavel == 1) {
					if (info.isMax()) {
						isUse = false;
					} else if (getSelectBaseShuSolider(row, column).mEnumShuSoliderType
							.getPoolType() != info.mEnumShuSoliderType.getPoolType()) {
						isUse = false;
					} else if (getSelectBaseShuSolider(row, column).mLeavel != 1) {
						isUse = false;
					}
				} else {
					if (info.mLeavel == 1) {
						mMoveLvUpPoint = null;
						if (isUse) {
							BaseShuSolider toInfo = getSelectBaseShuSolider(row,
									column);
							if (toInfo.isMax()) {
								isUse = false;
							} else if (toInfo.mEnumShuSoliderType.getPoolType() != info
									.mEnumShuSoliderType.getPoolType()) {
								isUse = false;
							} else if (info.mLeavel != 1) {
								isUse = false;
							} else {
								mMoveLvUpPoint = new Point(row, column);
							}
						}
					} else {
						isUse = false;
					}
				}
				layerMove.getChild(i).setVisible(isUse);
			}

			// A target directly to the right of a SHUCatapult is hidden.
			if (column - 1 >= 0&&mShuSoliders[row][column - 1]!=null) {
				if (mShuSoliders[row][column - 1].mEnumShuSoliderType == EnumShuSoliderType.SHUCatapult) {
					layerMove.getChild(i).setVisible(false);
				}
			}
		}

		// Edge masks hide children 6 to 8 in row 0, 0 to 2 in row 4, 2, 5 and 8 in column 0, and
		// 0, 3 and 6 in column 9. These index sets must match the order of MOVE_POSITIONS.
		if (currentRowIndex == 0) {
			layerMove.getChild(8).setVisible(false);
			layerMove.getChild(7).setVisible(false);
			layerMove.getChild(6).setVisible(false);
		} else if (currentRowIndex == 4) {
			layerMove.getChild(0).setVisible(false);
			layerMove.getChild(1).setVisible(false);
			layerMove.getChild(2).setVisible(false);
		}

		if (currentColumnIndex == 0) {
			layerMove.getChild(8).setVisible(false);
			layerMove.getChild(5).setVisible(false);
			layerMove.getChild(2).setVisible(false);
		} else if (currentColumnIndex == 9) {
			layerMove.getChild(6).setVisible(false);
			layerMove.getChild(3).setVisible(false);
			layerMove.getChild(0).setVisible(false);
		}
		return returnValue;
	}

	public void addYuanBao(int yuanBaoCount) {
		ServerDataConfig.addYuanBao(yuanBaoCount);
		changeYuanBao();
	}

	/** 元宝 */
	public void changeYuanBao() {
		txt_YuanBao.setText(Integer.toString(ServerDataConfig.getYuanBao()));
	}

	/**
	 * Builds the defender of mLstShuInfo key builderLstIndex in the current cell, doing nothing
	 * when the cell is taken. It obtains the defender from its type's pool, charges the build
	 * cost, applies hero buffs, links Drummer aura pictures with its neighbours, adds the weather
	 * wind buff and may queue one help tip.
	 */
	public void soliderAddNew(int builderLstIndex) {
		if (mShuSoliders[currentRowIndex][currentColumnIndex] != null) {
			return;
		}
		ShuSoliderInfo info = mLstShuInfo.get(builderLstIndex);
		EnumShuSoliderType mEnumShuSolider = EnumShuSoliderType
				.getEnumShuSoliderType(info.mID);
		BaseShuSolider newSolider = null;
		switch (mEnumShuSolider) {
		case SHUFarmer:
			newSolider = (FarmerShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider
					.getPoolType());
			break;
		case SHUArcher:
			newSolider = (ArcherShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider
					.getPoolType());
			break;
		case SHUDrummer:
			newSolider = (DrummerShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider
					.getPoolType());
			break;
		case SHUInfantry:
			newSolider = (InfantryShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider
					.getPoolType());
			break;
		case SHUKnight:
			newSolider = (KnightShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider
					.getPoolType());
			break;
		case SHUHeavyArmor:
			newSolider = (HeavyArmorShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider
					.getPoolType());
			break;
		case SHUWizard:
			newSolider = (WizardShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider
					.getPoolType());
			break;
		case SHUCatapult:
			newSolider = (CatapultShuSolider) mPoolShu.obtainPoolItem(mEnumShuSolider
					.getPoolType());
			break;

		default:
			break;
		}

		if (newSolider == null) {
			return;
		}

		int r = currentRowIndex;
		int c = currentColumnIndex;
		newSolider.initValue(
				getEntityManager()
						.getEntity("layerRow" + currentRowIndex).getEntity(),
				currentRowIndex, currentColumnIndex);
		// The highest level comes from the player's ShuSoliderInfo.
		newSolider.mMaxLevel = info.mLevel;
		mShuSoliders[r][c] = newSolider;
		// The cost is passed as negative food, so addFood also refreshes the label and child
		// scenes.
		addFood(-newSolider.getBuilderCost(mEnumShuSolider.getCost()));

		newSolider.addGeneralsBuff();
		// A new soldier that is not a Drummer checks each neighbour offset for a live Drummer and
		// takes an aura picture by its role: 3 for farmers, 2 for ranged, 1 for melee. A new
		// Drummer gives those pictures to its live neighbours instead.
		if (newSolider.mEnumShuSoliderType != EnumShuSoliderType.SHUDrummer) {
			// 放擂鼓兵光环
			int mR;
			int mC;
			for (int i = 0; i < MOVE_POSITIONS.length; i++) {
				mR = r + MOVE_POSITIONS[i].x;
				mC = c + MOVE_POSITIONS[i].y;

				if (mR < 0 || mR >= 5 || mC < 0
						|| mC >= 10
						|| mShuSoliders[mR][mC] == null
						|| !mShuSoliders[mR][mC].isLive()) {
					continue;
				}

				switch (mShuSoliders[mR][mC].mEnumShuSoliderType) {
				case SHUDrummer:
					// 放上光环效果
					switch (newSolider.mEnumShuSoliderType) {
					case SHUFarmer:
						newSolider.addBuffPic(EnumShuSoliderType.SHUDrummer
								.getPoolType() * 100 + 3);
						break;
					case SHUArcher:
					case SHUWizard:
					case SHUCatapult:
						newSolider.addBuffPic(EnumShuSoliderType.SHUDrummer
								.getPoolType() * 100 + 2);
						break;
					case SHUInfantry:
					case SHUKnight:
					case SHUHeavyArmor:
						newSolider.addBuffPic(EnumShuSoliderType.SHUDrummer
								.getPoolType() * 100 + 1);
						break;

					default:
						break;
					}
					break;
				default:
					break;
				}
			}
		}else {
			//放下神鼓兵
			int mR;
			int mC;
			for (int i = 0; i < MOVE_POSITIONS.length; i++) {
				mR = r + MOVE_POSITIONS[i].x;
				mC = c + MOVE_POSITIONS[i].y;
				
				if ((MOVE_POSITIONS[i].x == 0&&MOVE_POSITIONS[i].y==0)||mR < 0 || mR >= 5 || mC < 0
						|| mC >= 10
						|| mShuSoliders[mR][mC] == null
						|| !mShuSoliders[mR][mC].isLive()) {
					continue;
				}
				
				//放上光环效果
				switch (mShuSoliders[mR][mC].mEnumShuSoliderType) {
				case SHUFarmer:
					mShuSoliders[mR][mC].addBuffPic(EnumShuSoliderType.SHUDrummer
					.getPoolType() * 100 + 3);
					break;
				case SHUArcher:
				case SHUWizard:
				case SHUCatapult:
					mShuSoliders[mR][mC].addBuffPic(EnumShuSoliderType.SHUDrummer
					.getPoolType() * 100 + 2);
					break;
				case SHUInfantry:
				case SHUKnight:
				case SHUHeavyArmor:
					mShuSoliders[mR][mC].addBuffPic(EnumShuSoliderType.SHUDrummer
							.getPoolType() * 100 + 1);
					break;
				default:
					break;
				}
			}
		}
		if (mRaining != null) {
			newSolider.addBuff(mRaining.getShuWindBuff());
		}

		// Records the build on the type's info. The counters below feed getResultStar and the
		// stage report.
		info.createShuSolider();
		mResultBuilderShuCount++;
		if (newSolider.mEnumShuSoliderType == EnumShuSoliderType.SHUFarmer) {
			mResultBuilderFarmerCount++;
		}

		// 等级帮助
		if (newSolider.mMaxLevel > 1
				&& (GameConfig.mSelectBattleID > 1 || GameConfig.mSelectCheckPoint > 4)
				&& GameConfig.mFoodCount >= 400
				&& GameConfig.mHelpIDs.contains(EnumHelpType.SoliderLV
						.getID())) {

			// Level help: for soldiers that can level, past battle 1 checkpoint 4, with at least
			// 400 food. The branches after it are tried only when this one fails.
			GameConfig.mHelpShuSolider = newSolider;
			GameConfig.mSelectHelpType = EnumHelpType.SoliderLV;
		} else if (newSolider.mMaxLevel > 1
				&& (GameConfig.mSelectBattleID > 1 || GameConfig.mSelectCheckPoint > 7)
				&& GameConfig.mHelpIDs.contains(EnumHelpType.MergerLvUpShu
						.getID())) {
			volidateMergerLvHelpShow(newSolider);
		} else if (isFirstPlay && GameConfig.mSelectBattleID == 1
				&& GameConfig.mSelectCheckPoint == 1
				&& newSolider.mEnumShuSoliderType == EnumShuSoliderType.SHUFarmer) {
			// The first farmer in battle 1, checkpoint 1 restarts the update that isFirstPlay
			// stopped. With BuilderMore queued, food is set to exactly 400.
			isFirstPlay = false;
			isOnUpdateRun = true;
			if (GameConfig.mHelpIDs.contains(EnumHelpType.BuilderMore
					.getID())) {
				GameConfig.mFoodCount = 0;
				addFood(400);
				GameConfig.mSelectHelpType = EnumHelpType.BuilderMore;
			}
		} else if (info.mEnumShuSoliderType == EnumShuSoliderType.SHUArcher) {
			// 怒气
			volidateFuryHelpShow();
		}
	}

	/**
	 * Upgrades the current cell's soldier with skillID. Only on success does it count the upgrade,
	 * charge getLvUpCost for the new level and add that cost to the soldier's total. A soldier
	 * must be in the current cell.
	 */
	public void soliderUpSkill(int skillID) {
		BaseShuSolider soliderInfo = mShuSoliders[currentRowIndex][currentColumnIndex];
		if (soliderInfo.upLevel(skillID)) {
			mLvUpSoliderCount++;
			int upLevelCost = soliderInfo.getLvUpCost(soliderInfo.mLeavel);
			addFood(-upLevelCost);
			soliderInfo.addSumCost(upLevelCost);
		}
	}

	/**
	 * Refunds getSaleCost, recycles the soldier and clears the current cell. A sale counts in
	 * mResultDeadShuCount, so it affects the death-based stars.
	 */
	public void soliderSale() {
		BaseShuSolider soliderInfo = mShuSoliders[currentRowIndex][currentColumnIndex];
		addFood(soliderInfo.getSaleCost());
		soliderInfo.hideAllAction();
		mPoolShu.recyclePoolItem(
				soliderInfo.mEnumShuSoliderType.getPoolType(), soliderInfo);
		mShuSoliders[currentRowIndex][currentColumnIndex] = null;
		mResultDeadShuCount++;
	}

	/**
	 * Null is ignored. The cell is cleared by the soldier's own row and column.
	 */
	public void removeShuSolider(BaseShuSolider info) {
		if (info != null) {
			info.hideAllAction();
			mPoolShu.recyclePoolItem(info.mEnumShuSoliderType.getPoolType(), info);
			mShuSoliders[info.rowIndex][info.columnIndex] = null;
			mResultDeadShuCount++;
		}
	}

	/**
	 * Traitors pay gold and 0.2 fury without counting as kills. Other enemies are handled only
	 * while still in their row list. Gold and kills count, except for a boss (pool type 1000 or
	 * more) in checkpoint 4, and bosses elsewhere also count in mKillBossCount.
	 */
	public void removeWeiSolider(BaseWeiSolider info) {
		if (info.isTraitor) {
			mResultGoldCount += info.mEnumWeiSoliderType.getGold();
			addGeneralAnger(0.2f);
			lstTraitorSolider.remove(info);
			info.detachSelf();
			mPoolWei.recyclePoolItem(info.mEnumWeiSoliderType.getPoolType(),
					info);
		} else {
			// The contains test means a soldier removed twice is counted and recycled only once.
			if (hsWeiSoliders.get(info.rowIndex).contains(info)) {
				if (GameConfig.mSelectCheckPoint == 4
						&& info.mEnumWeiSoliderType.getPoolType() / 1000 > 0) {

				} else {
					mResultGoldCount += info.mEnumWeiSoliderType.getGold();
					mKillCount++;
					if (info.mEnumWeiSoliderType.getPoolType() / 1000 > 0) {
						mKillBossCount++;
					}
				}
				hsWeiSoliders.get(info.rowIndex).remove(info);
				info.detachSelf();
				mPoolWei.recyclePoolItem(info.mEnumWeiSoliderType.getPoolType(),
						info);
			}
		}
	}

	/**
	 * Adds fury, clamps it to 0 to 3, and redraws the bar: each whole point fills one of mp1 to
	 * mp3 and the fraction fills part of the next. Example: 1.4 fills mp1 and sets mp2 to 0.4 of
	 * its base width.
	 */
	public void addGeneralAnger(float mAddFury) {
		// Records whether fury was below the cap before this call, so the phone vibrates only on
		// the call that first reaches 3.
		boolean isVibrate = mFury != 3;
		mFury += mAddFury;
		float width = mp1.getEntity().getBaseWidth();
		if (mFury >= 3) {
			mFury = 3;
		}
		if (mFury <= 0) {
			mFury = 0;
		}
		if (mFury == 0) {
			mp1.hide();
			mp2.hide();
			mp3.hide();
			mpMax.hide();

		} else if (mFury == 3) {
			mp1.show();
			mp1.getEntity().setWidth(width);
			mp1.getEntity().getTextureRegion().setTextureWidth(width);
			mp2.show();
			mp2.getEntity().setWidth(width);
			mp2.getEntity().getTextureRegion().setTextureWidth(width);
			mp3.show();
			mp3.getEntity().setWidth(width);
			mp3.getEntity().getTextureRegion().setTextureWidth(width);
			mpMax.show();
		} else {
			mp1.hide();
			mp2.hide();
			mp3.hide();
			mpMax.hide();

			// Tenths of the fraction: (mFury * 10 % 10) * 0.1. Example: 2.7 gives 27 % 10 = 7, so
			// mp3 gets 0.7 of the width.
			float mValue = (mFury * 10 % 10) * 0.1f * width;
			if (mFury >= 2) {
				mp1.show();
				mp1.getEntity().setWidth(width);
				mp1.getEntity().getTextureRegion().setTextureWidth(width);
				mp2.show();
				mp2.getEntity().setWidth(width);
				mp2.getEntity().getTextureRegion().setTextureWidth(width);
				mp3.show();
				mp3.getEntity().setWidth(mValue);
				mp3.getEntity().getTextureRegion().setTextureWidth(mValue);
			} else if (mFury >= 1) {
				mp1.show();
				mp1.getEntity().setWidth(width);
				mp1.getEntity().getTextureRegion().setTextureWidth(width);
				mp2.show();
				mp2.getEntity().setWidth(mValue);
				mp2.getEntity().getTextureRegion().setTextureWidth(mValue);
			} else {
				mp1.show();
				mp1.getEntity().setWidth(mValue);
				mp1.getEntity().getTextureRegion().setTextureWidth(mValue);
			}
		}

		// Skill buttons refresh on gains or zero changes, not when fury is spent.
		changGeneralsSkillState(mAddFury >= 0 ? true : false);
		volidateFuryHelpShow();
		if (mFury == 3 && isVibrate && GameConfig.isVibrate) {
			VibratorManager.vibrate();
		}
	}

	/**
	 * 验证怒气值是否显示怒气帮助提示
	 */
	public void volidateFuryHelpShow() {
		// Queues the Fury help once fury reaches 1.5, when no help is showing, the hero is
		// HuangZhong and the help is pending. Scanning rows then columns, it picks the first
		// archer with a live enemy to its right at x 725 or less, and stores both.
		if ((selectHero != null) && (mFury >= 1.5f) && (GameConfig.mSelectHelpType == null))
			if (selectHero.getEnumGeneralsType() == EnumGeneralsType.HuangZhong)
				if ((GameConfig.mHelpIDs != null) && (GameConfig.mHelpIDs.size() >= 1))
					if (GameConfig.mHelpIDs.contains(EnumHelpType.Fury.getID())) {
						for (int j = 0 ; j < 5 ; j++)
							for (int i = 0 ; i < 10 ; i++) {
								BaseShuSolider shuInfo = mShuSoliders[j][i];
								if ((shuInfo != null) && (shuInfo.mEnumShuSoliderType == EnumShuSoliderType.SHUArcher))
									for (BaseWeiSolider weiInfo : getSortWeis(shuInfo.rowIndex))
										if (weiInfo.isLive())
											if ((weiInfo.getX() > shuInfo.getX()) && (weiInfo.getX() <= 725f)) {
												GameConfig.mHelpShuSolider = shuInfo;
												GameConfig.mHelpWeiSolider = weiInfo;
												GameConfig.mSelectHelpType = EnumHelpType.Fury;
												return;
											}
							}
					}
	}

	/**
	 * For a soldier that is not a catapult and is below max, it checks the eight neighbours for a
	 * live soldier of the same type below max, where at least one of the two is level 1. A match
	 * queues the merge help with that offset, and later matches replace earlier ones.
	 */
	void volidateMergerLvHelpShow(BaseShuSolider newSolider) {
		if (newSolider.mEnumShuSoliderType != EnumShuSoliderType.SHUCatapult)
			if (!newSolider.isMax())
				for (int rowItem = -1 ; rowItem <= 1 ; rowItem++)
					for (int columItem = -1 ; columItem <= 1 ; columItem++)
						if ((rowItem != 0) || (columItem != 0)) {
							int volidateRow = newSolider.rowIndex + rowItem;
							int volidateColumn = newSolider.columnIndex + columItem;
							if ((volidateRow >= 0) && (volidateRow < 5))
								if ((volidateColumn >= 0) && (volidateColumn < 10))
									if (mShuSoliders[volidateRow][volidateColumn] != null)
										if (mShuSoliders[volidateRow][volidateColumn].isLive())
											if (mShuSoliders[volidateRow][volidateColumn].mEnumShuSoliderType == newSolider.mEnumShuSoliderType)
												if (!mShuSoliders[volidateRow][volidateColumn].isMax())
													if ((newSolider.mLeavel <= 1) || (mShuSoliders[volidateRow][volidateColumn].mLeavel <= 1)) {
														GameConfig.mHelpShuSolider = newSolider;
														GameConfig.mHelpPointValue = new Point(rowItem , columItem);
														GameConfig.mSelectHelpType = EnumHelpType.MergerLvUpShu;
													}
						}
	}

	/**
	 * Refreshes each existing skill button's yuanbao display from fury. It does nothing without a
	 * hero or when isAddFury is false.
	 */
	private void changGeneralsSkillState(boolean isAddFury) {
		if (this.selectHeroID > 0) {
			if ((this.mSkillBtn1 != null) && isAddFury)
				BattleSceneRule.showYuanBao(this , this.mSkillBtn1 , 0 , this.mFury);
			if ((this.mSkillBtn2 != null) && isAddFury)
				BattleSceneRule.showYuanBao(this , this.mSkillBtn2 , 1 , this.mFury);
		}
	}

	/**
	 * Reads the current cell directly, while the two-argument form returns null outside the 5x10
	 * grid.
	 */
	public BaseShuSolider getSelectBaseShuSolider() {
		return (mShuSoliders[currentRowIndex][currentColumnIndex]);
	}

	public BaseShuSolider getSelectBaseShuSolider(int row , int colum) {
		if ((row >= 0) && (row < 5))
			if ((colum >= 0) && (colum < 10))
				return (mShuSoliders[row][colum]);
		return (null);
	}

	/**
	 * 移动
	 * 
	 * @param info
	 *            移动的兵
	 * @param isMove
	 *            是否移动，否则退回原位
	 * @param moveMoney
	 *            移动花费的粮食
	 */
	public void move(BaseShuSolider info , boolean isMove , int moveMoney) {
		// Charges the move, clears the old cell, moves the soldier to the target row's layer when
		// the row changes, and stores it in the new cell, which also becomes the current cell.
		// Without isMove the soldier slides back to layerMove's position in 0.1 s.
		if (isMove) {
			addFood(-moveMoney);
			Point touchSquare = BattleField.getPosition(info.mMoveToPos.x , info.mMoveToPos.y);
			mShuSoliders[currentRowIndex][currentColumnIndex] = null;
			// Each row draws from its own layerRow, so a change of row must move the entity as
			// well.
			if (currentRowIndex != touchSquare.x) {
				info.detachSelf();
				getEntityManager().getEntity("layerRow" + touchSquare.x).getEntity().attachChild(info);
			}
			setCurrentLattice(touchSquare.x , touchSquare.y);
			info.setNewPosition(touchSquare.x , touchSquare.y);
			mShuSoliders[touchSquare.x][touchSquare.y] = info;
			if (info.mMaxLevel > 1)
				if ((GameConfig.mSelectBattleID > 1) || (GameConfig.mSelectCheckPoint > 7))
					if (GameConfig.mHelpIDs.contains(EnumHelpType.MergerLvUpShu.getID()))
						volidateMergerLvHelpShow(info);
		} else {
			MoveModifier mMoveModifier = new MoveModifier(0.1f , info.getX() , layerMove.getX() , info.getY() , layerMove.getY());
			info.registerEntityModifier(mMoveModifier);
		}
	}

	/**
	 * 递加等级
	 * 
	 * @param isMoveUpLv
	 */
	public void moveUpLv(boolean isMoveUpLv , int skillID) {
		// Merges the selected soldier with the one at its drop cell. If the target is level 1, the
		// mover levels up, the target is recycled and the mover takes its cell. Otherwise the
		// target levels up, the mover is recycled, and the target's cell becomes current.
		BaseShuSolider info = getSelectBaseShuSolider();
		if (isMoveUpLv) {
			Point touchSquare = BattleField.getPosition(info.mMoveToPos.x , info.mMoveToPos.y);
			BaseShuSolider toInfo = mShuSoliders[touchSquare.x][touchSquare.y];
			if (toInfo.mLeavel == 1) {
				if (info.upLevel(skillID))
					mLvUpSoliderCount++;
				mShuSoliders[touchSquare.x][touchSquare.y].hideAllAction();
				mPoolShu.recyclePoolItem(mShuSoliders[touchSquare.x][touchSquare.y].mEnumShuSoliderType.getPoolType() , mShuSoliders[touchSquare.x][touchSquare.y]);
				mShuSoliders[currentRowIndex][currentColumnIndex] = null;
				if (currentRowIndex != touchSquare.x) {
					info.detachSelf();
					getEntityManager().getEntity("layerRow" + touchSquare.x).getEntity().attachChild(info);
				}
				setCurrentLattice(touchSquare.x , touchSquare.y);
				info.setNewPosition(touchSquare.x , touchSquare.y);
				mShuSoliders[touchSquare.x][touchSquare.y] = info;
			} else {
				if (toInfo.upLevel(skillID))
					mLvUpSoliderCount++;
				info.hideAllAction();
				mPoolShu.recyclePoolItem(info.mEnumShuSoliderType.getPoolType() , info);
				mShuSoliders[currentRowIndex][currentColumnIndex] = null;
				setCurrentLattice(touchSquare.x , touchSquare.y);
			}
		} else {
			MoveModifier mMoveModifier = new MoveModifier(0.1f , info.getX() , layerMove.getX() , info.getY() , layerMove.getY());
			info.registerEntityModifier(mMoveModifier);
		}
	}

	protected void setCurrentLattice(int rowIndex , int columnIndex) {
		currentRowIndex = rowIndex;
		currentColumnIndex = columnIndex;
	}

	/**
	 * An empty cell counts as dead.
	 */
	public boolean isSelectSoldierDead() {
		final BaseShuSolider soliderInfo = mShuSoliders[currentRowIndex][currentColumnIndex];
		if (soliderInfo == null)
			return (true);
		return (!soliderInfo.isLive());
	}

	/**
	 * Live defenders of one row, in column order.
	 */
	public ArrayList<BaseShuSolider> getShuSoliders(int rowIndex) {
		ArrayList<BaseShuSolider> lstShu = new ArrayList<BaseShuSolider>();
		for (BaseShuSolider info : mShuSoliders[rowIndex])
			if (info != null)
				if (info.isLive())
					lstShu.add(info);
		return (lstShu);
	}

	/**
	 * Counts a rune use for the stars and per type for the report.
	 */
	public void removeRune(EnumEMPType mEnumEMPType) {
		mResultUseRuneCount++;
		if (!hmapPurse.containsKey(mEnumEMPType.toString()))
			hmapPurse.put(mEnumEMPType.toString() , 1);
		else
			hmapPurse.put(mEnumEMPType.toString() , hmapPurse.get(mEnumEMPType.toString()) + 1);

	}

	/**
	 * Ends with a win unless a hero skill is playing. It saves the star score for overall
	 * checkpoint (battle - 1) * 8 + checkpoint, so battle 2, checkpoint 3 is 11, and zeroes slot 2
	 * when infinite mode is unlocked. It opens the pass scene, or the activation scene when slot 0
	 * names an unlocked soldier. Unlike volidateSuccess it checks no enemies and sends no report.
	 */
	public boolean win() {
		if (isRunGenerals) {
			WSWLog.i("验证是否成功 失败1");
			return (false);
		}
		clearFuryEMP();
		final boolean isUnLocked = ServerDataConfig.isUnLockInInfiniteWave();
		mSaveCheckPointResult = BattleSceneRule.saveCheckPointScore((GameConfig.mSelectBattleID - 1) * 8 + GameConfig.mSelectCheckPoint , getResultStar());
		if (isUnLocked)
			mSaveCheckPointResult[2] = 0;
		unLockSoldierID = mSaveCheckPointResult[0];
		if (mSaveCheckPointResult[0] == 0) {
			// A scoring first easy clear of battle 1, checkpoint 1 forces the SHUArcher unlock
			// screen while its help is pending, and marks that help as shown.
			if ((mSaveCheckPointResult[1] > 0) && (GameConfig.mSelectBattleID == 1) && (GameConfig.mSelectDifficulty == 0) && (GameConfig.mSelectCheckPoint == 1)) {
				if (GameConfig.mHelpIDs.contains(EnumHelpType.ArcherShuTitle.getID())) {
					BattleSceneRule.helpShowed(EnumHelpType.ArcherShuTitle.getID());
					mSaveCheckPointResult[0] = EnumShuSoliderType.SHUArcher.getPoolType();
					this.showChildScene("BattleActivationScene");
					return (true);
				}
			}
			this.showChildScene("BattlePassScene");
		} else
			this.showChildScene("BattleActivationScene");
		return (true);
	}

	/**
	 * Same ending as win, but only when no skill is playing and every row list and the traitor
	 * list are empty; it also sends the stage report first.
	 */
	public void volidateSuccess() {
		if (isRunGenerals)
			return;
		for (Integer mRow : hsWeiSoliders.keySet())
			if (hsWeiSoliders.get(mRow) != null) {
				if (hsWeiSoliders.get(mRow).size() > 0)
					return;
			}
		if (lstTraitorSolider.size() > 0)
			return;
		clearFuryEMP();
		final boolean isUnLocked = ServerDataConfig.isUnLockInInfiniteWave();
		mSaveCheckPointResult = BattleSceneRule.saveCheckPointScore((GameConfig.mSelectBattleID - 1) * 8 + GameConfig.mSelectCheckPoint , getResultStar());
		if (isUnLocked)
			mSaveCheckPointResult[2] = 0;
		unLockSoldierID = mSaveCheckPointResult[0];
		stagePlayFlurryEvent();
		if (mSaveCheckPointResult[0] == 0) {
			if ((mSaveCheckPointResult[1] > 0) && (GameConfig.mSelectBattleID == 1) && (GameConfig.mSelectDifficulty == 0) && (GameConfig.mSelectCheckPoint == 1)) {
				if (GameConfig.mHelpIDs.contains(EnumHelpType.ArcherShuTitle.getID())) {
					BattleSceneRule.helpShowed(EnumHelpType.ArcherShuTitle.getID());
					mSaveCheckPointResult[0] = EnumShuSoliderType.SHUArcher.getPoolType();
					this.showChildScene("BattleActivationScene");
					return;
				}
			}
			this.showChildScene("BattlePassScene");
		} else
			this.showChildScene("BattleActivationScene");
	}

	/**
	 * Report map: farmers built, uses per rune type, the hero's skill counts when a hero is set,
	 * and yuanbao uses when there were any.
	 */
	private void stagePlayFlurryEvent() {
		HashMap<String , String> map = new HashMap<String , String>();
		map.put("SupplierCount" , Integer.toString(mResultBuilderFarmerCount));
		for (String key : hmapPurse.keySet())
			map.put(key , Integer.toString(hmapPurse.get(key)));
		if (selectHero != null) {
			map.put("Hero" , selectHero.getEnumGeneralsType().toString());
			map.put("HeroMinSkill" , Integer.toString(mHeroMinSkillCount));
			map.put("HeroMaxSkill" , Integer.toString(mHeroMaxSkillCount));
		}
		if (mUseYuanBaoCount > 0)
			map.put("UseToken" , Integer.toString(mUseYuanBaoCount));
		WSWFlurryEvent.stagePlay(map);
	}

	/**
	 * 星星数目
	 * 
	 * @return 返回星真实个数
	 */
	public int getResultStar() {
		// Starts at 1, adds stars rule by rule and caps the result at 3. Example: 10 built, 0
		// dead, 240 s with mRunMaxTimes 200 gives 1 + 2 for no deaths + 1 for 220 s or more = 4,
		// capped to 3.
		int mStarCount = 1;
		// 建造的兵不超过6个或不少于60个奖励一星
		if (mResultBuilderShuCount <= 6)
			mStarCount++;
		else if (mResultBuilderShuCount >= 60)
			mStarCount++;
		// 升级20次以上奖励一星
		if (mLvUpSoliderCount >= 20)
			mStarCount++;
		// 无阵亡奖励两星，阵亡不超过5个奖励一星
		if (mResultDeadShuCount == 0)
			mStarCount += 2;
		else if (mResultDeadShuCount <= 5)
			mStarCount++;
		// 使用符咒6次以上奖励一星
		if (mResultUseRuneCount >= 6)
			mStarCount++;
		// 使用英雄技能8次以上奖励一星
		if (mResultUseGeneralSkillCount >= 8)
			mStarCount++;
		// 运行时间不少于220奖励一星
		if (mRunSumTimes >= 220f)
			mStarCount++;
		// 运行时间不超过上限加12奖励一星
		if (mRunSumTimes <= mRunMaxTimes + 12)
			mStarCount++;
		if (mStarCount > 3)
			mStarCount = 3;
		return mStarCount;
	}

	/**
	 * 判断失败
	 */
	public void volidateFailure(BaseWeiSolider weiSoldier) {
		// The fort falls once: another hit in the same frame must not start the game over again.
		if (this.mLive <= 0f)
			return;
		// Damage equals the enemy's mAttack. Example: at 1000 health an attack of 250 leaves 750
		// and a bar at 0.75 scale.
		this.mLive -= weiSoldier.mAttack;
		if (mLive <= 0f)
			this.mLive = 0f;
		this.imgHPbarFull.setScaleY((this.mLive / 1000));
		// At zero it sends the report, stops the flash and opens the game-over scene for the mode.
		// Otherwise wallDeadSoldier is called on the attacker.
		if (this.mLive == 0f) {
			stagePlayFlurryEvent();
			clearFuryEMP();
			if (GameConfig.isInfiniteWave)
				this.showChildScene("BattleInfiniteGameOverScene");
			else
				this.showChildScene("BattleGameOverScene");
		} else
			weiSoldier.wallDeadSoldier();
	}

	/**
	 * 停止怒气闪光动画
	 */
	public void clearFuryEMP() {
		// Acts only while the flash sprite is visible.
		if (imgLightflash.isVisible()) {
			this.getEntityManager().getEntity("layerlightflash").getEntity().setVisible(false);
			imgLightflash.setVisible(false);
			imgLightflash.clearEntityModifiers();
		}
	}

	/**
	 * 掉用英雄技能
	 * 
	 * @param skillID
	 *            技能ID
	 * @param isMaxSkill
	 *            是否大招--->否就是小招
	 */
	public void useGeneralsSkill(int skillID , boolean isMaxSkill) {
		// Counts the use as a max or min skill for the report and the stars, stores the ID and
		// opens BattleUseGeneralsSkillScene.
		if (isMaxSkill)
			this.mHeroMaxSkillCount++;
		else
			this.mHeroMinSkillCount++;
		this.mResultUseGeneralSkillCount++;
		mUseGeneralsSkillID = skillID;
		this.showChildScene("BattleUseGeneralsSkillScene");
	}

	/**
	 * With clouds on, it cancels the cloud's modifiers and plays the wind sprite, which moves
	 * right while scaling from 5 to 10. The cloud then leaves for x 800 after 0.3 s and returns
	 * after delayTimes + 0.5 s. Defender ranges are set to 800 as it leaves and 257 as it returns.
	 * When the cloud is already at 800 or beyond, only the return is scheduled.
	 */
	public void moveOutCloud(float delayTimes) {
		if ((cloudMaxSprite != null) && BattleConfig.showCloud()) {
			IEntityModifierListener mMoveOutEnd = new IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier , IEntity pItem) {
					initAllShuSoldierRange(800);
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier , IEntity pItem) {

				}
			};
			IEntityModifierListener mMoveInEnd = new IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier , IEntity pItem) {
					initAllShuSoldierRange(257);
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier , IEntity pItem) {

				}
			};
			cloudMaxSprite.clearEntityModifiers();
			if (windZGLAnimatedSprite != null) {
				windZGLAnimatedSprite.setScaleCenterX(0f);
				windZGLAnimatedSprite.setVisible(true);
				windZGLAnimatedSprite.animate(100);
				windZGLAnimatedSprite.setScale(5f);
				windZGLAnimatedSprite.registerEntityModifier(new MoveXModifier(1f , windZGLAnimatedSprite.getInitialX() , 800));
				windZGLAnimatedSprite.registerEntityModifier(new ScaleModifier(1f , 5f , 10f));
				if (cloudMaxSprite.getX() >= 800)
					cloudMaxSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier((delayTimes + 0.5f)), new MoveXModifier(0.5f , 800 , cloudMaxSprite.getInitialX() , mMoveInEnd)));
				else {
					cloudMaxSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f), new MoveXModifier(0.7f , cloudMaxSprite.getInitialX(), 800 , mMoveOutEnd)));
					cloudMaxSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier((delayTimes + 0.5f)), new MoveXModifier(0.5f , 800 , cloudMaxSprite.getInitialX() , mMoveInEnd)));
				}
			} else {
				cloudMaxSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f), new MoveXModifier(0.7f , cloudMaxSprite.getInitialX(), 800 , mMoveOutEnd)));
				cloudMaxSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier((delayTimes + 0.5f)), new MoveXModifier(0.5f , 800 , cloudMaxSprite.getInitialX() , mMoveInEnd)));
			}
		}
	}

	/**
	 * Passes the cloud edge to every placed defender, and only when clouds are on.
	 */
	private void initAllShuSoldierRange(int cloud) {
		if (BattleConfig.showCloud())
			for (BaseShuSolider[] shuInfos : mShuSoliders)
				for (BaseShuSolider shuInfo : shuInfos)
					if (shuInfo != null)
						shuInfo.initCloudRange(cloud);
	}

    /**
     * 获取魏方士兵的排序列表
     */
    public ArrayList<BaseWeiSolider> getSortWeis(int mRowIndex) {
        // Live enemies of a row that can be hurt, sorted by SortBaseWeiSolider into a new list.
        ArrayList<BaseWeiSolider> lst = new ArrayList<BaseWeiSolider>();
        BaseWeiSolider info;
        ArrayList<BaseWeiSolider> lstTemp = hsWeiSoliders.get(mRowIndex);
        for (int i = 0; i < lstTemp.size(); i++) {
            info = lstTemp.get(i);
            if (info != null && !info.isNoHurt && info.isLive()) {
                lst.add(info);
            }
        }
        Collections.sort(lst, new SortBaseWeiSolider());
        return lst;
    }

    public void initTraitorSolider(BaseWeiSolider mWeiInfo) {//移除一个士兵并加入出逃的队列
        hsWeiSoliders.get(mWeiInfo.rowIndex).remove(mWeiInfo);
        lstTraitorSolider.add(mWeiInfo);
    }

    /**
     * Enemy-side fire: the flames play 3 loops, live defenders get a 3 s LoseFire colour, and
     * onUpdate deals 3% HP every 0.6 s through isWenguanFire.
     */
    public void fireFullScreen() {
        AnimatedSprite mInfo;
        for (int i = 0; i < lstFires.size(); i++) {
            mInfo = lstFires.get(i);
            mInfo.setVisible(true);
            mInfo.animate(100, 3);
        }
        SoundManager.play("Fire");
        runFireTimes = 0;
        runLostBloodTimes = 0;
        isWenguanFire = true;
        for (int i = 0; i < mShuSoliders.length; i++) {
            for (int j = 0; j < mShuSoliders[i].length; j++) {
                if (mShuSoliders[i][j] != null && mShuSoliders[i][j].isLive()) {
                    mShuSoliders[i][j].addBuffColor(new BuffInfo(3f, EnumBuff.EnumBuffType.LoseFire, 0, 0));
                }
            }
        }
    }

    /**
     * Victory fire: calls wallDeadSoldier on each enemy in rows 0 to 4, and onUpdate calls
     * volidateSuccess after 3 s.
     */
    public void fireFullScreenWin() {
        AnimatedSprite mInfo;
        for (int i = 0; i < lstFires.size(); i++) {
            mInfo = lstFires.get(i);
            mInfo.setVisible(true);
            mInfo.animate(100, 3);
        }
        SoundManager.play("Fire");
        runFireTimes = 0;
        runLostBloodTimes = 0;
        isTimeFire = true;
        for (int i = 0; i < 5; i++) {
            ArrayList<BaseWeiSolider> lst = hsWeiSoliders.get(i);
            for (int j = 0; j < lst.size(); j++) {
                lst.get(j).wallDeadSoldier();
            }
        }
    }

    public Image getSelectImage() {
        return selectedImage;
    }

    //在指定格子的位置增加粮食
    public void useEMPExtraFood(Point point, int addFoodCount) {

        // Starts the flying food animation from the tile's screen position. The food is credited
        // when it arrives.
        Point posInfo = BattleField.TilePositionToScreen(point.x, point.y);
        addFood(posInfo.x, posInfo.y, addFoodCount);
    }

    /**
     * Restores fort health to 1000 and the bar to full scale.
     */
    public void useFuryEMP() {
        mLive = 1000.0f;
        imgHPbarFull.setScaleY(mLive / 1000.0f);
    }

    public float getFury() {
        return mFury;
    }

    @Override
    public void showChildScene(String name) {
        super.showChildScene(name);
        if (mRaining != null) {
            mRaining.stopRain();
        }
    }

    @Override
    public void onChildSceneStop(String child) {
        super.onChildSceneStop(child);
        if (mRaining != null) {
            mRaining.letRain();
        }
    }

    //------------------------场景行为 ----------------------------
    public void appearLight(int lightType) {
        // Weather lightning: lightType 1, 2 or 3 adds 1, 3 or 5 bolts to lstLight. Then every bolt
        // in lstLight, including any still playing, gets a new random cell distinct from the
        // others, restarts at 50 ms per frame and is scaled by row, from 0.5 in row 0 to 1.5 in
        // row 4.
        switch (lightType) {
            case 1://单体闪电
                SoundManager.play("Lightning");
                AnimatedSprite mLight = mPoolShuChild.obtainAnimatedSprite(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType());
                if (!mLight.hasParent()) {
                    getEntityManager().getEntity("layerLight").getEntity().attachChild(mLight);
                }
                lstLight.add(mLight);
                break;
            case 2:
                SoundManager.play("Lightning");
                for (int i = 0; i < 3; i++) {
                    mLight = mPoolShuChild.obtainAnimatedSprite(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType());
                    if (!mLight.hasParent()) {
                        getEntityManager().getEntity("layerLight").getEntity().attachChild(mLight);
                    }
                    lstLight.add(mLight);
                }
                break;
            case 3:
                SoundManager.play("Lightning");
                for (int i = 0; i < 5; i++) {
                    mLight = mPoolShuChild.obtainAnimatedSprite(EnumShuSolider.EnumShuChildPoolType.Lightning.getPoolType());
                    if (!mLight.hasParent()) {
                        getEntityManager().getEntity("layerLight").getEntity().attachChild(mLight);
                    }
                    lstLight.add(mLight);
                }
                break;
            default:
                break;
        }
        ArrayList<Integer> lstPosition = new ArrayList<Integer>();
        for (int i = 0; i < lstLight.size(); i++) {
            int r;
            int c;
            // r * 10 + c is unique per cell (row 2, column 7 gives 27), so the retry loop keeps
            // the bolts on distinct cells.
            do {
                r = WSWRandomUtil.getInteger(0, 4);
                c = WSWRandomUtil.getInteger(0, 9);
            }
            while (lstPosition.contains(r * 10 + c));

            Point mPosition = BattleField.TilePositionToScreen(r, c);
            lstPosition.add(r * 10 + c);
            AnimatedSprite lightSprite = lstLight.get(i);
            lightSprite.setVisible(true);
            lightSprite.animate(50, false, mLightEnd);
            lightSprite.setScaleCenter(65, 0);
            switch (r + 1) {
                case 1:
                    lightSprite.setScale(0.5f);
                    break;
                case 2:
                    lightSprite.setScale(0.75f);
                    break;
                case 3:
                    lightSprite.setScale(1f);
                    break;
                case 4:
                    lightSprite.setScale(1.25f);
                    break;
                case 5:
                    lightSprite.setScale(1.5f);
                    break;
            }
            // Bolts start at y 0 and 37 pixels right of the tile's x, and they scale around (65,
            // 0), growing down from the top.
            lightSprite.setPosition(mPosition.x + 37, 0);
        }
    }

    //播放武将技能
    public void doKillSkill(boolean isUseYuanBao, EnumCommon.EnumGeneralsType mEnumGeneralsType, int mGeneralsSkillID) {
        // Full-fury skill: shows enemy HP bars, sets isRunGenerals so no win is declared, counts
        // the use and opens the skill scene, then spends 3 fury unless paid with yuanbao. Each
        // case spawns effect entities into lstISceneOnUpdate and schedules
        // mGeneralsKillSkillPlayEnd to clear isRunGenerals. All cases except HuangZhong also
        // schedule the shared damage of mGeneralsKillAvgHrut.
        showWeiHP();
        isRunGenerals = true;
        useGeneralsSkill(mGeneralsSkillID, true);
        // addGeneralAnger(-3) drains fury to 0, and the 0 passed for paid casts still redraws the
        // bar.
        addGeneralAnger(isUseYuanBao ? 0 : -3);

        switch (mEnumGeneralsType) {
            case HuangZhong:
                // Two arrows per cell, the second 25 pixels left and 25 lower. Column c starts at
                // x -10 - 135c, so column 9 starts at -1225.
                for (int row = 0; row < 5; row++) {
                    for (int col = 0; col < 10; col++) {
                        float x = -10 - col * 90 * 1.5f;
                        float y = row * 75 + 79 - 18;
                        HuangZhongArrow mEntity = (HuangZhongArrow) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.HuangzhongArrow.getPoolType());
                        mEntity.initValue(layerKillSkill, row, x, y);
                        lstISceneOnUpdate.add(mEntity);

                        mEntity = (HuangZhongArrow) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.HuangzhongArrow.getPoolType());
                        mEntity.initValue(layerKillSkill, row, x - 25, y + 25);
                        lstISceneOnUpdate.add(mEntity);
                    }
                }
                SoundManager.play("KillHZ");
                getScene().registerEntityModifier(new DelayModifier(3f, mGeneralsKillSkillPlayEnd));
                break;
            case LiuBei:
                // Fills from the leftmost enemy's column (at most 4) to column 9, each column
                // delayed 0.15 s more than the one before.
                int beginColumnIndex = getStartGeneralsX();
                for (int row = 0; row < 5; row++) {
                    for (int col = beginColumnIndex; col < 10; col++) {
                        LiuBeiFire mFire = (LiuBeiFire) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.LiuBeiFire.getPoolType());
                        if (!mFire.hasParent()) {
                            layerKillSkill.attachChild(mFire);
                        }
                        mFire.initRock(row, col, (col - beginColumnIndex) * 0.15f);
                        lstISceneOnUpdate.add(mFire);
                    }
                }
                SoundManager.play("KillLB");
                layerKillSkill.registerEntityModifier(new DelayModifier(1.2f, mGeneralsKillAvgHrut));
                getScene().registerEntityModifier(new DelayModifier(4f, mGeneralsKillSkillPlayEnd));
                break;
            case ZhaoYun:
                int[] rows;
                // Rocks land in columns spaced 3 apart, offset 0, 1, 2, 1, 0 by row, with random
                // delays in 0.1 s steps.
                for (int row = 0; row < 5; row++) {
                    switch (row) {
                        case 0:
                            rows = new int[]{0, 3, 6, 9};
                            break;
                        case 1:
                            rows = new int[]{1, 4, 7};
                            break;
                        case 2:
                            rows = new int[]{2, 5, 8};
                            break;
                        case 3:
                            rows = new int[]{1, 4, 7};
                            break;
                        case 4:
                            rows = new int[]{0, 3, 6, 9};
                            break;
                        default:
                            rows = new int[0];
                            break;
                    }
                    for (int col : rows) {
                        ZhaoYunRock mZhaoYunEntity = (ZhaoYunRock) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.ZhaoYunRock.getPoolType());
                        if (!mZhaoYunEntity.hasParent()) {
                            layerKillSkill.attachChild(mZhaoYunEntity);
                        }
                        mZhaoYunEntity.initRock(row, col, WSWRandomUtil.getInteger(0, 30) * 0.1f);
                        mZhaoYunEntity.setVisible(true);
                        lstISceneOnUpdate.add(mZhaoYunEntity);
                    }
                }
                SoundManager.play("KillZY");
                layerKillSkill.registerEntityModifier(new DelayModifier(1.3f, mGeneralsKillAvgHrut));
                getScene().registerEntityModifier(new DelayModifier(3.5f, mGeneralsKillSkillPlayEnd));
                break;
            case GuanYu:
                for (int row = 0; row < 5; row++) {
                    // A checkerboard: even rows use even columns and odd rows odd columns, 25
                    // cells in all.
                    for (int col = row % 2; col < 10; col += 2) {
                        GuanYuExplosion mGuanyuEntity = (GuanYuExplosion) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.GuanYuExplosion.getPoolType());
                        if (!mGuanyuEntity.hasParent()) {
                            layerKillSkill.attachChild(mGuanyuEntity);
                        }
                        mGuanyuEntity.initRock(row, col, WSWRandomUtil.getInteger(0, 15) * 0.2f);
                        lstISceneOnUpdate.add(mGuanyuEntity);
                    }
                }
                layerKillSkill.registerEntityModifier(new DelayModifier(6 * 0.1f, mGeneralsKillAvgHrut));
                getScene().registerEntityModifier(new DelayModifier(4f, mGeneralsKillSkillPlayEnd));
                break;
            case ZhuGeLiang:
                for (int row = 0; row < 5; row++) {
                    // Fixed column sets per row, 21 bolts in all, with random delays in 0.2 s
                    // steps.
                    switch (row) {//横向
                        case 0:
                            rows = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
                            break;
                        case 1:
                            rows = new int[]{0, 2, 4, 7, 9};
                            break;
                        case 2:
                            rows = new int[]{0, 3, 6, 9};
                            break;
                        case 3:
                            rows = new int[]{1, 5};
                            break;
                        case 4:
                            rows = new int[]{4, 8};
                            break;
                        default:
                            rows = new int[0];
                            break;
                    }
                    for (int col : rows) {
                        ZhuGeLiangLightning mLight = (ZhuGeLiangLightning) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.ZhuGeLiangLightning.getPoolType());
                        if (!mLight.hasParent()) {
                            layerKillSkill.attachChild(mLight);
                        }
                        mLight.setVisible(true);
                        mLight.initLightning(row, col, WSWRandomUtil.getInteger(0, 20) * 0.2f);
                        lstISceneOnUpdate.add(mLight);
                    }
                }
                SoundManager.play("KillZGL");
                layerKillSkill.registerEntityModifier(new DelayModifier(0.4f, mGeneralsKillAvgHrut));
                getScene().registerEntityModifier(new DelayModifier(5f, mGeneralsKillSkillPlayEnd));
                break;
            case SunShangXiang:
                beginColumnIndex = getStartGeneralsX();
                for (int row = 0; row < 5; row++) {
                    for (int col = beginColumnIndex; col < 10; col++) {
                        SunShangXiangIce mEnIce = (SunShangXiangIce) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.SunShangXiangIce.getPoolType());
                        if (!mEnIce.hasParent()) {
                            layerKillSkill.attachChild(mEnIce);
                        }
                        mEnIce.initRock(row, col, (col - beginColumnIndex) * 0.2f);
                        lstISceneOnUpdate.add(mEnIce);
                    }
                }
                layerKillSkill.registerEntityModifier(new DelayModifier(1.2f, mGeneralsKillAvgHrut));
                getScene().registerEntityModifier(new DelayModifier(4f, mGeneralsKillSkillPlayEnd));
                break;
            case ZhangFei:
                // ZhangFei: skull and roars are centred again, the skull grows from 0 to 1.2 in
                // 0.2 s and tilts to -15 degrees, and mZhangFeiScaleEnd continues the sequence.
                mZhangFeiSkull.setPosition((800 - mZhangFeiSkull.getWidth()) / 2, (480 - mZhangFeiSkull.getHeight()) / 2);
                mZhangFeiLeftRoar.setPosition((800 - mZhangFeiLeftRoar.getWidth()) / 2, (480 - mZhangFeiLeftRoar.getHeight()) / 2);
                mZhangFeiRightRoar.setPosition((800 - mZhangFeiRightRoar.getWidth()) / 2, (480 - mZhangFeiRightRoar.getHeight()) / 2);
                mZhangFeiSkull.setScale(0f);
                SequenceEntityModifier mSkullModifier = new SequenceEntityModifier(new ScaleModifier(0.2f, 0, 1.2f), new RotationModifier(0.15f, 0, -15, mZhangFeiScaleEnd));
                mZhangFeiSkull.registerEntityModifier(mSkullModifier);
                mZhangFeiSkull.setVisible(true);
                getScene().registerEntityModifier(new DelayModifier(3.5f, mGeneralsKillSkillPlayEnd));
                break;
        }
    }

    /**
     * The ZhuGeLiang bolt pattern used by the hold-time ending of battle 7, checkpoint 4. It
     * counts skill 21 as a max use and does not touch fury or isRunGenerals.
     */
    private void playZhuGeLiangKillAll() {
        showWeiHP();
        useGeneralsSkill(21, true);
        int[] rows;
        for (int row = 0; row < 5; row++) {
            switch (row) {//横向
                case 0:
                    rows = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
                    break;
                case 1:
                    rows = new int[]{0, 2, 4, 7, 9};
                    break;
                case 2:
                    rows = new int[]{0, 3, 6, 9};
                    break;
                case 3:
                    rows = new int[]{1, 5};
                    break;
                case 4:
                    rows = new int[]{4, 8};
                    break;
                default:
                    rows = new int[0];
                    break;
            }
            for (int col : rows) {
                ZhuGeLiangLightning mLight = (ZhuGeLiangLightning) mPoolShuChild.obtainPoolItem(EnumShuSolider.EnumShuChildPoolType.ZhuGeLiangLightning.getPoolType());
                if (!mLight.hasParent()) {
                    layerKillSkill.attachChild(mLight);
                }
                mLight.setVisible(true);
                mLight.initLightning(row, col, WSWRandomUtil.getInteger(0, 20) * 0.2f);
                lstISceneOnUpdate.add(mLight);
            }
        }
        SoundManager.play("KillZGL");
        layerKillSkill.registerEntityModifier(new DelayModifier(0.4f, mGeneralsKillAvgHrut));
        getScene().registerEntityModifier(new DelayModifier(5f, mGeneralsKillSkillPlayEnd));
    }

    //获取魏军最靠左的X 然后换算成武将技能起始列
    private int getStartGeneralsX() {
        // Finds the x of the leftmost live enemy and converts it to a column capped at 4. With no
        // live enemy, x stays 800 and the result is 4. Example: an enemy at x 200 gives
        // BattleField.getColumnIndex(200), or 4 if that is higher.
        int minWeiX = 800;
        for (int i = 0; i < 5; i++) {
            for (BaseWeiSolider weiInfo : hsWeiSoliders.get(i)) {
                if (weiInfo.isLive() && minWeiX > weiInfo.getX()) {
                    minWeiX = (int) weiInfo.getX();
                }
            }
        }
        int beginColumnIndex = minWeiX == 800 ? 4 : BattleField.getColumnIndex(minWeiX);
        if (beginColumnIndex > 4) {
            beginColumnIndex = 4;
        }
        return beginColumnIndex;
    }

    //显示魏方士兵的血条
    private void showWeiHP() {
        // Shows the HP bars of live enemies in rows 0 to 4.
        for (int i = 0; i < 5; i++) {
            for (BaseWeiSolider weiInfo : hsWeiSoliders.get(i)) {
                if (weiInfo.isLive()) {
                    weiInfo.showHP();
                }
            }
        }
    }
}
