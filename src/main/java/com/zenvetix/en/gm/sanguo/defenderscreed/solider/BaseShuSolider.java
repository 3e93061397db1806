/*
 * Base for a Shu unit standing on a grid cell of the battle field. The constructor builds its
 * action animations for each image level, its HP bar, its buff icon and its level number sprites
 * once; initValue resets it each time it is placed. The scene drives it through onSoliderUpdate,
 * which runs colour tints, the buff icon queue, buff timers, the attack cooldown with an enemy
 * search in its row, and the hurt or death fades. Damage enters through the underAttack overloads
 * and loseBlood, and death ends in mBattleScene.removeShuSolider. Buffs, generals skills and
 * upgrades change the init* stats, mAttack and mRecharge, and onBuffRun takes back what timed
 * buffs added.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.solider;

import android.graphics.Point;
import android.opengl.GLES20;

import com.zenvetix.andengine.util.RandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffColorInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff.EnumBuffType;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.GeneralsSkill;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumGeneralsType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.BattleConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderActionType;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.list.SmartList;
import org.andengine.util.color.Color;
import org.andengine.util.system.WSWLoadTextureConfig;

/**
 * 蜀国士兵的基类
 */
public class BaseShuSolider extends Entity implements IShuSolider {

	/** 原始查找的范围 */
	protected float initRangeOld;
	/** 查找的范围 */
	protected float initRange;
	/** 初始攻击间隔 */
	protected float initRecharge;
	/** 最小攻击 */
	protected int initMinAttack;
	/** 白天时视野距离 */
	protected float initDaytimeVision;
	/** 黑夜时视野距离 */
	protected float initNightVision;
	/** 最大攻击 */
	protected int initMaxAttack;
	protected int initAttack;
	/** 等级 */
	public int mLeavel;
	/** 生命值 */
	protected int initHp;
	/** 当前生命值 */
	protected int mHp;
	/** 攻击 */
	protected int mAttack;
	/** 站位行索引 */
	public int rowIndex;
	/** 站位列索引 */
	public int columnIndex;
	/** GUID */
	public long mGUID;
	/** 记录母列表 */
	public ArrayList<ArrayList<BaseShuSolider>> lstParentLst;
	/**
	 * Count shown by the buff number sprites (keys 1 to 10); onBuffShow raises it when a queued
	 * icon reaches mBuffBg, and onBuffRun and removeBuffLv lower it, hiding mBuffBg once it is no
	 * longer above zero.
	 */
	public int mBuffLeavel;
	/** 武将技能信息 */
	ArrayList<Sprite> mLstBuffSprite;
	/**
	 * Generals skill IDs kept at the same index as the sprites in mLstBuffSprite; each ID is the
	 * key used to give that sprite back to mPoolGeneralsSkill, so both lists must be added to and
	 * removed from together.
	 */
	ArrayList<Integer> mLstBuffSpriteSkillID;
	/** 士兵技能信息 */
	ArrayList<Sprite> mLstSoliderBuffSprite;
	/**
	 * Soldier skill IDs kept at the same index as mLstSoliderBuffSprite and used as the recycle
	 * key for mPoolSoliderSkill.
	 */
	ArrayList<Integer> mLstSoliderBuffSpriteSkillID;
	/** buff层数数字 */
	HashMap<Integer, Sprite> mBuffNumberSprites;
	/**
	 * Parent of the buff number sprites, so showing or hiding it shows or hides the count as a
	 * whole.
	 */
	Sprite mBuffBg;
	/** Lv显示 */
	HashMap<Integer, Sprite> mLVNumberSprites;
	/**
	 * Parent of the level number sprites; changeToAction hides it on death and initValue shows it
	 * again.
	 */
	Sprite mLVBg;
	/** buff信息集合 */
	ArrayList<BuffInfo> mLstBuffInfos;
	/** 基地 */
	protected BattleScene mBattleScene;
	/** 攻击范围内的魏国兵 */
	public ArrayList<BaseWeiSolider> lstWeis;
	/** 兵种的动作 */
	protected EnumShuSoliderActionType[] mEnumActionTypes;

	/** 当前攻击间隔 */
	protected float mRecharge;
	/** 是否处于攻击间隔中 */
	protected boolean isAttack;
	/** 攻击间隔计时 */
	protected float mAttackUpdateTimes;
	/** 是否受伤中 */
	protected boolean isHurt;
	/** 受伤动画是否运行中 */
	protected boolean isHurtUpdateRun;
	/** 死亡动画是否运行中 */
	protected boolean isDeadUpdateRun;
	/** 受伤或死亡动画计时 */
	protected float updateRunTimes;

	public EnumShuSoliderType mEnumShuSoliderType;

	protected int mOnceSumAttack;
	/** 动作 */
	public EnumShuSoliderActionType mActionType;
	/**
	 * Sprite of the current action whose alpha the hurt and death fades in updateRunHurtOrDead
	 * change; Explode leaves it pointing at the earlier dead2 sprite.
	 */
	protected AnimatedSprite mAnimatedSprite;

	public Point mMoveToPos;
	/** 移动费用倍率 */
	private float mMovePresent;
	/** 升级费用倍率 */
	private float mLvUpPresent;
	/** 建造费用倍率 */
	private float mBuilderPresent;

	protected int DamagePoint1;
	protected int DamagePoint2;
	/** 技能ID */
	public static final int SKILL_ID_0 = 0;
	public static final int SKILL_ID_1 = 1;
	public static final int SKILL_ID_2 = 2;
	/** 是否可以发动技能 */
	public boolean isCanSkill;
	/** 是否免疫伤害 */
	public boolean isNoHurt;
	/** 是否自爆 */
	boolean isAllDead;
	/** 技能 */
	protected SkillInfo[] skills;
	/** 已拥有的技能 */
	public HashMap<Integer, SkillInfo> hsSkill = new HashMap<Integer, SkillInfo>();
	/** 武将buff执行时间 */
	float buffRunTimes;
	/**
	 * centerX and centerY hold the centre of the active animation in this entity's space;
	 * onBuffShow flies the head icon from this point toward mBuffBg.
	 */
	float centerX;
	float centerY;

	/**
	 * mOrgHeight and mOrgWidth are scratch values shared by the layout code in many methods, so
	 * each use first sets them from the sprite being placed.
	 */
	int mOrgHeight;
	int mOrgWidth;
	/** 血量背景 */
	protected Sprite imgEmptyHP;
	/** 血量条 */
	protected Sprite imgHP;
	/** 死亡动画 */
	AnimatedSprite mDeadAnimatedSprite;
	/** 最大等级 */
	public int mMaxLevel;
	/** 升级增加的攻击 */
	public final static int UP_LV_Attack = 5;
	/** 升级倍数 生命值 */
	public final static float UP_LV_HP = 1.1f;
	/** 云雾下的最小攻击范围 */
	public final static float CloudRange = 0.6f;
	/** 周围九格的偏移 */
	public final Point[] MOVE_POSITIONS = { new Point(1, 1), new Point(1, 0),
			new Point(1, -1), new Point(0, 1), new Point(0, 0),
			new Point(0, -1), new Point(-1, 1), new Point(-1, 0),
			new Point(-1, -1) };

	/** 不同等级的动作动画 */
	protected HashMap<Integer, HashMap<EnumShuSoliderActionType, AnimatedSprite>> lvHsAction;
	/**
	 * Action map of the image level now in use; it starts as level 1 in initValue and
	 * changeLevelPic swaps it when getPicLv changes.
	 */
	protected HashMap<EnumShuSoliderActionType, AnimatedSprite> hsAction;
	/** 显示血量动画时间 */
	protected float showHPTimes;
	/** 颜色 */
	protected ArrayList<BuffColorInfo> lstColorBuff;
	/** 造价 */
	private int sumCost = 0;
	/** 投石车最小攻击范围(格) */
	public final float CATAPULT_MIN_RANGE = 2f;
	/** 动画帧监听 */
	IAnimationListener mIAnimationListener;
	/**
	 * Texture name of the current stay animation; changeLevelPic rewrites it when the image level
	 * goes up.
	 */
	String mStayAnimatedSpriteName;

	/**
	 * 创建士兵及其动作、血条、buff和等级显示
	 * 
	 * @param mBaseBattle
	 * @param mEnumShuSoliderType
	 */
	public BaseShuSolider(BattleScene mBaseBattle,
			EnumShuSoliderType mEnumShuSoliderType) {
		// One listener shared by every animate call in this class, so its frame callback runs for
		// whichever action sprite is playing.
		mIAnimationListener = new IAnimationListener() {

			@Override
			public void onAnimationStarted(
					AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {

			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount,
					int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex,
					int pNewFrameIndex) {
				// Frames of one animation can differ in size, so the sprite width follows the
				// texture region of each new frame.
				pAnimatedSprite.setWidth(pAnimatedSprite
						.getTiledTextureRegion()
						.getTextureRegion(pNewFrameIndex).getWidth());
				// Only the stay animation of an SHUHeavyArmor at mLeavel 7 or more is re-laid out
				// per frame: frames 1 to 7 sit 4 pixels left of the horizontally centred,
				// bottom-aligned spot the other frames use.
				if (mActionType == EnumShuSoliderActionType.stay) {
					if (mLeavel >= 7
							&& BaseShuSolider.this.mEnumShuSoliderType == EnumShuSoliderType.SHUHeavyArmor) {
						mOrgHeight = pAnimatedSprite.getTextureRegion()
								.getOrgHeight();
						mOrgWidth = pAnimatedSprite.getTextureRegion()
								.getOrgWidth();
						if (pNewFrameIndex > 0 && pNewFrameIndex < 8) {
							pAnimatedSprite.setPosition(
									(75 - mOrgWidth) / 2f - 4, 75 - mOrgHeight);
						} else {
							pAnimatedSprite.setPosition((75 - mOrgWidth) / 2f,
									75 - mOrgHeight);
						}
					}
				}
			}

			@Override
			public void onAnimationFinished(
					AnimatedSprite pAnimatedSprite) {

			}
		};
		// 获取游戏的主场景
		mBattleScene = mBaseBattle;
		// 获取蜀国军种类型
		this.mEnumShuSoliderType = mEnumShuSoliderType;
		// The lists are created here and only cleared in initValue, so a pooled soldier reuses the
		// same list objects across placements.
		lstColorBuff = new ArrayList<BuffColorInfo>();
		// 初始化父级容器
		lstParentLst = new ArrayList<ArrayList<BaseShuSolider>>();
		mLstBuffInfos = new ArrayList<BuffInfo>();
		mLstBuffSprite = new ArrayList<Sprite>();
		mLstBuffSpriteSkillID = new ArrayList<Integer>();
		mLstSoliderBuffSprite = new ArrayList<Sprite>();
		mLstSoliderBuffSpriteSkillID = new ArrayList<Integer>();
		lstWeis = new ArrayList<BaseWeiSolider>();
		mEnumActionTypes = new EnumShuSoliderActionType[] {
				EnumShuSoliderActionType.stay, EnumShuSoliderActionType.attack,
				EnumShuSoliderActionType.dead };
		// SHUFarmer also gets a dead2 animation, which underAttack plays when a farmer holding
		// skill 2 dies.
		if (mEnumShuSoliderType == EnumShuSoliderType.SHUFarmer) {
			mEnumActionTypes = new EnumShuSoliderActionType[] {
					EnumShuSoliderActionType.stay,
					EnumShuSoliderActionType.attack,
					EnumShuSoliderActionType.dead,
					EnumShuSoliderActionType.dead2 };
		}
		lvHsAction = new HashMap<Integer, HashMap<EnumShuSoliderActionType, AnimatedSprite>>();
		// maxLevel follows the stored info level with the same thresholds getPicLv uses: 7 or more
		// gives 3 image levels, 4 to 6 gives 2, lower gives 1; e.g. mLevel 5 builds LV1 and LV2
		// animations.
		ShuSoliderInfo mShuSoliderInfo = mBattleScene.mLstShuInfo
				.get(mEnumShuSoliderType.getPoolType());
		int maxLevel;
		if (mShuSoliderInfo.mLevel >= 7) {
			maxLevel = 3;
		} else if (mShuSoliderInfo.mLevel >= 4) {
			maxLevel = 2;
		} else {
			maxLevel = 1;
		}
		// When not every texture is loaded only LV1 animations are built, matching getPicLv, which
		// then always returns 1.
		if (!WSWLoadTextureConfig.isLoadTextureAll()) {
			maxLevel = 1;
		}
		mStayAnimatedSpriteName = mEnumShuSoliderType.toString() + "LV1_"
				+ EnumShuSoliderActionType.stay.toString();
		for (int i = 1; i <= maxLevel; i++) {
			addActionAnimatedSprite(i);
		}
		// Only SHUFarmer and SHUInfantry get the shared explosion sprite that the Explode action
		// shows; for other types mDeadAnimatedSprite stays null.
		switch (mEnumShuSoliderType) {
		case SHUFarmer:
		case SHUInfantry:
			mDeadAnimatedSprite = WSWEntity.createAnimatedSprite(mBaseBattle,
					0f, 0f, "Explosion");
			mOrgHeight = (int) mDeadAnimatedSprite.getHeight();
			mOrgWidth = (int) mDeadAnimatedSprite.getWidth();
			mDeadAnimatedSprite.setPosition((75 - mOrgWidth) / 2f, 75
					- mOrgHeight);
			mDeadAnimatedSprite.setVisible(false);
			attachChild(mDeadAnimatedSprite);
			break;
		default:
			break;
		}
		/** 血量背景 */
		imgEmptyHP = WSWEntity.createSprite(mBaseBattle, 0, 30, "HPempyt");
		/** 血量条 */
		imgHP = WSWEntity.createSprite(mBaseBattle, 0, 0, "HPfull");
		// The full bar is a child of the empty bar, so showing or hiding imgEmptyHP shows or hides
		// both, and showHP only changes the inner bar's Y scale.
		imgHP.setScaleCenterY(40f);
		imgEmptyHP.attachChild(imgHP);
		attachChild(imgEmptyHP);
		/** 武将Buff */
		// 武将buff背景
		mBuffBg = WSWEntity.createSprite(mBattleScene, 0, imgEmptyHP.getY()
				- 45f, "buffIcon");
		mBuffBg.setVisible(false);
		mBuffNumberSprites = new HashMap<Integer, Sprite>();
		// 武将buff 数字
		for (int i = 1; i <= 10; i++) {
			Sprite mBuffNumberSprite = WSWEntity.createSprite(mBattleScene, (i < 10 ? 0 : -3) + 10, 10,
					"buff" + i);
			mBuffNumberSprite.setVisible(false);
			mBuffBg.attachChild(mBuffNumberSprite);
			mBuffNumberSprites.put(i, mBuffNumberSprite);
		}
		attachChild(mBuffBg);
		/** 等级显示 */
		// 等级背景显示
		mLVBg = WSWEntity.createSprite(mBattleScene, mBuffBg.getX() - 3f,
				mBuffBg.getY() + 29f, "lvIcon");
		mLVNumberSprites = new HashMap<Integer, Sprite>();
		// The level digits reuse the same "buff" textures at x 13 (10 for key 10) on the level
		// background.
		for (int i = 1; i <= 10; i++) {
			Sprite mLVNumberSprite = WSWEntity.createSprite(mBattleScene, (i < 10 ? 0 : -3) + 13, -1, "buff" + i);
			mLVNumberSprite.setVisible(false);
			mLVBg.attachChild(mLVNumberSprite);
			mLVNumberSprites.put(i, mLVNumberSprite);
		}
		// Level 1 is shown from the start to match mLeavel being 1 after initValue.
		mLVNumberSprites.get(1).setVisible(true);
		attachChild(mLVBg);
	}

	public String getStayAnimatedSpriteName()
	{
		return mStayAnimatedSpriteName;
	}

	/**
	 * Builds one map of action to sprite for image level imgLv, lays out each sprite, hides it and
	 * attaches it, then stores the map in lvHsAction under imgLv.
	 */
	private void addActionAnimatedSprite(int imgLv) {
		HashMap<EnumShuSoliderActionType, AnimatedSprite> hs = new HashMap<EnumShuSoliderActionType, AnimatedSprite>();
		for (EnumShuSoliderActionType mActionType : mEnumActionTypes) {
			AnimatedSprite info = WSWEntity.createAnimatedSprite(mBattleScene, 0f, 0f,
					mEnumShuSoliderType.toString() + "LV" + imgLv + "_"
							+ mActionType.toString());
			// If a texture for this level is missing, imgLv is set to 1 for the rest of the loop,
			// so the remaining actions and the lvHsAction key all use level 1.
			if (info == null) {
				imgLv = 1;
				info = WSWEntity.createAnimatedSprite(mBattleScene, 0f, 0f, mEnumShuSoliderType.toString() + "LV" + imgLv
						+ "_" + mActionType.toString());
			}
			mOrgHeight = info.getTextureRegion().getOrgHeight();
			mOrgWidth = info.getTextureRegion().getOrgWidth();
			// Catapult and knight sprites have fixed x offsets, the level 3 infantry sprite a
			// fixed position, and all others are centred in a 75-wide box with their bottom at 75;
			// e.g. a 50x60 frame sits at (12.5, 15).
			if (EnumShuSoliderType.SHUCatapult == mEnumShuSoliderType) {
				info.setPosition(-15f, 75 - mOrgHeight);
			} else if (EnumShuSoliderType.SHUKnight == mEnumShuSoliderType) {
				info.setPosition(-37.5f, 75 - mOrgHeight + 10);
			} else if (EnumShuSoliderType.SHUInfantry == mEnumShuSoliderType
					&& imgLv == 3) {
				info.setPosition(-11f, -35f);
			} else {
				info.setPosition((75 - mOrgWidth) / 2f, 75 - mOrgHeight);
			}
			info.setVisible(false);
			attachChild(info);
			// Only the dead action gets standard alpha blending so its fade in updateRunHurtOrDead
			// renders as transparency.
			if (mActionType == EnumShuSoliderActionType.dead) {
				info.setBlendFunction(GLES20.GL_SRC_ALPHA,
						GLES20.GL_ONE_MINUS_SRC_ALPHA);
			}
			hs.put(mActionType, info);
		}
		// Knights also get a run animation in the same map.
		if (mEnumShuSoliderType == EnumShuSoliderType.SHUKnight) {
			addActionAnimatedSprite(imgLv, hs);
		}
		lvHsAction.put(imgLv, hs);
	}

	/**
	 * Adds the run animation of level imgLv to hs, centred and bottom-aligned like the default
	 * layout; this lookup has no fallback to LV1.
	 */
	void addActionAnimatedSprite(
			int imgLv,
			HashMap<EnumShuSoliderActionType, AnimatedSprite> hs) {
		AnimatedSprite info = WSWEntity.createAnimatedSprite(mBattleScene, 0f, 0f,
				mEnumShuSoliderType.toString() + "LV" + imgLv + "_"
						+ EnumShuSoliderActionType.run.toString());
		mOrgHeight = info.getTextureRegion().getOrgHeight();
		mOrgWidth = info.getTextureRegion().getOrgWidth();
		info.setPosition((75 - mOrgWidth) / 2f, 75 - mOrgHeight);
		info.setVisible(false);
		attachChild(info);
		hs.put(EnumShuSoliderActionType.run, info);
	}

	/**
	 * Moves the soldier's grid indices and recomputes initRange, since the cloud range depends on
	 * the column.
	 */
	public void setNewPosition(
			int mRow,
			int mCol) {
		rowIndex = mRow;
		columnIndex = mCol;
		initCloudRange();
	}

	/**
	 * 显示血条
	 */
	public void showHP() {
		// The bar shows for 3 seconds; onSoliderUpdate counts showHPTimes down and hides it.
		showHPTimes = 3f;
		imgEmptyHP.setVisible(true);
		// h reduces to mHp / initHp; e.g. 30 of 100 HP gives a Y scale of 0.3, and the same value
		// in a lets the ShuHurt help point at this soldier when enabled.
		float h = (mHp * 0.1f / initHp) * 10;
		imgHP.setScaleY(h);
		float a = (mHp * 10 * 0.1f / initHp);
		if (a <= 0.3f && GameConfig.mHelpIDs != null
				&& GameConfig.mHelpIDs.size() >= 1
				&& GameConfig.mHelpIDs.contains(EnumHelpType.ShuHurt.getID())) {
			GameConfig.mHelpShuSolider = this;
			GameConfig.mSelectHelpType = EnumHelpType.ShuHurt;
		}
	}

	@Override
	public void initValue(
			Entity eParent,
			int iRowIndex,
			int iColumnIndex) {
		// Reattaches a pooled soldier under the new parent, then resets its per-placement state;
		// initParameter also clears hsSkill, so skills gained earlier are dropped.
		if (hasParent()) {
			detachSelf();
		}
		eParent.attachChild(this);
		// The GUID is the current time in milliseconds.
		mGUID = System.currentTimeMillis();
		lstParentLst.clear();
		mLstBuffInfos.clear();
		mLstBuffSprite.clear();
		mLstBuffSpriteSkillID.clear();
		mLstSoliderBuffSprite.clear();
		mLstSoliderBuffSpriteSkillID.clear();
		lstColorBuff.clear();
		mBuffBg.setVisible(false);
		isCanSkill = true;
		isNoHurt = false;
		isAllDead = false;
		// Cost multipliers go back to 1 here; generalsSkillToInit may raise them afterwards.
		mMovePresent = 1f;
		mLvUpPresent = 1f;
		mBuilderPresent = 1f;
		mLeavel = 1;
		imgHP.setScaleY(1);
		imgEmptyHP.setVisible(false);
		mBuffLeavel = 0;
		initParameter();
		lstWeis.clear();
		// sumCost restarts at the type's base cost; addSumCost adds upgrade spending, and the move
		// and sale prices are derived from it.
		sumCost = this.mEnumShuSoliderType.cost;
		rowIndex = iRowIndex;
		columnIndex = iColumnIndex;
		// 设置行列地图的位置
		Point positionInfo = BattleField.TilePositionToScreen(rowIndex,
				columnIndex);
		setPosition(positionInfo.x, positionInfo.y);
		// Placement always starts on the level 1 animations, matching mLeavel 1.
		hsAction = lvHsAction.get(1);
		if (skills != null) {
			for (SkillInfo info : skills) {
				info.initValue();
			}
		}
		// All buff and level digits are hidden before showing the level 1 digit, since the
		// previous placement may have left others visible.
		for (int numID : mBuffNumberSprites.keySet()) {
			mBuffNumberSprites.get(numID).setVisible(false);
		}
		for (int lv : mLVNumberSprites.keySet()) {
			mLVNumberSprites.get(lv).setVisible(false);
		}
		mLVBg.setVisible(true);
		mLVNumberSprites.get(mLeavel).setVisible(true);
		if (mDeadAnimatedSprite != null && mDeadAnimatedSprite.isVisible())
		{
			mDeadAnimatedSprite.setVisible(false);
		}
	}

	/**
	 * 重置数据
	 */
	void initParameter() {
		// 是否受伤
		isHurt = false;
		// 受伤动画更新
		isHurtUpdateRun = false;
		// 死亡状态
		isDeadUpdateRun = false;
		// 受伤死亡时间点
		updateRunTimes = 0.0f;
		// 是否攻击
		isAttack = false;
		// 攻击间隔计时
		mAttackUpdateTimes = 0.0f;
		// Clearing hsSkill and setting mActionType to null means the next changeToAction has no
		// previous sprite to hide.
		hsSkill.clear();
		mActionType = null;
	}

	/**
	 * 武将技能点初始化
	 */
	public void generalsSkillToInit() {
		// Only runs with a selected hero; each hero case changes stats only when this soldier has
		// the matching type, except SunShangXiang and LiuBei, which set cost multipliers for every
		// type.
		if (mBattleScene.selectHero != null) {
			SmartList<String> skillIDs = mBattleScene.selectHero.getSkillIDs();
			int skillID;
			switch (mBattleScene.selectHero.getEnumGeneralsType()) {
			/** 黄忠 */
			case HuangZhong:
				// Each matching skill ID scales a stat by values[0] of that skill; e.g.
				// initMinAttack 20 with values[0] 0.1 adds 2, and the int cast drops fractions, so
				// 15 with 0.1 adds 1.
				if (mEnumShuSoliderType == EnumShuSoliderType.SHUArcher) {
					float[] values;
					for (String strID : skillIDs) {
						skillID = Integer.parseInt(strID);
						switch (skillID) {
						case 2:
							values = GeneralsSkill.mHSGeneralsSkills.get(
									EnumGeneralsType.HuangZhong).get(skillID);
							initMinAttack += (int) (initMinAttack * values[0]);
							initMaxAttack += (int) (initMaxAttack * values[0]);
							break;
						case 3:
							values = GeneralsSkill.mHSGeneralsSkills.get(
									EnumGeneralsType.HuangZhong).get(skillID);
							initHp += (int) (initHp * values[0]);
							break;
						case 4:
							values = GeneralsSkill.mHSGeneralsSkills.get(
									EnumGeneralsType.HuangZhong).get(skillID);
							// initRecharge gets the same proportional change but stays a float, so
							// nothing is truncated.
							initRecharge += (initRecharge * values[0]);
							break;
						}
					}
				}
				break;
			/** 张飞 */
			case ZhangFei:
				// 加攻击加血量
				if (mEnumShuSoliderType == EnumShuSoliderType.SHUHeavyArmor) {
					float[] values;
					for (String strID : skillIDs) {
						skillID = Integer.parseInt(strID);
						switch (skillID) {
						case 7:
							values = GeneralsSkill.mHSGeneralsSkills.get(
									EnumGeneralsType.ZhangFei).get(skillID);
							initMinAttack += (int) (initMinAttack * values[0]);
							initMaxAttack += (int) (initMaxAttack * values[0]);
							break;
						case 8:
							values = GeneralsSkill.mHSGeneralsSkills.get(
									EnumGeneralsType.ZhangFei).get(skillID);
							initHp += (int) (initHp * values[0]);
							break;
						case 9:
							values = GeneralsSkill.mHSGeneralsSkills.get(
									EnumGeneralsType.ZhangFei).get(skillID);
							initRecharge += (initRecharge * values[0]);
							break;
						}
					}
				}
				break;
			/** 关羽 */
			case GuanYu:
				if (mEnumShuSoliderType == EnumShuSoliderType.SHUInfantry) {
					float[] values;
					for (String strID : skillIDs) {
						skillID = Integer.parseInt(strID);
						switch (skillID) {
						case 12:
							values = GeneralsSkill.mHSGeneralsSkills.get(
									EnumGeneralsType.GuanYu).get(skillID);
							initMinAttack += (int) (initMinAttack * values[0]);
							initMaxAttack += (int) (initMaxAttack * values[0]);
							break;
						case 13:
							values = GeneralsSkill.mHSGeneralsSkills.get(
									EnumGeneralsType.GuanYu).get(skillID);
							initHp += (int) (initHp * values[0]);
							break;
						case 14:
							values = GeneralsSkill.mHSGeneralsSkills.get(
									EnumGeneralsType.GuanYu).get(skillID);
							initRecharge += (initRecharge * values[0]);
							break;
						}
					}
				}
				break;
			case ZhaoYun:
				if (mEnumShuSoliderType == EnumShuSoliderType.SHUKnight) {
					float[] values;
					for (String strID : skillIDs) {
						skillID = Integer.parseInt(strID);
						switch (skillID) {
						case 17:
							values = GeneralsSkill.mHSGeneralsSkills.get(
									EnumGeneralsType.ZhaoYun).get(skillID);
							initMinAttack += (int) (initMinAttack * values[0]);
							initMaxAttack += (int) (initMaxAttack * values[0]);
							break;
						case 18:
							values = GeneralsSkill.mHSGeneralsSkills.get(
									EnumGeneralsType.ZhaoYun).get(skillID);
							initHp += (int) (initHp * values[0]);
							break;
						case 19:
							values = GeneralsSkill.mHSGeneralsSkills.get(
									EnumGeneralsType.ZhaoYun).get(skillID);
							initRecharge += (initRecharge * values[0]);
							break;
						}
					}
				}
				break;
			case SunShangXiang:
				for (String strID : skillIDs) {
					skillID = Integer.parseInt(strID);
					switch (skillID) {
					case 28:
						float[] values = GeneralsSkill.mHSGeneralsSkills.get(
								EnumGeneralsType.SunShangXiang).get(skillID);
						// The multiplier is 1 plus the skill value; e.g. values[0] 0.2 gives 1.2,
						// which getBuilderCost applies to the cost it is given.
						mBuilderPresent = 1f + values[0];
						break;
					}
				}
				break;
			case LiuBei:
				for (String strID : skillIDs) {
					skillID = Integer.parseInt(strID);
					switch (skillID) {
					case 32:
						float[] values = GeneralsSkill.mHSGeneralsSkills.get(
								EnumGeneralsType.LiuBei).get(skillID);
						// Skill 32 sets the upgrade cost multiplier used by getLvUpCost and skill
						// 33 the move cost multiplier used by getMoveCost.
						mLvUpPresent = 1f + values[0];
						break;
					case 33:
						values = GeneralsSkill.mHSGeneralsSkills.get(
								EnumGeneralsType.LiuBei).get(skillID);
						mMovePresent = 1f + values[0];
						break;
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 获取初始化攻击值
	 * 
	 * @return
	 */
	public int getInitAttack() {
		// Adds a random offset from RandomUtil to the minimum; unlike getRandomAttack there is no
		// shortcut when minimum and maximum are equal.
		int mInitAttack = initMinAttack
				+ RandomUtil.getInteger(0, initMaxAttack - initMinAttack);
		return mInitAttack;
	}

	// ===========================================================
	// Method
	// ===========================================================
	public int getInfoAttack() {
		return initMaxAttack;
	}

	public int getInfoHP() {
		return initHp;
	}

	public int getMaxAttack() {
		return initMaxAttack;
	}

	public int getInitHP() {
		return initHp;
	}

	/**
	 * 升级或者有BUFF增加的颜色变换
	 */
	protected void changeColor() {
		// The tint of the most recently added colour buff wins; with none left the sprite goes
		// back to white.
		if (getActiveAnimatedSprite() != null) {
			if (lstColorBuff.size() > 0) {
				getActiveAnimatedSprite().setColor(
						lstColorBuff.get(lstColorBuff.size() - 1)
								.getmAppandColor());
			} else {
				getActiveAnimatedSprite().setColor(1.0f, 1.0f, 1.0f);
			}
		}
	}

	/**
	 * 添加Buff颜色改变
	 * 
	 * @param info buff信息
	 */
	public void addBuffColor(BuffInfo info) {
		// Only LoseFire buffs add a tint, lasting the buff's mDelayTimes; the entry is dropped
		// when runState in onSoliderUpdate returns false.
		if (info.mEnumBuffType == EnumBuffType.LoseFire) {
			lstColorBuff.add(new BuffColorInfo(info.mDelayTimes, new Color(1f,
					0, 50f / 255)));
			changeColor();
		}
	}

	/**
	 * 增加攻击间隔的秒数
	 * 
	 * @param second
	 */
	public void addInitRecharge(
			int second) {
		// Raises the base interval only; mRecharge is left as it is.
		initRecharge += (second);
	}

	public boolean isMax() {
		return mLeavel == mMaxLevel;
	}

	/**
	 * 恢复满血量
	 */
	public void runeFullHp() {
		mHp = initHp;
		showHP();
	}

	/**
	 * 升级或者拥有技能
	 * 
	 * @param skillID
	 */
	public boolean upLevel(
			int skillID) {
		// A new skill is taken from the skills array by ID; a known one is raised unless its level
		// is already 3, in which case nothing changes and false is returned.
		if (!hsSkill.containsKey(skillID)) {
			hsSkill.put(skillID, skills[skillID]);
		} else {
			if (hsSkill.get(skillID).getSkillLv() >= 3) {
				return false;
			}
			hsSkill.get(skillID).upSkillLv();
		}
		// The image level is read before mLeavel rises, so changeLevelPic runs only when a
		// threshold is crossed, e.g. going from 3 to 4 or from 6 to 7.
		int lv = getPicLv();
		mLVNumberSprites.get(mLeavel).setVisible(false);
		mLeavel++;
		mLVNumberSprites.get(mLeavel).setVisible(true);
		upAction(skillID);
		if (lv != getPicLv()) {
			changeLevelPic();
		}
		return true;
	}

	/** 升级时增加生命值和攻击 */
	@Override
	public void upAction(
			int skillID) {
		// HP grows by 10 percent with truncation and the soldier is healed to full; e.g. 115
		// becomes 126 (126.5 cut down), and attack values each gain 5.
		initHp = (int) (initHp * UP_LV_HP);
		initMaxAttack += UP_LV_Attack;
		initMinAttack += UP_LV_Attack;
		mAttack += UP_LV_Attack;
		mHp = initHp;
		showHP();
	}

	/** 变更等级图 */
	private void changeLevelPic() {
		// Image level 1 is never swapped to because levels only go up; the current frame index is
		// carried over so the new sprite continues from the same frame.
		int lv = getPicLv();
		if (lv > 1) {
			AnimatedSprite info = hsAction.get(mActionType);
			int mCurrentIndex = info.getCurrentTileIndex();
			info.stopAnimation();
			info.setVisible(false);
			hsAction = lvHsAction.get(lv);
			changeUpLevelAction(mCurrentIndex);
			mStayAnimatedSpriteName = mEnumShuSoliderType.toString() + "LV"
					+ lv + "_" + EnumShuSoliderActionType.stay.toString();
		}
	}

	public int getPicLv() {
		// Thresholds: mLeavel 1 to 3 gives 1, 4 to 6 gives 2, 7 or more gives 3.
		int lv = 1;
		if (mLeavel >= 7) {
			lv = 3;
		} else if (mLeavel >= 4) {
			lv = 2;
		}
		// 取到实际贴图规划的最大阶段贴图的阶段值
		if (!WSWLoadTextureConfig.isLoadTextureAll())
		{
			lv = 1;
		}
		return lv;
	}

	/**
	 * 士兵死亡时隐藏所有动作
	 */
	public void hideAllAction() {
		// Clears what the dying soldier left behind, then hides its sprites, sets mHp to 0 and
		// removes it from every list registered through addParentList.
		int i = 0, mR, mC;
		// 攻城车要删除掷石时产生的岩石sprite
		if (mEnumShuSoliderType == EnumShuSoliderType.SHUCatapult) {
			((CatapultShuSolider) this).removeRock();
		}
		// 鼓手要删除buff
		else if (mEnumShuSoliderType == EnumShuSoliderType.SHUDrummer) {
			// A drummer's buffs are taken back from the nine cells around it (its own included)
			// that lie inside the 5-row by 10-column grid; each living soldier of a listed type
			// there loses one buff level, and other types, drummers included, are skipped.
			for (i = 0; i < MOVE_POSITIONS.length; i++) {
				mR = rowIndex + MOVE_POSITIONS[i].x;
				mC = columnIndex + MOVE_POSITIONS[i].y;
				if (mR < 0 || mR >= 5 || mC < 0 || mC >= 10) {
					continue;
				}
				if (mBattleScene.mShuSoliders[mR][mC] != null
						&& mBattleScene.mShuSoliders[mR][mC].isLive()) {
					switch (mBattleScene.mShuSoliders[mR][mC].mEnumShuSoliderType) {
					case SHUFarmer:
						mBattleScene.mShuSoliders[mR][mC].removeBuffLv();
						break;
					case SHUArcher:
					case SHUWizard:
					case SHUCatapult:
						mBattleScene.mShuSoliders[mR][mC].removeBuffLv();
						break;
					case SHUInfantry:
					case SHUKnight:
					case SHUHeavyArmor:
						mBattleScene.mShuSoliders[mR][mC].removeBuffLv();
						break;
					default:
						break;
					}
				}
			}

		}
		// 武将技能图片回收
		i = 0;
		// Each queued generals icon goes back to mPoolGeneralsSkill under its matching ID; index 0
		// is always used, because removing the head shifts the next item into it.
		while (mLstBuffSprite.size() > 0) {
			mBattleScene.mPoolGeneralsSkill.recyclePoolItem(mLstBuffSpriteSkillID.get(i),
					mLstBuffSprite.get(i));
			mLstBuffSprite.get(i).detachSelf();
			mLstBuffSprite.remove(i);
			mLstBuffSpriteSkillID.remove(i);
			i--;
			i++;
		}
		// 动作图片隐藏
		for (EnumShuSoliderActionType mEnumShuSoliderActionType : hsAction
				.keySet()) {
			AnimatedSprite info = hsAction.get(mEnumShuSoliderActionType);
			info.stopAnimation();
			info.setVisible(false);
		}
		mHp = 0;
		// 父级中删除自己
		for (i = 0; i < lstParentLst.size(); i++) {
			ArrayList<BaseShuSolider> lst = lstParentLst.get(i);
			if (lst != null && lst.contains(this)) {
				lst.remove(this);
			}
		}
		detachSelf();
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public AnimatedSprite getActiveAnimatedSprite() {
		return hsAction.get(mActionType);
	}

	/**
	 * 切换动作
	 * 
	 * @param mToActionType
	 */
	public void changeToAction(
			EnumShuSoliderActionType mToActionType) {
		// 动画已经死亡 且当前动作就是死亡或者自爆，不做处理
		if (isLive() == false
				&& (mActionType == EnumShuSoliderActionType.dead || mActionType == EnumShuSoliderActionType.Explode)) {
			WSWLog.iShu("Error:播放死亡动画时 不应该切换到动作:" + mToActionType.toString() + " 屏蔽 不做处理");
			return;
		}
		// Hurt does not become mActionType: it keeps the current animation and only starts the
		// alpha flicker in updateRunHurtOrDead and shows the HP bar.
		if (mToActionType == EnumShuSoliderActionType.Hurt) {
			// 受伤动作容器开始运行
			isHurtUpdateRun = true;
			updateRunTimes = 0.0f;
			isHurt = true;
			showHP();
		} else if (mActionType == mToActionType
				&& mActionType == EnumShuSoliderActionType.dead) {
			// 重复动作不执行
			WSWLog.iShu("重复动作不重复播放:" + mActionType.toString());
			return;
		} else {
			// The previous action sprite is reset to white, stopped and hidden before the switch;
			// changeColor at the end reapplies any active tint to the new one.
			if (mActionType != null && hsAction.containsKey(mActionType)) {
				AnimatedSprite pEntity = hsAction.get(mActionType);
				pEntity.setColor(1.0f, 1.0f, 1.0f);
				pEntity.stopAnimation();
				pEntity.setVisible(false);
			}
			mActionType = mToActionType;
			if (mActionType != null) {
				AnimatedSprite pEntity;
				switch (mActionType) {
				case dead:
				case Explode:
				case dead2:
					// dead and dead2 play their own sprite once at 100 ms a frame; Explode instead
					// shows the shared explosion sprite, which exists only for farmers and
					// infantry.
					if (mActionType == EnumShuSoliderActionType.dead) {
						pEntity = hsAction.get(mActionType);
						pEntity.animate(100, false, mIAnimationListener);
						pEntity.setVisible(true);
						mAnimatedSprite = pEntity;
						mAnimatedSprite.setAlpha(1);
					} else {
						if (mActionType == EnumShuSoliderActionType.dead2) {
							pEntity = hsAction.get(mActionType);
							pEntity.animate(100, false, mIAnimationListener);
							pEntity.setVisible(true);
							mAnimatedSprite = pEntity;
							mAnimatedSprite.setAlpha(1);
						} else {
							mDeadAnimatedSprite.setVisible(true);
							mDeadAnimatedSprite.animate(100, false);
						}
					}
					// 死亡动作容器开始运行
					isDeadUpdateRun = true;
					// 关闭攻击动画
					isAttack = false;
					// 关闭Hurt动画
					isHurt = false;
					// 受伤
					isHurtUpdateRun = false;
					updateRunTimes = 0.0f;
					// 隐藏血量
					imgEmptyHP.setVisible(false);
					mLVNumberSprites.get(mLeavel).setVisible(false);
					mLVBg.setVisible(false);
					mBuffBg.setVisible(false);
					// Queued generals icons are sent back to their pool at death, as hideAllAction
					// also does.
					if (mLstBuffSprite.size() > 0) {
						int i = 0;
						while (mLstBuffSprite.size() > 0) {
							Sprite mSprite = mLstBuffSprite.get(i);
							mSprite.detachSelf();
							mBattleScene.mPoolGeneralsSkill.recyclePoolItem(
									mLstBuffSpriteSkillID.get(i), mSprite);
							mLstBuffSprite.remove(i);
							mLstBuffSpriteSkillID.remove(i);
							i--;
							i++;
						}
					}
					break;
				default:
					pEntity = hsAction.get(mActionType);
					// stay and run loop; every other action plays once.
					if (mActionType == EnumShuSoliderActionType.stay
							|| mActionType == EnumShuSoliderActionType.run) {
						pEntity.animate(100, mIAnimationListener);
					} else {
						pEntity.animate(100, false, mIAnimationListener);
					}
					pEntity.setVisible(true);
					mAnimatedSprite = pEntity;
					mAnimatedSprite.setAlpha(1);
					break;
				}
			}
			changeColor();
		}
	}

	/**
	 * Restarts the current action on the new level's sprite; looping actions start from their
	 * first frame, one-shot actions resume from currentIndex.
	 */
	public void changeUpLevelAction(
			int currentIndex) {
		if (mActionType != null) {
			int i = mActionType.ordinal();
			AnimatedSprite pEntity = hsAction.get(mActionType);
			if (mActionType == EnumShuSoliderActionType.stay
					|| mActionType == EnumShuSoliderActionType.run) {
				pEntity.animate(100, mIAnimationListener);
			} else {
				// One 100 ms duration per remaining frame; e.g. 8 frames with currentIndex 6
				// animates frames 6 to 7 with two durations, while currentIndex 7 leaves no frame
				// to step to, so the sprite is only shown.
				int len = pEntity.getTileCount() - currentIndex;
				long[] purs = new long[len];
				for (int j = 0; j < len; j++) {
					purs[j] = 100;
				}
				if (pEntity.getTileCount() - 1 - currentIndex < 1) {
					pEntity.setVisible(true);
					mAnimatedSprite = pEntity;
					mAnimatedSprite.setAlpha(1);
					return;
				}
				pEntity.animate(
						purs,
						currentIndex,
						((AnimatedSprite) pEntity).getTileCount() - 1,
						false,
						mIAnimationListener);
			}
			pEntity.setVisible(true);
			mAnimatedSprite = pEntity;
			mAnimatedSprite.setAlpha(1);
		}
	}

	/**
	 * Only the head of the generals icon queue is ever shown; the rest wait hidden.
	 */
	public void showBuffPic() {
		if (mLstBuffSprite != null && mLstBuffSprite.size() > 0) {
			mLstBuffSprite.get(0).setVisible(true);
		}
	}

	public void helpHideBuffPic() {
		if (mLstBuffSprite != null && mLstBuffSprite.size() > 0) {
			Sprite mSprite = mLstBuffSprite.get(0);
			mSprite.setVisible(false);
		}
	}

	/**
	 * Animates the head of the generals icon queue, or when that is empty the head of the soldier
	 * skill icon queue: it stays still for 0.5 s, then shrinks and flies to mBuffBg over the next
	 * 0.5 s, and at 1 s raises mBuffLeavel and is recycled.
	 */
	void onBuffShow(float secondsElapsed) {
		if (isLive() == false) {
			return;
		}
		if (mLstBuffSprite.size() > 0) {
			buffRunTimes += secondsElapsed;
			Sprite mSprite = mLstBuffSprite.get(0);
			if (buffRunTimes < 1) {
				if (buffRunTimes > 0.5f) {
					// Scale falls linearly from 1 at 0.5 s to 0 at 1 s; e.g. 0.75 s gives 0.5.
					mSprite.setScale(1.0f - (buffRunTimes - 0.5f) / 0.5f);
					// Speed is the whole distance from centerX,centerY to the background centre
					// divided by 0.5 s, so the icon arrives as the shrink ends.
					float xM = (mBuffBg.getX() + mBuffBg.getWidth() / 2 - centerX) / 0.5f;
					float yM = (mBuffBg.getY() + mBuffBg.getHeight() / 2 - centerY) / 0.5f;
					mSprite.setPosition(mSprite.getX() + xM * secondsElapsed,
							mSprite.getY() + yM * secondsElapsed);
				}
			} else {
				if (!mBuffBg.isVisible()) {
					mBuffBg.setVisible(true);
				}
				if (mBuffLeavel > 0) {
					mBuffNumberSprites.get(mBuffLeavel).setVisible(false);
				}
				mBuffLeavel++;
				if (mBuffLeavel > 0) {
					mBuffNumberSprites.get(mBuffLeavel).setVisible(true);
				} else {
					mBuffBg.setVisible(false);
				}
				mSprite.detachSelf();
				mBattleScene.mPoolGeneralsSkill.recyclePoolItem(mLstBuffSpriteSkillID.get(0),
						mSprite);
				mLstBuffSprite.remove(0);
				mLstBuffSpriteSkillID.remove(0);
				buffRunTimes = 0;
				// The next queued icon is shown at full size, centred on the active animation, and
				// its timer starts at zero.
				if (mLstBuffSprite.size() > 0) {
					buffRunTimes = 0;
					mLstBuffSprite.get(0).setVisible(true);
					mLstBuffSprite.get(0).setScale(1f);
					AnimatedSprite mActiveAnimatedSprite = getActiveAnimatedSprite();
					mOrgHeight = mActiveAnimatedSprite.getTextureRegion()
							.getOrgHeight();
					mOrgWidth = mActiveAnimatedSprite.getTextureRegion()
							.getOrgWidth();
					centerX = mActiveAnimatedSprite.getX() + mOrgWidth / 2;
					centerY = mActiveAnimatedSprite.getY() + mOrgHeight / 2;
					mLstBuffSprite.get(0).setPosition(
							centerX - mLstBuffSprite.get(0).getWidth() / 2,
							centerY - mLstBuffSprite.get(0).getHeight() / 2);
				}
			}
		} else if (mLstSoliderBuffSprite.size() > 0) {
			buffRunTimes += secondsElapsed;
			Sprite mSprite = mLstSoliderBuffSprite.get(0);
			// Soldier skill icons are added hidden by addBuffPic, so the first tick that finds the
			// head hidden shows it, centres it and restarts the timer.
			if (!mSprite.isVisible()) {
				mSprite.setVisible(true);
				buffRunTimes = 0;
				mSprite.setVisible(true);
				mSprite.setScale(1f);
				AnimatedSprite mActiveAnimatedSprite = getActiveAnimatedSprite();
				mOrgHeight = mActiveAnimatedSprite.getTextureRegion()
						.getOrgHeight();
				mOrgWidth = mActiveAnimatedSprite.getTextureRegion()
						.getOrgWidth();
				centerX = mActiveAnimatedSprite.getX() + mOrgWidth / 2;
				centerY = mActiveAnimatedSprite.getY() + mOrgHeight / 2;
				mSprite.setPosition(centerX - mSprite.getWidth() / 2, centerY
						- mSprite.getHeight() / 2);
			}
			if (buffRunTimes < 1) {
				if (buffRunTimes > 0.5f) {
					mSprite.setScale(1.0f - (buffRunTimes - 0.5f) / 0.5f);
					float xM = (mBuffBg.getX() + mBuffBg.getWidth() / 2 - centerX) / 0.5f;
					float yM = (mBuffBg.getY() + mBuffBg.getHeight() / 2 - centerY) / 0.5f;
					mSprite.setPosition(mSprite.getX() + xM * secondsElapsed,
							mSprite.getY() + yM * secondsElapsed);
				}
			} else {
				if (!mBuffBg.isVisible()) {
					mBuffBg.setVisible(true);
				}
				if (mBuffLeavel > 0) {
					mBuffNumberSprites.get(mBuffLeavel).setVisible(false);
				}
				mBuffLeavel++;
				if (mBuffLeavel > 0) {
					mBuffNumberSprites.get(mBuffLeavel).setVisible(true);
				} else {
					mBuffBg.setVisible(false);
				}
				mSprite.detachSelf();
				mBattleScene.mPoolSoliderSkill.recyclePoolItem(
						mLstSoliderBuffSpriteSkillID.get(0), mSprite);
				mLstSoliderBuffSprite.remove(0);
				mLstSoliderBuffSpriteSkillID.remove(0);
				buffRunTimes = 0;
				if (mLstSoliderBuffSprite.size() > 0) {
					buffRunTimes = 0;
					mLstSoliderBuffSprite.get(0).setVisible(true);
					mLstSoliderBuffSprite.get(0).setScale(1f);
					AnimatedSprite mActiveAnimatedSprite = getActiveAnimatedSprite();
					mOrgHeight = mActiveAnimatedSprite.getTextureRegion()
							.getOrgHeight();
					mOrgWidth = mActiveAnimatedSprite.getTextureRegion()
							.getOrgWidth();
					centerX = mActiveAnimatedSprite.getX() + mOrgWidth / 2;
					centerY = mActiveAnimatedSprite.getY() + mOrgHeight / 2;
					mLstSoliderBuffSprite.get(0).setPosition(
							centerX - mLstSoliderBuffSprite.get(0).getWidth()
									/ 2,
							centerY - mLstSoliderBuffSprite.get(0).getHeight()
									/ 2);
				}
			}
		}
	}

	/**
	 * Counts down every buff and, when one expires, reverses its effect, lowers the buff count
	 * when required, and removes it; i is stepped back so the next buff is not skipped.
	 */
	void onBuffRun(float secondsElapsed) {
		if (mLstBuffInfos == null || mLstBuffInfos.size() <= 0) {
			return;
		}
		for (int i = 0; i < mLstBuffInfos.size(); i++) {
			BuffInfo info = mLstBuffInfos.get(i);
			info.onUpdateTimes(secondsElapsed);
			if (info.mDelayTimes <= 0) {
				switch (info.mEnumBuffType) {
				case AttackSpeed:
					// 攻击间隔是增加
					mRecharge -= info.mBackvalue;
					WSWLog.i(mEnumShuSoliderType + " 攻击速度：" + initRecharge
							+ " buff消失后:" + mRecharge);
					break;
				case AddAttack:
					mAttack -= (int) info.mBackvalue;
					break;
				case StopSkill:
					isCanSkill = true;
					break;
				case NoHurt:
					isNoHurt = false;
					// The miss animation belongs to the HeavyArmorShuSolider subclass and is
					// stopped only for a generals NoHurt buff on an SHUHeavyArmor.
					if (mEnumShuSoliderType == EnumShuSoliderType.SHUHeavyArmor
							&& ((HeavyArmorShuSolider) this).mPlayMiss != null
							&& info.isGeneralsBuff) {
						((HeavyArmorShuSolider) this).mPlayMiss
								.setVisible(false);
						((HeavyArmorShuSolider) this).mPlayMiss.stopAnimation();
					}
					break;
				case AllDead:
					WSWLog.iShu("自爆buff消失");
					isAllDead = false;
					break;
				default:
					break;
				}
				// Generals buffs lower the count only while it is at least 1; buffs flagged
				// isBuffLvRemove lower it regardless.
				if ((info.isGeneralsBuff && mBuffLeavel >= 1)
						|| (info.isBuffLvRemove)) {
					if (mBuffNumberSprites != null
							&& mBuffNumberSprites.get(mBuffLeavel) != null) {
						mBuffNumberSprites.get(mBuffLeavel).setVisible(false);
					}
					mBuffLeavel--;
					if (mBuffLeavel > 0) {
						if (mBuffNumberSprites != null
								&& mBuffNumberSprites.get(mBuffLeavel) != null) {
							mBuffNumberSprites.get(mBuffLeavel)
									.setVisible(true);
						}
					} else {
						mBuffBg.setVisible(false);
					}
				}
				mLstBuffInfos.remove(info);
				i--;
				WSWLog.iShu(mEnumShuSoliderType.toString() + "[Buff] "
						+ info.mEnumBuffType + "时间到");
			}
		}
	}

	/**
	 * Called for neighbours when a drummer dies; at count 0 or less it still decrements and hides
	 * the background.
	 */
	public void removeBuffLv() {
		if (mBuffLeavel >= 1) {
			mBuffNumberSprites.get(mBuffLeavel).setVisible(false);
			mBuffLeavel--;
			if (mBuffLeavel > 0) {
				mBuffNumberSprites.get(mBuffLeavel).setVisible(true);
			} else {
				mBuffBg.setVisible(false);
			}
		} else {
			mBuffLeavel--;
			mBuffBg.setVisible(false);
		}
	}

	@Override
	public void onSoliderUpdate(float secondsElapsed) {
		// 显示血量
		if (showHPTimes > 0) {
			showHPTimes -= secondsElapsed;
			if (showHPTimes < 0)
				imgEmptyHP.setVisible(false);
		}
		// 颜色执行
		if (lstColorBuff.size() > 0) {
			// Each colour buff is ticked; an expired one is removed, the tint recomputed, and i
			// stepped back to stay on the shifted element.
			for (int i = 0; i < lstColorBuff.size(); i++) {
				if (!lstColorBuff.get(i).runState(secondsElapsed)) {
					lstColorBuff.remove(i);
					changeColor();
					i--;
				}
			}
		}
		// Buff display runs before buff expiry, and both before the combat logic that reads
		// mRecharge and mAttack.
		onBuffShow(secondsElapsed);
		// buff 执行
		onBuffRun(secondsElapsed);
		// While isAttack is set the soldier waits out mRecharge seconds, then searches again and
		// attacks if an enemy is in range, otherwise goes back to stay.
		if (isAttack) {
			mAttackUpdateTimes += secondsElapsed;
			if (mAttackUpdateTimes >= mRecharge) {
				WSWLog.iShu("攻击间隔结束，找到敌人就可以攻击了  this.mAttackUpdateTimes="
						+ (mAttackUpdateTimes) + " this.mRecharge=" + mRecharge);
				isAttack = false;
				mAttackUpdateTimes = 0.0f;
				searchEnemy();
				if (lstWeis.size() > 0) {
					changeToAction(EnumShuSoliderActionType.attack);
				} else {
					changeToAction(EnumShuSoliderActionType.stay);
				}
			}
		} else { // 闲置状态 且搜索到了敌人 则变为 攻击动作
			// An idle soldier searches every frame and starts attacking as soon as an enemy is
			// found.
			if (mActionType == EnumShuSoliderActionType.stay) {
				searchEnemy();
				if (lstWeis.size() > 0) {
					WSWLog.iShu("正常休息中搜索到敌人 this.mAttackUpdateTimes="
							+ (mAttackUpdateTimes) + " this.mRecharge="
							+ mRecharge);
					changeToAction(EnumShuSoliderActionType.attack);
				}
			}
		}

		// Hurt and death share one timer; hurt is handled first when both flags are set.
		if (isHurtUpdateRun) {
			updateRunHurtOrDead(secondsElapsed);
		} else if (isDeadUpdateRun) {
			updateRunHurtOrDead(secondsElapsed);
		}
	}

	/**
	 * 查找敌人 存入 LstWei当中
	 */
	void searchEnemy() {
		// Fills lstWeis with Wei units in the same row whose span meets this soldier's range;
		// farmers and drummers never search.
		lstWeis.clear();
		if (!isLive() || getActiveAnimatedSprite() == null
				|| mEnumShuSoliderType == EnumShuSoliderType.SHUFarmer
				|| mEnumShuSoliderType == EnumShuSoliderType.SHUDrummer) {
			return;
		}
		EnumShuSoliderType type = EnumShuSoliderType.SHUWizard;
		// Ranges are in cells and multiplied by 75 to match sprite x positions; e.g. initRange 3
		// reaches 225 past this soldier's centre.
		float maxRangeX = initRange * 75f;
		float minRangeX = 0f;
		// A catapult cannot hit targets closer than CATAPULT_MIN_RANGE, here 150 past its centre.
		if (mEnumShuSoliderType == EnumShuSoliderType.SHUCatapult) {
			minRangeX = 75f * CATAPULT_MIN_RANGE;
		}
		float shuX = getX() + getActiveAnimatedSprite().getX()
				+ getActiveAnimatedSprite().getTextureRegion()
						.getOrgWidth() / 2;
		float weiX;
		// 武将与蜀国军的座标轴做对比
		for (BaseWeiSolider weiInfo : mBattleScene.getSortWeis(rowIndex)) {
			weiX = weiInfo.getX() + weiInfo.getActiveAnimatedSprite().getX();
			// An enemy counts when its centre is at least the minimum distance ahead and its left
			// edge within the maximum; e.g. shuX 100, maxRangeX 225 and an enemy left edge at 300
			// is in range.
			if (shuX + minRangeX <= weiX
					+ weiInfo.getActiveAnimatedSprite()
							.getTextureRegion().getOrgWidth() / 2
					&& shuX + maxRangeX >= weiX) {
				lstWeis.add(weiInfo);
			}
		}
	}

	/**
	 * 更新容器
	 * 
	 * @param secondsElapsed
	 */
	void updateRunHurtOrDead(float secondsElapsed) {
		// Time is cut into 100 ms steps for death and 60 ms steps for hurt; e.g. 0.45 s dead gives
		// step 4 and alpha 0.7.
		updateRunTimes += secondsElapsed;
		if (mActionType == EnumShuSoliderActionType.dead) {
			/*******************************/
			/*** 死亡 半透明，模糊方式显示 ***/
			/*******************************/
			switch ((int) (updateRunTimes * 1000) / 100) {
			case 0:
			case 1:
			case 2:
			case 3:
				mAnimatedSprite.setAlpha(1f);
				break;
			case 4:
				mAnimatedSprite.setAlpha(0.7f);
				break;
			case 5:
				mAnimatedSprite.setAlpha(0.5f);
				break;
			case 6:
				mAnimatedSprite.setAlpha(0.3f);
				break;
			case 7:
				// 渐隐为透明
				mAnimatedSprite.setAlpha(0f);
				break;
			default:
				// 关闭容器
				isDeadUpdateRun = false;
				// 容器重新初始化
				updateRunTimes = 0.0f;
				WSWLog.iShu(mEnumShuSoliderType.toString() + mGUID + "死亡动作播放完毕");
				// 卸载容器
				mBattleScene.removeShuSolider(this);
				break;
			}
		} else if (mActionType == EnumShuSoliderActionType.dead2) {
			/*******************************/
			/*** 自爆死亡 渐隐，之后切换到爆炸 ***/
			/*******************************/
			switch ((int) (updateRunTimes * 1000) / 100) {
			case 0:
				mAnimatedSprite.setAlpha(0.7f);
				break;
			case 1:
				mAnimatedSprite.setAlpha(0.5f);
				break;
			case 2:
				mAnimatedSprite.setAlpha(0.3f);
				break;
			case 3:
				// 渐隐为透明
				mAnimatedSprite.setAlpha(0f);
				break;
			default:
				// 容器重新初始化
				updateRunTimes = 0.0f;
				WSWLog.iShu(mEnumShuSoliderType.toString() + mGUID
						+ "辎重兵自爆死亡动作播放完毕");
				changeToAction(EnumShuSoliderActionType.Explode);
				break;
			}
		} else if (mActionType == EnumShuSoliderActionType.Explode) {
			/*****************************/
			/*** 自爆爆炸动画 ***/
			/*****************************/
			switch ((int) (updateRunTimes * 1000) / 100) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				break;
			default:
				// 关闭容器
				isDeadUpdateRun = false;
				// 容器重新初始化
				updateRunTimes = 0.0f;
				mDeadAnimatedSprite.setVisible(false);
				WSWLog.iShu(mEnumShuSoliderType.toString() + mGUID + "自爆动作播放完毕");
				// 卸载容器
				mBattleScene.removeShuSolider(this);
				break;
			}
		} else if (isHurt) {
			/*****************************/
			/*** 其他受伤 模糊3下 ***/
			/*****************************/
			switch ((int) (updateRunTimes * 1000) / 60) {
			case 0:
				mAnimatedSprite.setAlpha(1f);
				break;
			case 1:
				mAnimatedSprite.setAlpha(0.3f);
				break;
			case 2:
				mAnimatedSprite.setAlpha(0f);
				break;
			case 3:
				mAnimatedSprite.setAlpha(0.3f);
				break;
			case 4:
				mAnimatedSprite.setAlpha(1f);
				break;
			default:
				mAnimatedSprite.setAlpha(1f);
				// 关闭容器
				isHurtUpdateRun = false;
				// 容器重新初始化
				updateRunTimes = 0.0f;
				isHurt = false;
				break;
			}
		}
	}

	@Override
	public void addParentList(
			ArrayList<BaseShuSolider> lstParent) {
		// A list is added only once, so hideAllAction removes this soldier from each list a single
		// time.
		if (!lstParentLst.contains(lstParent)) {
			lstParentLst.add(lstParent);
		}
	}

	protected int getRandomAttack() {
		// With equal minimum and maximum the minimum is returned without asking RandomUtil.
		return initMaxAttack == initMinAttack ? initMinAttack : initMinAttack
				+ RandomUtil.getInteger(0, initMaxAttack - initMinAttack);
	}

	// ===========================================================
	// Inherited Methods
	// ===========================================================
	@Override
	public void attachOtherChild(
			IEntity pEntity) {

	}

	@Override
	public void detachOtherChild(
			IEntity pEntity) {

	}

	public boolean isLive() {
		return mHp > 0;
	}

	@Override
	public void underAttack(int mlostBlood,
			BaseWeiSolider mBaseWeiSolider) {
		// Extra damage for this Shu type comes from the attacker's type through addRestraintHurt,
		// on top of the base amount.
		int mLoseBlood = mlostBlood;
		if (mBaseWeiSolider != null) {
			mLoseBlood += mBaseWeiSolider.mEnumWeiSoliderType.addRestraintHurt(
					mEnumShuSoliderType, mlostBlood);
		}
		// Nothing happens when loseBlood refuses the damage; a survivor plays Hurt, a dead soldier
		// picks its death action.
		if (loseBlood(mLoseBlood, mBaseWeiSolider)) {
			if (isLive()) {
				changeToAction(EnumShuSoliderActionType.Hurt);
			} else {
				// 当前x点
				float centerShu = getX()
						+ getActiveAnimatedSprite().getX()
						+ getActiveAnimatedSprite()
								.getTextureRegion().getOrgWidth() / 2;
				switch (mEnumShuSoliderType) {
				/** 死亡时对范围内的魏国兵造成伤害 */
				case SHUFarmer:
					// A farmer with skill 2 damages every living Wei in its row within values[0]
					// cells of its centre by values[1] and plays dead2; a farmer without it falls
					// through to the normal dead action.
					if (hsSkill.containsKey(2)) {
						float[] values = ((SkillInfo) hsSkill.get(2))
								.getValues();
						boolean mIsFind;
						float centerWei;
						for (BaseWeiSolider info : mBattleScene
								.getSortWeis(rowIndex)) {
							if (info != null && info.isLive()) {
								mIsFind = false;
								centerWei = info.getX()
										+ info.getActiveAnimatedSprite().getX();
								// An enemy is hit if its left edge, right edge or centre lies in
								// the blast; e.g. values[0] 1 around centre 300 covers 225 to 375.
								if (centerWei >= centerShu - values[0]
										* 75f
										&& centerWei <= centerShu + values[0]
												* 75f) {
									mIsFind = true;
								}
								if (mIsFind == false) {
									centerWei = info.getX()
											+ info.getActiveAnimatedSprite().getX()
											+ info
													.getActiveAnimatedSprite()
													.getTextureRegion()
													.getOrgWidth();
									if (centerWei >= centerShu - values[0]
											* 75f
											&& centerWei <= centerShu + values[0]
													* 75f) {
										mIsFind = true;
									}
								}
								if (mIsFind == false) {
									centerWei = info.getX()
											+ info.getActiveAnimatedSprite().getX()
											+ info
													.getActiveAnimatedSprite()
													.getTextureRegion()
													.getOrgWidth() / 2;
									if (centerWei >= centerShu - values[0]
											* 75f
											&& centerWei <= centerShu + values[0]
													* 75f) {
										mIsFind = true;
									}
								}
								if (mIsFind) {
									info.underAttack(values[1], this);
								}
							}
						}
						changeToAction(EnumShuSoliderActionType.dead2);
						break;
					}
				default:
					changeToAction(EnumShuSoliderActionType.dead);
					break;
				}
			}
		}
	}

	/**
	 * Damage with no attacker: no extra type damage, and the NoHurt check in loseBlood has no
	 * attacker type to compare.
	 */
	public void underAttack(int mlostBlood) {
		if (loseBlood(mlostBlood, null)) {
			if (isLive()) {
				changeToAction(EnumShuSoliderActionType.Hurt);
			} else {
				changeToAction(EnumShuSoliderActionType.dead);
			}
		}
	}

	/**
	 * 扣除血量
	 * 
	 * @param mLoseBlood
	 * @return
	 */
	protected boolean loseBlood(int mLoseBlood,
			BaseWeiSolider mWeiInfo) {
		// Damage to a dead or detached soldier is ignored, so it cannot die twice or act after
		// removal.
		if (mHp <= 0 || hasParent() == false) {
			WSWLog.iShu(mEnumShuSoliderType.toString() + mGUID + " 血量：" + mHp
					+ " 不继续伤血，后面方法不执行了");
			return false;
		} else if (isNoHurt
				&& !(mWeiInfo != null && mWeiInfo.mEnumWeiSoliderType
						.getPoolType() / 10 == EnumWeiSoliderType.LV1wei_Tank
							.getPoolType() / 10))
		{
			// 敌人无效命中
			return false;
		}
		mHp -= mLoseBlood;
		// An infantry dying under an AllDead buff damages every Wei in its row whose right edge
		// lies between the start x of its column and of the next column, by value 1 of GuanYu
		// skill 11.
		if (mHp <= 0
				&& mEnumShuSoliderType == EnumShuSoliderType.SHUInfantry
				&& isAllDead) {
			float minX;
			float maxX;
			float weiX;
			minX = BattleField.getBeginXByColumnIndex(columnIndex);
			maxX = BattleField.getBeginXByColumnIndex(columnIndex + 1);
			for (BaseWeiSolider mInfo : mBattleScene
					.getSortWeis(rowIndex)) {
				weiX = mInfo.getX() + mInfo.getActiveAnimatedSprite().getX()
						+ mInfo.getActiveAnimatedSprite().getTextureRegion()
								.getOrgWidth();
				if (weiX < minX || weiX > maxX) {
					continue;
				}
				mInfo.underAttack(
						GeneralsSkill.mHSGeneralsSkills.get(
								EnumGeneralsType.GuanYu).get(11)[1],
						this);
			}
		}
		return true;
	}

	/**
	 * 受到带buff的攻击
	 * 
	 * @param mlostBlood
	 * @param mBaseWeiSolider
	 * @param mBuffInfo
	 */
	public void underAttack(int mlostBlood,
			BaseWeiSolider mBaseWeiSolider, BuffInfo mBuffInfo) {
		if (mLstBuffInfos != null) {
			BuffInfo info;
			// A buff from the same source GUID and of the same type only has its timer refreshed,
			// so it never stacks.
			for (int i = 0; i < mLstBuffInfos.size(); i++) {
				info = mLstBuffInfos.get(i);
				if (info.mParentGUID == mBuffInfo.mParentGUID
						&& info.mEnumBuffType == mBuffInfo.mEnumBuffType) {
					info.mDelayTimes = mBuffInfo.mDelayTimes;
					underAttack(mlostBlood, mBaseWeiSolider);
					return;
				}
			}
		} else {
			mLstBuffInfos = new ArrayList<BuffInfo>();
		}
		switch (mBuffInfo.mEnumBuffType) {
		case AttackSpeed:
			// The slowdown is a fraction of the current interval and its size is kept in
			// mBackvalue for onBuffRun; e.g. mValue 0.5 on mRecharge 2 adds 1.
			mBuffInfo.mBackvalue = mBuffInfo.mValue * mRecharge;
			mRecharge += mBuffInfo.mBackvalue;
			WSWLog.iShu(mEnumShuSoliderType.toString()
					+ " 受到减溢buff 攻击速度变化为:" + mRecharge);
			break;
		case StopSkill:
			isCanSkill = false;
			break;
		default:
			break;
		}
		// The buff is recorded before the damage is applied.
		mLstBuffInfos.add(mBuffInfo);
		underAttack(mlostBlood, mBaseWeiSolider);
	}

	public void addBuff(BuffInfo mBuffInfo) {
		if (mBuffInfo != null) {
			// A generals buff of the same type, or an AttackSpeed buff when the stored one has
			// mParentGUID 3, only has its timer refreshed.
			for (BuffInfo info : mLstBuffInfos) {
				if (info.isGeneralsBuff
						&& info.mEnumBuffType == mBuffInfo.mEnumBuffType) {
					info.mDelayTimes = mBuffInfo.mDelayTimes;
					return;
				} else if (info.mParentGUID == 3
						&& info.mEnumBuffType == mBuffInfo.mEnumBuffType) {
					if (info.mEnumBuffType == EnumBuffType.AttackSpeed) {
						info.mDelayTimes = mBuffInfo.mDelayTimes;
						return;
					}
				}
			}
			mLstBuffInfos.add(mBuffInfo);
			switch (mBuffInfo.mEnumBuffType) {
			case AttackSpeed:
				// 攻击间隔是减小的
				WSWLog.iShu("[兵]当前攻击间隔:" + mRecharge);
				// Same sizing as the attack-borne AttackSpeed buff: mValue times the current
				// mRecharge is added and kept for onBuffRun to take back.
				mBuffInfo.mBackvalue = mBuffInfo.mValue * mRecharge;
				mRecharge += mBuffInfo.mBackvalue;
				WSWLog.iShu("[兵]Buff加攻击间隔:" + mBuffInfo.mBackvalue);
				WSWLog.iShu("[兵]Buff加成后，攻击间隔:" + mRecharge);
				break;
			case AddAttack:
				// 加攻击力.增加
				mBuffInfo.mBackvalue = mBuffInfo.mValue;
				mAttack += (int) mBuffInfo.mBackvalue;
				WSWLog.iShu("[兵]加攻击力:" + mBuffInfo.mBackvalue);
				break;
			case NoHurt:
				isNoHurt = true;
				break;
			case AllDead:
				isAllDead = true;
				break;
			default:
				break;
			}
			// Generals buffs also queue their skill icon; for NoHurt the HeavyArmorShuSolider miss
			// animation starts as well.
			if (mBuffInfo.isGeneralsBuff) {
				addGeneralsBuff(mBuffInfo.generalsSkillID);
				if (mBuffInfo.mEnumBuffType == EnumBuffType.NoHurt
						&& ((HeavyArmorShuSolider) this).mPlayMiss != null) {
					((HeavyArmorShuSolider) this).mPlayMiss.setVisible(true);
					((HeavyArmorShuSolider) this).mPlayMiss.animate(100);
				}
			}
		}
	}

	public int getMoveCost() {
		// Moving costs half the total spent times the move multiplier; e.g. sumCost 100 at 1.0
		// gives 50, and selling gives 30 percent, here 30.
		return (int) (sumCost * 0.5f * mMovePresent);
	}

	public int getSaleCost() {
		return (int) (sumCost * 0.3f);
	}

	/**
	 * 建造总和
	 */
	public int getBuilderCost(int cost) {
		return (int) (cost * mBuilderPresent);
	}

	public void addSumCost(int cost) {
		sumCost += cost;
	}

	public int getLvUpCost(int nextLevel) {
		// The type's price for the next level, scaled by the LiuBei upgrade multiplier.
		return (int) (mEnumShuSoliderType.getNextLevelCost(nextLevel) * mLvUpPresent);
	}

	/**
	 * 加武将技能buff
	 * 
	 * @param skillID
	 */
	public void addGeneralsBuff(int skillID) {
		// Takes an icon from the generals pool, hides it and queues it; if the queue was empty it
		// is shown at once, centred on the active animation, with the timer reset so onBuffShow
		// starts its flight.
		Sprite mSkillSprite = (Sprite) mBattleScene.mPoolGeneralsSkill.obtainPoolItem(skillID);
		mSkillSprite.setVisible(false);
		mLstBuffSprite.add(mSkillSprite);
		mLstBuffSpriteSkillID.add(skillID);
		attachChild(mSkillSprite);
		if (mLstBuffSprite.size() == 1) {
			buffRunTimes = 0;
			mLstBuffSprite.get(0).setVisible(true);
			mLstBuffSprite.get(0).setScale(1f);
			AnimatedSprite mActiveAnimatedSprite = getActiveAnimatedSprite();
			mOrgHeight = mActiveAnimatedSprite.getTextureRegion()
					.getOrgHeight();
			mOrgWidth = mActiveAnimatedSprite.getTextureRegion()
					.getOrgWidth();
			centerX = mActiveAnimatedSprite.getX() + mOrgWidth / 2;
			centerY = mActiveAnimatedSprite.getY() + mOrgHeight / 2;
			mLstBuffSprite.get(0).setPosition(
					centerX - mLstBuffSprite.get(0).getWidth() / 2,
					centerY - mLstBuffSprite.get(0).getHeight() / 2);
		}
	}

	/**
	 * Queues an icon for each selected hero skill ID in the group that matches this soldier type;
	 * only the skill IDs are checked, and the first icon is then shown centred on the active
	 * animation.
	 */
	public void addGeneralsBuff() {
		if (mBattleScene.selectHero != null) {
			switch (mEnumShuSoliderType) {
			case SHUArcher:
				for (String skillID : mBattleScene.selectHero.getSkillIDs()) {
					switch (Integer.parseInt(skillID)) {
					case 2:
					case 3:
					case 4:
						Sprite mSkillSprite = (Sprite) mBattleScene.mPoolGeneralsSkill
								.obtainPoolItem(Integer.parseInt(skillID));
						mSkillSprite.setVisible(false);
						mLstBuffSprite.add(mSkillSprite);
						mLstBuffSpriteSkillID.add(Integer.parseInt(skillID));
						attachChild(mSkillSprite);
						break;
					}
				}
				break;
			case SHUInfantry:
				for (String skillID : mBattleScene.selectHero.getSkillIDs()) {
					switch (Integer.parseInt(skillID)) {
					case 12:
					case 13:
					case 14:
						Sprite mSkillSprite = (Sprite) mBattleScene.mPoolGeneralsSkill
								.obtainPoolItem(Integer.parseInt(skillID));
						mSkillSprite.setVisible(false);
						mLstBuffSprite.add(mSkillSprite);
						mLstBuffSpriteSkillID.add(Integer.parseInt(skillID));
						attachChild(mSkillSprite);
						break;
					}
				}
				break;
			case SHUKnight:
				for (String skillID : mBattleScene.selectHero.getSkillIDs()) {
					switch (Integer.parseInt(skillID)) {
					case 17:
					case 18:
					case 19:
						Sprite mSkillSprite = (Sprite) mBattleScene.mPoolGeneralsSkill
								.obtainPoolItem(Integer.parseInt(skillID));
						mSkillSprite.setVisible(false);
						mLstBuffSprite.add(mSkillSprite);
						mLstBuffSpriteSkillID.add(Integer.parseInt(skillID));
						attachChild(mSkillSprite);
						break;
					}
				}
				break;
			case SHUHeavyArmor:
				for (String skillID : mBattleScene.selectHero.getSkillIDs()) {
					switch (Integer.parseInt(skillID)) {
					case 7:
					case 8:
					case 9:
						Sprite mSkillSprite = (Sprite) mBattleScene.mPoolGeneralsSkill
								.obtainPoolItem(Integer.parseInt(skillID));
						mSkillSprite.setVisible(false);
						mLstBuffSprite.add(mSkillSprite);
						mLstBuffSpriteSkillID.add(Integer.parseInt(skillID));
						attachChild(mSkillSprite);
						break;
					}
				}
				break;
			default:
				break;
			}
			if (mLstBuffSprite.size() > 0) {
				buffRunTimes = 0;
				mLstBuffSprite.get(0).setVisible(true);
				mLstBuffSprite.get(0).setScale(1f);
				AnimatedSprite mActiveAnimatedSprite = getActiveAnimatedSprite();
				mOrgHeight = mActiveAnimatedSprite.getTextureRegion()
						.getOrgHeight();
				mOrgWidth = mActiveAnimatedSprite.getTextureRegion()
						.getOrgWidth();
				centerX = mActiveAnimatedSprite.getX() + mOrgWidth / 2;
				centerY = mActiveAnimatedSprite.getY() + mOrgHeight / 2;
				mLstBuffSprite.get(0).setPosition(
						centerX - mLstBuffSprite.get(0).getWidth() / 2,
						centerY - mLstBuffSprite.get(0).getHeight() / 2);
			}
		}
	}

	/**
	 * 加技能buff
	 * 
	 * @param mPoolSoliderSkillID
	 */
	public void addBuffPic(int mPoolSoliderSkillID) {
		WSWLog.iShu("给友军加技能buff！" + mEnumShuSoliderType.toString() + " r:"
				+ rowIndex + " c:" + columnIndex + " mPoolSoliderSkillID:"
				+ mPoolSoliderSkillID);
		// Soldier skill icons start hidden at the origin; onBuffShow positions and shows the head
		// of this queue once the generals queue is empty.
		Sprite mSkillSprite = (Sprite) mBattleScene.mPoolSoliderSkill.obtainPoolItem(mPoolSoliderSkillID);
		mSkillSprite.setPosition(0, 0);
		mSkillSprite.setVisible(false);
		mLstSoliderBuffSprite.add(mSkillSprite);
		mLstSoliderBuffSpriteSkillID.add(mPoolSoliderSkillID);
		attachChild(mSkillSprite);
	}

	public boolean isAddKnightBuff(
			BuffInfo infoNew) {
		// Returns false if a buff of the same type is already held, whatever its source.
		for (BuffInfo info : mLstBuffInfos) {
			if (info.mEnumBuffType == infoNew.mEnumBuffType) {
				return false;
			}
		}
		return true;
	}

	public void initCloudRange() {
		// Only with clouds shown: columns 5 and up get CloudRange; lower columns shrink the stored
		// range, with a floor of CloudRange.
		if (BattleConfig.showCloud()) {
			if (columnIndex >= 5) {
				initRange = CloudRange;
			} else {
				// Long ranges are measured from the middle line; e.g. initRangeOld 7 at column 0
				// gives 7 - 3 - 0.5 = 3.5.
				if (initRangeOld > 5) {
					// 用范围与中线进行计算
					initRange = initRangeOld - (10 - initRangeOld) - 0.5f - columnIndex;
				} else if (initRangeOld < 5 - columnIndex) {
					initRange = initRangeOld;
				} else {
					// 用列想后延后1格计算
					initRange = initRangeOld - columnIndex;
				}
				if (initRange < CloudRange) {
					initRange = CloudRange;
				}
			}
		}
	}

	/**
	 * At cloudX 800 or more the stored range is restored; otherwise columns below 5 always use the
	 * middle-line formula, e.g. initRangeOld 3 at column 0 gives -4.5, which is raised to 0.6.
	 */
	public void initCloudRange(int cloudX) {
		if (cloudX >= 800) {
			initRange = initRangeOld;
		} else {
			if (columnIndex >= 5) {
				initRange = CloudRange;
			} else {
				// 用范围与中线进行计算
				initRange = initRangeOld - (10 - initRangeOld) - 0.5f
						- columnIndex;
				if (initRange < CloudRange) {
					initRange = CloudRange;
				}
			}
		}
	}
}
