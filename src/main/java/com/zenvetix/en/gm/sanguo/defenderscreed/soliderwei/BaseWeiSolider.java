package com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei;

import android.opengl.GLES20;

import com.zenvetix.andengine.audio.SoundManager;

import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffColorInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.BuffInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.EnumBuff.EnumBuffType;
import com.zenvetix.en.gm.sanguo.defenderscreed.buff.GeneralsSkill;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWPositionRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWRandomUtil;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumGeneralsType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.ObstacleEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BattleScene;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuAction;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuChildPoolType;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.SkillInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderActionType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.list.SmartList;
import org.andengine.util.color.Color;

/**
 * 魏国士兵的基类
 * <p>
 * Wei soldiers come in from the right edge of their row and walk left toward the city wall. The
 * base runs the whole per-frame life: walking (stopped by dizziness, rocks and the Blockoff rune),
 * looking for Shu soldiers in reach, the cooldown between swings in stay, buffs and their tints,
 * damage with the hurt blink and the HP bar, death with its fade and the removal from the scene.
 * Subclasses set the stats per soldier id in initValue and land the hit on the attack frame
 * mEnumWeiSoliderType.mAttackHurtIndex. A traitor walks the other way and fights the Wei.
 * Soldiers are pooled, so initValue resets everything that belongs to one life.
 */
public abstract class BaseWeiSolider extends Entity {

	/** 每个士兵ID的血量 */
	public static HashMap<Integer, Integer> mHSBloods = new HashMap<Integer, Integer>();
	/** 魏国士兵的技能 (技能ID → 数值) */
	protected static HashMap<Integer, SkillInfo> mHSSkills = new HashMap<Integer, SkillInfo>();

	static {
		// 步兵
		mHSBloods.put(0, 185);
		mHSBloods.put(1, 220);
		mHSBloods.put(2, 260);
		mHSBloods.put(3, 370);
		mHSBloods.put(6, 520);
		mHSBloods.put(9, 600);
		// 重装兵
		mHSBloods.put(10, 325);
		mHSBloods.put(13, 480);
		mHSBloods.put(14, 520);
		mHSBloods.put(15, 560);
		mHSBloods.put(16, 700);
		mHSBloods.put(17, 760);
		mHSBloods.put(19, 850);
		// 刺客
		mHSBloods.put(20, 300);
		mHSBloods.put(23, 360);
		mHSBloods.put(26, 420);
		mHSBloods.put(27, 450);
		mHSBloods.put(28, 480);
		mHSBloods.put(29, 520);
		// 骑兵
		mHSBloods.put(30, 330);
		mHSBloods.put(31, 380);
		mHSBloods.put(32, 420);
		mHSBloods.put(33, 560);
		mHSBloods.put(36, 700);
		mHSBloods.put(39, 800);
		// 坦克车
		mHSBloods.put(40, 1600);
		mHSBloods.put(43, 2400);
		mHSBloods.put(46, 2600);
		mHSBloods.put(49, 3000);
		// 武将
		mHSBloods.put(1000, 3000);
		mHSBloods.put(1001, 3800);
		mHSBloods.put(1002, 4600);
		mHSBloods.put(1003, 5400);
		mHSBloods.put(1004, 6200);
		mHSBloods.put(1005, 7000);
		mHSBloods.put(1006, 8000);
		mHSBloods.put(1007, 9000);
		// 文官
		mHSBloods.put(2000, 7000);
		mHSBloods.put(2001, 7500);
		mHSBloods.put(2002, 8000);
		mHSBloods.put(2003, 8500);
		mHSBloods.put(2004, 9000);
		mHSBloods.put(2005, 9500);
		mHSBloods.put(2006, 10000);
		mHSBloods.put(2007, 10500);
		// 英雄
		mHSBloods.put(3000, 4000);
		mHSBloods.put(4000, 4500);
		mHSBloods.put(5000, 5500);
		mHSBloods.put(6000, 2500);
		mHSBloods.put(7000, 8000);
		mHSBloods.put(8000, 8000);

		// 4 死亡烈火: {range in tiles, damage to Shu in range, smoke seconds}
		mHSSkills.put(4, new SkillInfo(4, EnumShuAction.Dead, new float[][] { { 1f, 80f, 3f } }));
		// 5 死亡时召唤三个步兵
		mHSSkills.put(5, new SkillInfo(5, EnumShuAction.Dead, new float[][] { {} }));
		// 6 闪烁突袭: {look-back tiles, stay seconds, buff seconds, attack-speed value}
		mHSSkills.put(6, new SkillInfo(6, EnumShuAction.Attack, new float[][] { { 1f, 2f, 3f, -0.3f } }));
		// 7 闪避: {percent of hits dodged}
		mHSSkills.put(7, new SkillInfo(7, EnumShuAction.UnderAttack, new float[][] { { 20f } }));
		// 8 重击: {attack multiplier}
		mHSSkills.put(8, new SkillInfo(8, EnumShuAction.Attack, new float[][] { { 1.5f } }));
		// 16 伏兵: hidden, takes no damage until it strikes
		mHSSkills.put(16, new SkillInfo(16, EnumShuAction.Now, new float[][] { {} }));
		// 17 潜入: hidden, neither takes nor deals damage on the way to the wall
		mHSSkills.put(17, new SkillInfo(17, EnumShuAction.Now, new float[][] { {} }));
		// 18 运兵: {seconds between two infantry sent out}
		mHSSkills.put(18, new SkillInfo(18, EnumShuAction.Now, new float[][] { { 10f } }));
		// 20 迟缓: {buff seconds, attack-speed value laid on the struck Shu}
		mHSSkills.put(20, new SkillInfo(20, EnumShuAction.Attack, new float[][] { { 2f, 0.3f } }));
		// 21 狂怒: {HP fraction, attack bonus}
		mHSSkills.put(21, new SkillInfo(21, EnumShuAction.LoseBlood, new float[][] { { 0.5f, 0.5f } }));
		// 22 回血: {seconds, fraction of max HP healed}
		mHSSkills.put(22, new SkillInfo(22, EnumShuAction.Now, new float[][] { { 5f, 0.03f } }));
		// 23 战吼: {seconds, range in tiles, buff seconds, attack-speed value for the row}
		mHSSkills.put(23, new SkillInfo(23, EnumShuAction.Now, new float[][] { { 8f, 2f, 4f, -0.3f } }));
	}

	/** GUID seed: one more per life, so soldiers sent together never share a GUID */
	private static long sGUID = System.currentTimeMillis();

	/** 冲锋的速度倍率 */
	public final static float RUN_SPEED = 2f;
	/** 击退的速度 (像素/秒) */
	public final static float KIT_BACK_SPEED = 450f;
	/** 困难模式的血量与攻击倍率 */
	public final static float HARD_HP = 1.5f;
	public final static float HARD_ATTACK = 1.2f;
	/** 连锁闪电的标记时间 */
	final static float LIGHTNING_MARK_TIME = 0.5f;

	/** 基地 */
	protected BattleScene mBattleScene;
	public EnumWeiSoliderType mEnumWeiSoliderType;
	/** 站位行索引 */
	public int rowIndex;
	/** GUID */
	public long mGUID;
	/** 当前生命值 */
	public int mHp;
	/** 攻击 */
	public int mAttack;
	/** 移动速度 (格/秒) */
	public float mWalkSpeed;
	/** 免疫伤害 (隐身) */
	public boolean isNoHurt;
	/** 不攻击也不受伤 */
	public boolean isNoAttack;
	/** 叛变 */
	public boolean isTraitor;
	/** 已走出战场 */
	public boolean isWalkOut;
	/** 是否处于攻击间隔中 */
	protected boolean isAttack;
	/** 到达城墙 */
	protected boolean isAttackWall;
	/** 攻击间隔计时 */
	protected float mAttackUpdateTimes;
	/** 当前攻击间隔 */
	protected float mRecharge;
	/** 本次攻击的伤害 */
	protected int mOnceSumAttack;
	/** 动作 */
	protected EnumWeiSoliderActionType mActionType;
	protected AnimatedSprite mAnimatedSprite;
	protected HashMap<EnumWeiSoliderActionType, AnimatedSprite> hsAction;
	/** 兵种的动作 */
	protected EnumWeiSoliderActionType[] mEnumActionTypes;
	/** 攻击范围内的蜀国兵 */
	protected ArrayList<BaseShuSolider> lstShus;
	/** 叛变后攻击范围内的魏国兵 */
	protected ArrayList<BaseWeiSolider> lstWeis;
	/** 已拥有的技能 */
	protected HashMap<Integer, SkillInfo> mHaveSkills;

	/** 最小攻击 */
	protected int initMinAttack;
	/** 最大攻击 */
	protected int initMaxAttack;
	protected int initAttack;
	/** 生命值 */
	protected int initHp;
	/** 初始攻击间隔 */
	protected float initRecharge;
	/** 攻击范围 (格) */
	protected float initRange;
	/** 溃败的血量 */
	protected int initCriticalPoint;
	protected float initWalkSpeed;
	/** 士兵ID */
	protected int initID;
	/** 停留计时 */
	protected float mWeiSoliderStayTimes;

	/** buff信息集合 */
	ArrayList<BuffInfo> mLstBuffInfos;
	/** 颜色 */
	ArrayList<BuffColorInfo> lstColorBuff;
	/** 血量背景 */
	Sprite imgEmptyHP;
	/** 血量条 */
	Sprite imgHP;
	/** 显示血量动画时间 */
	float showHPTimes;
	/** 召唤烟雾 */
	AnimatedSprite mWenGuanPic;
	/** 眩晕 (from mPoolShuChild) */
	AnimatedSprite mDizzySprite;
	/** 城墙的滚石 (from mPoolShuChild) */
	Sprite mWallDeadRock;
	/** 受伤动画是否运行中 */
	boolean isHurtUpdateRun;
	float mHurtRunTimes;
	/** 死亡动画是否运行中 */
	boolean isDeadUpdateRun;
	float updateRunTimes;
	/** 持续掉血的累计 */
	float mLoseBloodSum;
	/** 剩余的击退距离 */
	float mKitBackX;
	/** 连锁闪电: 最后一次击中的来源与标记时间 */
	long mLightningGUID;
	float mLightningTimes;
	/** 技能计时 */
	float mHealTimes;
	float mWarCryTimes;
	float mSendTimes;
	boolean isRage;

	/**
	 * 创建士兵及其动作、血条
	 */
	public BaseWeiSolider(BattleScene mBaseBattle, EnumWeiSoliderType mEnumWeiSoliderType) {
		super();
		mBattleScene = mBaseBattle;
		this.mEnumWeiSoliderType = mEnumWeiSoliderType;
		lstShus = new ArrayList<BaseShuSolider>();
		lstWeis = new ArrayList<BaseWeiSolider>();
		mLstBuffInfos = new ArrayList<BuffInfo>();
		lstColorBuff = new ArrayList<BuffColorInfo>();
		mHaveSkills = new HashMap<Integer, SkillInfo>();
		int kind = mEnumWeiSoliderType.getPoolType() / 10;
		if (kind == EnumWeiSoliderType.LV1Wei_Assassin.getPoolType() / 10) {
			mEnumActionTypes = new EnumWeiSoliderActionType[] { EnumWeiSoliderActionType.Walk,
					EnumWeiSoliderActionType.stay, EnumWeiSoliderActionType.Attack,
					EnumWeiSoliderActionType.Dead, EnumWeiSoliderActionType.Escape };
		} else if (kind == EnumWeiSoliderType.LV1Wei_Knight.getPoolType() / 10) {
			mEnumActionTypes = new EnumWeiSoliderActionType[] { EnumWeiSoliderActionType.Walk,
					EnumWeiSoliderActionType.run, EnumWeiSoliderActionType.stay,
					EnumWeiSoliderActionType.Attack, EnumWeiSoliderActionType.Dead };
		} else if (kind == EnumWeiSoliderType.LV1wei_Tank.getPoolType() / 10) {
			// The siege cart never swings; it crushes while walking.
			mEnumActionTypes = new EnumWeiSoliderActionType[] { EnumWeiSoliderActionType.Walk,
					EnumWeiSoliderActionType.stay, EnumWeiSoliderActionType.Dead };
		} else {
			mEnumActionTypes = new EnumWeiSoliderActionType[] { EnumWeiSoliderActionType.Walk,
					EnumWeiSoliderActionType.stay, EnumWeiSoliderActionType.Attack,
					EnumWeiSoliderActionType.Dead };
		}
		hsAction = new HashMap<EnumWeiSoliderActionType, AnimatedSprite>();
		for (EnumWeiSoliderActionType mType : mEnumActionTypes) {
			AnimatedSprite info = WSWEntity.createAnimatedSprite(mBaseBattle, 0f, 0f,
					mEnumWeiSoliderType.toString() + "_" + mType.toString());
			// Centred in the 75 px cell and standing on its bottom edge.
			int mOrgHeight = info.getTextureRegion().getOrgHeight();
			int mOrgWidth = info.getTextureRegion().getOrgWidth();
			info.setPosition((75 - mOrgWidth) / 2f, 75 - mOrgHeight);
			info.setVisible(false);
			if (mType == EnumWeiSoliderActionType.Dead) {
				// Standard alpha blending so the fade in updateRunDead shows.
				info.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			}
			attachChild(info);
			hsAction.put(mType, info);
		}
		/** 血量背景 */
		imgEmptyHP = WSWEntity.createSprite(mBaseBattle, 0, 30, "HPempyt");
		imgEmptyHP.setPosition(75 - imgEmptyHP.getWidth(), 30);
		/** 血量条 */
		imgHP = WSWEntity.createSprite(mBaseBattle, 0, 0, "HPfull");
		imgHP.setScaleCenterY(imgHP.getHeight());
		imgEmptyHP.attachChild(imgHP);
		imgEmptyHP.setVisible(false);
		attachChild(imgEmptyHP);
		/** 召唤烟雾: the battle always holds the death-smoke art (its pools are made up front) */
		mWenGuanPic = WSWEntity.createAnimatedSprite(mBaseBattle, 0, 0, "WeiSmoke");
		mWenGuanPic.setVisible(false);
		attachChild(mWenGuanPic);
	}

	/**
	 * Starts a new life at the right edge of the row. Subclasses then set the init* values.
	 */
	public void initValue(Entity eParent, int iRowIndex, int id) {
		if (hasParent()) {
			detachSelf();
		}
		eParent.attachChild(this);
		mGUID = ++sGUID;
		rowIndex = iRowIndex;
		initID = id;
		clearBuffEntity();
		lstShus.clear();
		lstWeis.clear();
		isTraitor = false;
		isWalkOut = false;
		isAttackWall = false;
		isNoHurt = false;
		isNoAttack = false;
		isAttack = false;
		mAttackUpdateTimes = 0;
		mWeiSoliderStayTimes = 0;
		isHurtUpdateRun = false;
		mHurtRunTimes = 0;
		isDeadUpdateRun = false;
		updateRunTimes = 0;
		showHPTimes = 0;
		mLoseBloodSum = 0;
		mKitBackX = 0;
		mLightningGUID = -1;
		mLightningTimes = 0;
		mHealTimes = 0;
		mWarCryTimes = 0;
		mSendTimes = 0;
		isRage = false;
		mActionType = null;
		mAnimatedSprite = null;
		for (AnimatedSprite info : hsAction.values()) {
			info.stopAnimation();
			info.setVisible(false);
			info.setAlpha(1);
			info.setColor(1, 1, 1);
			info.setFlippedHorizontal(false);
		}
		imgHP.setScaleY(1);
		imgEmptyHP.setVisible(false);
		// 出生在本行的最右端
		setPosition(BattleField.getBeginXByColumnIndex(BattleField.ColumnMax),
				BattleField.getScrrenYByRowIndex(rowIndex));
	}

	/**
	 * 武将技能点初始化: the selected general's passive skills that weaken the enemy.
	 */
	protected void generalsSkillToInit() {
		if (mBattleScene.selectHero != null) {
			SmartList<String> skillIDs = mBattleScene.selectHero.getSkillIDs();
			float[] values;
			int skillID;
			switch (mBattleScene.selectHero.getEnumGeneralsType()) {
			case SunShangXiang:
				for (String strID : skillIDs) {
					skillID = Integer.parseInt(strID);
					switch (skillID) {
					case 27:// 敌人血量降低
						values = GeneralsSkill.mHSGeneralsSkills.get(EnumGeneralsType.SunShangXiang).get(skillID);
						initHp += (int) (initHp * values[0]);
						break;
					case 29:// 敌人移动速度降低
						values = GeneralsSkill.mHSGeneralsSkills.get(EnumGeneralsType.SunShangXiang).get(skillID);
						initWalkSpeed += initWalkSpeed * values[0];
						break;
					}
				}
				break;
			case LiuBei:
				for (String strID : skillIDs) {
					skillID = Integer.parseInt(strID);
					switch (skillID) {
					case 34:// 敌人攻击力降低
						values = GeneralsSkill.mHSGeneralsSkills.get(EnumGeneralsType.LiuBei).get(skillID);
						initMinAttack += (int) (initMinAttack * values[0]);
						initMaxAttack += (int) (initMaxAttack * values[0]);
						break;
					}
				}
				break;
			default:
				break;
			}
		}
	}

	protected int getRandomAttack() {
		// Equal bounds skip the random call.
		return initMaxAttack == initMinAttack ? initMinAttack : initMinAttack
				+ WSWRandomUtil.getInteger(0, initMaxAttack - initMinAttack);
	}

	/**
	 * 难度扩展: on hard the live HP (and its maximum) and attack grow.
	 */
	protected void hardExtend() {
		if (GameConfig.mSelectDifficulty == 1) {
			initHp = (int) (initHp * HARD_HP);
			mHp = initHp;
			mAttack = (int) (mAttack * HARD_ATTACK);
		}
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================
	public AnimatedSprite getActiveAnimatedSprite() {
		return hsAction.get(mActionType);
	}

	public EnumWeiSoliderActionType getActionType() {
		return mActionType;
	}

	public String getWalkAnimatedSpriteName() {
		return mEnumWeiSoliderType.toString() + "_" + EnumWeiSoliderActionType.Walk.toString();
	}

	/** 存活累计时间 (bosses override it) */
	public float getRunTimes() {
		return 0;
	}

	/** 向城墙移动中 */
	public boolean isMoveLeft() {
		return !isTraitor;
	}

	public boolean isLive() {
		return mHp > 0;
	}

	boolean isTank() {
		return mEnumWeiSoliderType.getPoolType() / 10 == EnumWeiSoliderType.LV1wei_Tank.getPoolType() / 10;
	}

	/** 隐身中: a hidden assassin looks grey and half transparent */
	boolean isHiddenLook() {
		return isNoHurt && (mHaveSkills.containsKey(16) || mHaveSkills.containsKey(17))
				&& mActionType != EnumWeiSoliderActionType.Escape;
	}

	/**
	 * 切换动作. Walk, stay and run loop; Attack, Escape and Dead play once. Nothing changes once
	 * the soldier is dead, nor for an action this type has no sprite for.
	 */
	public void changeToAction(EnumWeiSoliderActionType mToActionType) {
		if (mActionType == EnumWeiSoliderActionType.Dead) {
			WSWLog.iWei("Error:播放死亡动画时 不应该切换到动作:" + mToActionType);
			return;
		}
		if (mToActionType == null || !hsAction.containsKey(mToActionType)) {
			return;
		}
		if (mActionType != null && hsAction.containsKey(mActionType)) {
			AnimatedSprite pEntity = hsAction.get(mActionType);
			pEntity.stopAnimation();
			pEntity.setVisible(false);
		}
		mActionType = mToActionType;
		AnimatedSprite pEntity = hsAction.get(mActionType);
		// From the first tile, so a swing cut short earlier does not start on its hurt frame.
		pEntity.setCurrentTileIndex(0);
		switch (mActionType) {
		case Walk:
		case stay:
		case run:
			pEntity.animate(100);
			break;
		default:
			pEntity.animate(100, false);
			break;
		}
		pEntity.setVisible(true);
		mAnimatedSprite = pEntity;
		mAnimatedSprite.setAlpha(isHiddenLook() ? 0.5f : 1f);
		changeColor();
		if (mActionType == EnumWeiSoliderActionType.Dead) {
			// 死亡动作容器开始运行
			isDeadUpdateRun = true;
			updateRunTimes = 0;
			isAttack = false;
			isHurtUpdateRun = false;
			showHPTimes = 0;
			imgEmptyHP.setVisible(false);
			clearDizzy();
			lstShus.clear();
			lstWeis.clear();
		}
	}

	/**
	 * The newest tint wins; a hidden soldier stays grey.
	 */
	protected void changeColor() {
		AnimatedSprite pEntity = getActiveAnimatedSprite();
		if (pEntity == null) {
			return;
		}
		if (isHiddenLook()) {
			pEntity.setColor(0.5f, 0.5f, 0.5f);
		} else if (lstColorBuff.size() > 0) {
			pEntity.setColor(lstColorBuff.get(lstColorBuff.size() - 1).getmAppandColor());
		} else {
			pEntity.setColor(1.0f, 1.0f, 1.0f);
		}
	}

	/**
	 * 显示血条 for 3 seconds
	 */
	public void showHP() {
		showHPTimes = 3f;
		imgEmptyHP.setVisible(true);
		float h = initHp > 0 ? (float) mHp / initHp : 0;
		if (h < 0) {
			h = 0;
		} else if (h > 1) {
			h = 1;
		}
		imgHP.setScaleY(h);
	}

	/**
	 * 召唤出来的标记: a puff of smoke, played once over the soldier.
	 */
	public void showWenGuanPic() {
		mWenGuanPic.setPosition((75 - mWenGuanPic.getWidth()) / 2f, 75 - mWenGuanPic.getHeight());
		mWenGuanPic.setVisible(true);
		mWenGuanPic.animate(100, false);
	}

	/**
	 * The melee swing of the foot soldiers: the hit lands once, on the hurt frame (on a Shu, on the
	 * wall, or for a traitor on a Wei); when the swing ends the soldier waits for its next one while
	 * the target lives, else walks on.
	 */
	protected void updateMeleeAttack() {
		if (mActionType == EnumWeiSoliderActionType.Attack) {
			// Damage lands once per swing, on the hurt frame, guarded by isAttack.
			if (mAnimatedSprite.getCurrentTileIndex() == mEnumWeiSoliderType.mAttackHurtIndex && !isAttack
					&& (lstShus.size() > 0 || lstWeis.size() > 0 || isAttackWall)) {
				SoundManager.play("ShortAttack");
				mOnceSumAttack = swingAttack();
				if (!isTraitor) {// 我方为魏
					if (isAttackWall) {
						isAttack = true;
						mAttackUpdateTimes = 0;
						mBattleScene.volidateFailure(this);
					} else {
						// Only the first entry of lstShus is struck, and a null entry is skipped.
						if (lstShus.size() > 0 && lstShus.get(0) != null) {
							lstShus.get(0).underAttack(mOnceSumAttack, this);
						}
						isAttack = true;
						mAttackUpdateTimes = 0;
					}
				} else {// 我方为蜀
					if (lstWeis.size() > 0 && lstWeis.get(0) != null && lstWeis.get(0).isLive()) {
						lstWeis.get(0).underAttack(mOnceSumAttack, null);
					}
					isAttack = true;
					mAttackUpdateTimes = 0;
				}
			} else if (!mAnimatedSprite.isAnimationRunning()) {
				// When the swing ends, the soldier walks on with no live target left, and otherwise
				// stays for the cooldown.
				if (!isTraitor) {
					if (lstShus.size() == 0 || lstShus.get(0) == null || !lstShus.get(0).isLive()) {
						isAttack = false;
						mAttackUpdateTimes = 0;
						changeToAction(EnumWeiSoliderActionType.Walk);
					} else {
						changeToAction(EnumWeiSoliderActionType.stay);
					}
				} else {
					if (lstWeis.size() == 0 || lstWeis.get(0) == null || !lstWeis.get(0).isLive()) {
						isAttack = false;
						mAttackUpdateTimes = 0;
						changeToAction(EnumWeiSoliderActionType.Walk);
					} else {
						changeToAction(EnumWeiSoliderActionType.stay);
					}
				}
			}
		}
	}

	/** The damage of this swing. */
	protected int swingAttack() {
		return mAttack;
	}

	// ===========================================================
	// Update
	// ===========================================================
	public void onSoliderUpdate(float secondsElapsed) {
		// 显示血量
		if (showHPTimes > 0) {
			showHPTimes -= secondsElapsed;
			if (showHPTimes <= 0) {
				imgEmptyHP.setVisible(false);
			}
		}
		// 颜色执行
		for (int i = 0; i < lstColorBuff.size(); i++) {
			if (!lstColorBuff.get(i).runState(secondsElapsed)) {
				lstColorBuff.remove(i);
				changeColor();
				i--;
			}
		}
		if (mWenGuanPic.isVisible() && !mWenGuanPic.isAnimationRunning()) {
			mWenGuanPic.setVisible(false);
		}
		if (mLightningTimes > 0) {
			mLightningTimes -= secondsElapsed;
			if (mLightningTimes <= 0) {
				mLightningGUID = -1;
			}
		}
		if (isDeadUpdateRun) {
			updateRunDead(secondsElapsed);
			return;
		}
		if (!isLive() || mActionType == null || mActionType == EnumWeiSoliderActionType.Dead) {
			return;
		}
		// buff 执行
		onBuffRun(secondsElapsed);
		if (mActionType == EnumWeiSoliderActionType.Dead) {
			return;
		}
		if (isHurtUpdateRun) {
			updateRunHurt(secondsElapsed);
		}
		onSkillRun(secondsElapsed);
		if (mKitBackX > 0) {
			// 击退: a short glide away from the wall (toward it for a traitor).
			float step = Math.min(mKitBackX, KIT_BACK_SPEED * secondsElapsed);
			mKitBackX -= step;
			float x = isTraitor ? getX() - step : getX() + step;
			float maxX = BattleField.getBeginXByColumnIndex(BattleField.ColumnMax);
			if (x > maxX) {
				x = maxX;
				mKitBackX = 0;
			}
			setPosition(x, getY());
		}
		switch (mActionType) {
		case Walk:
		case run:
			onWalk(secondsElapsed);
			break;
		case stay:
			onStay(secondsElapsed);
			break;
		default:
			break;
		}
		// The soldier about to strike the wall is the one the game-over page names.
		if (isAttackWall && !isAttack && isLive()) {
			mBattleScene.mResultWeiInfo = this;
		}
	}

	/**
	 * 行走: look for an enemy in reach, then for the wall, then move on unless something stops
	 * the soldier.
	 */
	void onWalk(float secondsElapsed) {
		if (isDizzy()) {
			changeToAction(EnumWeiSoliderActionType.stay);
			getActiveAnimatedSprite().stopAnimation();
			return;
		}
		if (!isTraitor) {
			volidateHelp();
		}
		if (isTank()) {
			// TankWeiSolider reports the wall itself while walking.
			if (!isTraitor && isReachWall()) {
				isAttackWall = true;
				mBattleScene.mResultWeiInfo = this;
				return;
			}
		} else if (searchTarget()) {
			changeToAttack();
			return;
		} else if (!isTraitor && isReachWall()) {
			isAttackWall = true;
			mBattleScene.mResultWeiInfo = this;
			changeToAction(EnumWeiSoliderActionType.Attack);
			return;
		}
		if (isStopWalk()) {
			changeToAction(EnumWeiSoliderActionType.stay);
			return;
		}
		float speed = mWalkSpeed * 75 * secondsElapsed;
		if (mActionType == EnumWeiSoliderActionType.run) {
			speed *= RUN_SPEED;
		}
		if (isTraitor) {
			setPosition(getX() + speed, getY());
			// 叛兵走出战场
			if (getX() >= BattleField.getBeginXByColumnIndex(BattleField.ColumnMax)) {
				isWalkOut = true;
				clearBuffEntity();
				mBattleScene.removeWeiSolider(this);
			}
		} else {
			setPosition(getX() - speed, getY());
		}
	}

	/**
	 * 停留: the cooldown after a swing, and the wait while stopped. After mRecharge seconds the
	 * soldier attacks again if an enemy is in reach, otherwise it walks on.
	 */
	void onStay(float secondsElapsed) {
		if (isDizzy()) {
			return;
		}
		mAttackUpdateTimes += secondsElapsed;
		if (mAttackUpdateTimes >= mRecharge) {
			isAttack = false;
			mAttackUpdateTimes = 0;
			if (!isTank() && searchTarget()) {
				changeToAttack();
			} else if (!isTank() && isAttackWall) {
				changeToAction(EnumWeiSoliderActionType.Attack);
			} else if (!isStopWalk()) {
				changeToAction(EnumWeiSoliderActionType.Walk);
			}
		}
	}

	/** An ambusher (skill 16) shows itself when it strikes. */
	void changeToAttack() {
		if (isNoHurt && mHaveSkills.containsKey(16) && !isTraitor) {
			isNoHurt = false;
		}
		changeToAction(EnumWeiSoliderActionType.Attack);
	}

	/** Whether this soldier has reached the city wall (its sprite's left edge at the grid's left). */
	boolean isReachWall() {
		return getX() + getActiveAnimatedSprite().getX() <= BattleField.OffsetX;
	}

	boolean isDizzy() {
		for (BuffInfo info : mLstBuffInfos) {
			if (info.mEnumBuffType == EnumBuffType.Dizzy) {
				return true;
			}
		}
		return false;
	}

	/** 停止行走: the Blockoff rune, a rock in the way, or no speed left */
	boolean isStopWalk() {
		if (mWalkSpeed <= 0) {
			return true;
		}
		for (BuffInfo info : mLstBuffInfos) {
			if (info.mEnumBuffType == EnumBuffType.RuneStopWalk) {
				return true;
			}
		}
		if (mBattleScene.mObstacleEntitys != null) {
			for (ObstacleEntity mObstacleEntity : mBattleScene.mObstacleEntitys[rowIndex]) {
				if (mObstacleEntity != null && !mObstacleEntity.isRemove
						&& !mObstacleEntity.isCanMove(this, !isTraitor)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Fills lstShus (lstWeis for a traitor) with the enemies in reach; true if there is one.
	 */
	boolean searchTarget() {
		if (isTraitor) {
			searchWei(initRange);
			return lstWeis.size() > 0;
		}
		searchEnemy(initRange);
		return lstShus.size() > 0;
	}

	/**
	 * 查找敌人 存入 lstShus: live Shu in this row whose centre is not behind this soldier's
	 * centre and whose right edge lies within mRange tiles of it, the nearest first. A soldier
	 * with isNoAttack finds none.
	 */
	protected void searchEnemy(float mRange) {
		lstShus.clear();
		AnimatedSprite mSprite = getActiveAnimatedSprite();
		if (!isLive() || isNoAttack || mSprite == null || mBattleScene.mShuSoliders == null) {
			return;
		}
		float weiX = getX() + mSprite.getX() + mSprite.getTextureRegion().getOrgWidth() / 2;
		float maxRangeX = mRange * 75f;
		float shuX;
		float shuRight;
		for (BaseShuSolider shuInfo : mBattleScene.mShuSoliders[rowIndex]) {
			if (shuInfo == null || !shuInfo.isLive() || shuInfo.getActiveAnimatedSprite() == null) {
				continue;
			}
			shuX = shuInfo.getX() + shuInfo.getActiveAnimatedSprite().getX();
			shuRight = shuX + shuInfo.getActiveAnimatedSprite().getTextureRegion().getOrgWidth();
			if (shuX + (shuRight - shuX) / 2 <= weiX && shuRight >= weiX - maxRangeX) {
				int i = 0;
				// nearest (rightmost) first
				while (i < lstShus.size() && lstShus.get(i).getX() >= shuInfo.getX()) {
					i++;
				}
				lstShus.add(i, shuInfo);
			}
		}
	}

	/**
	 * A traitor's targets: live Wei of this row ahead of it (to the right) within mRange tiles,
	 * the nearest first.
	 */
	void searchWei(float mRange) {
		lstWeis.clear();
		AnimatedSprite mSprite = getActiveAnimatedSprite();
		if (!isLive() || mSprite == null) {
			return;
		}
		float x = getX() + mSprite.getX() + mSprite.getTextureRegion().getOrgWidth() / 2;
		for (BaseWeiSolider weiInfo : mBattleScene.getSortWeis(rowIndex)) {
			if (weiInfo == this || weiInfo.getActiveAnimatedSprite() == null) {
				continue;
			}
			float weiX = weiInfo.getX() + weiInfo.getActiveAnimatedSprite().getX();
			float weiCenter = weiX + weiInfo.getActiveAnimatedSprite().getTextureRegion().getOrgWidth() / 2;
			if (weiCenter >= x && weiX <= x + mRange * 75f) {
				lstWeis.add(weiInfo);
			}
		}
	}

	/**
	 * 帮助: the first time an enemy kind comes onto the field (or reaches the middle), the
	 * battle opens the matching help page on this soldier.
	 */
	void volidateHelp() {
		if (GameConfig.mHelpIDs == null || GameConfig.mHelpIDs.size() == 0 || GameConfig.mSelectHelpType != null) {
			return;
		}
		int kind = mEnumWeiSoliderType.getPoolType() / 10;
		if (getX() <= BattleField.getBeginXByColumnIndex(BattleField.ColumnMax - 1)) {
			if (isTank() && selectHelp(EnumHelpType.TankWei)) {
				return;
			}
			if (kind == EnumWeiSoliderType.LV1Wei_Assassin.getPoolType() / 10 && selectHelp(EnumHelpType.AssassinWeiRight)) {
				return;
			}
			if (mEnumWeiSoliderType == EnumWeiSoliderType.WeiWarrior
					&& (selectHelp(EnumHelpType.WeiWarrior4) || selectHelp(EnumHelpType.WeiWarrior8))) {
				return;
			}
			if (mEnumWeiSoliderType == EnumWeiSoliderType.WeiWenguan
					&& (selectHelp(EnumHelpType.WeiWenguan4) || selectHelp(EnumHelpType.WeiWenguan8))) {
				return;
			}
			if (mHaveSkills.containsKey(4) && selectHelp(EnumHelpType.WeiDeadFire)) {
				return;
			}
			if (selectHelp(EnumHelpType.BuilderDefender)) {
				return;
			}
		}
		if (getX() <= BattleField.getBeginXByColumnIndex(BattleField.ColumnMax / 2)) {
			if (kind == EnumWeiSoliderType.LV1Wei_Assassin.getPoolType() / 10 && selectHelp(EnumHelpType.AssassinWeiLeft)) {
				return;
			}
			selectHelp(EnumHelpType.MoveCenerWei);
		}
	}

	boolean selectHelp(EnumHelpType mEnumHelpType) {
		if (GameConfig.mHelpIDs.contains(mEnumHelpType.getID())) {
			GameConfig.mHelpWeiSolider = this;
			GameConfig.mSelectHelpType = mEnumHelpType;
			return true;
		}
		return false;
	}

	// ===========================================================
	// Skills
	// ===========================================================
	/**
	 * Skills that run by themselves: 18 sends infantry, 21 rage, 22 heal, 23 war cry.
	 */
	void onSkillRun(float secondsElapsed) {
		if (isTraitor || mHaveSkills.size() == 0) {
			return;
		}
		float[] values;
		if (mHaveSkills.containsKey(18) && mActionType == EnumWeiSoliderActionType.Walk) {
			values = mHaveSkills.get(18).getValues();
			mSendTimes += secondsElapsed;
			if (mSendTimes >= values[0]) {
				mSendTimes = 0;
				if (isCanSendInfantry()) {
					mBattleScene.addWeiSoliderBySkill(this, 18);
				}
			}
		}
		if (mHaveSkills.containsKey(21) && !isRage) {
			values = mHaveSkills.get(21).getValues();
			if (mHp <= initHp * values[0]) {
				isRage = true;
				mAttack += (int) (mAttack * values[1]);
				lstColorBuff.add(new BuffColorInfo(Float.MAX_VALUE, new Color(1f, 0.4f, 0.4f)));
				changeColor();
			}
		}
		if (mHaveSkills.containsKey(22)) {
			values = mHaveSkills.get(22).getValues();
			mHealTimes += secondsElapsed;
			if (mHealTimes >= values[0]) {
				mHealTimes = 0;
				if (mHp < initHp) {
					mHp = Math.min(initHp, mHp + (int) (initHp * values[1]));
					showHP();
				}
			}
		}
		if (mHaveSkills.containsKey(23)) {
			values = mHaveSkills.get(23).getValues();
			mWarCryTimes += secondsElapsed;
			if (mWarCryTimes >= values[0]) {
				mWarCryTimes = 0;
				for (BaseWeiSolider weiInfo : mBattleScene.getSortWeis(rowIndex)) {
					if (weiInfo != this && Math.abs(weiInfo.getX() - getX()) <= values[1] * 75) {
						weiInfo.addBuff(new BuffInfo(values[2], EnumBuffType.AttackSpeed, values[3], mGUID));
					}
				}
			}
		}
	}

	/** Skills 5 and 18 send LV1 infantry, whose pool exists only if the battle loaded them. */
	boolean isCanSendInfantry() {
		if (mBattleScene.mTexttureWeiIDs == null) {
			return false;
		}
		for (int weiID : mBattleScene.mTexttureWeiIDs) {
			if (WeiWaveConfigs.getEnumWeiSoliderTypeByID(weiID) == EnumWeiSoliderType.LV1WEIInfantry) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 被杀死: death skills, then the death animation. Skill 4 leaves burning smoke that hurts the
	 * Shu close by, skill 5 calls three infantry.
	 */
	void onDeadByHurt() {
		mHp = 0;
		if (!isTraitor) {
			float[] values;
			if (mHaveSkills.containsKey(4)) {
				values = mHaveSkills.get(4).getValues();
				mBattleScene.lstISceneOnUpdate.add(new WeiDeadSmoke(mBattleScene, this, values));
				AnimatedSprite mSprite = getActiveAnimatedSprite();
				float x = getX() + mSprite.getX() + mSprite.getTextureRegion().getOrgWidth() / 2;
				for (BaseShuSolider shuInfo : mBattleScene.mShuSoliders[rowIndex]) {
					if (shuInfo != null && shuInfo.isLive() && shuInfo.getActiveAnimatedSprite() != null) {
						float shuX = shuInfo.getX() + shuInfo.getActiveAnimatedSprite().getX()
								+ shuInfo.getActiveAnimatedSprite().getTextureRegion().getOrgWidth() / 2;
						if (Math.abs(shuX - x) <= values[0] * 75) {
							shuInfo.underAttack((int) values[1], this);
						}
					}
				}
			}
			if (mHaveSkills.containsKey(5) && isCanSendInfantry()) {
				mBattleScene.addWeiSoliderBySkill(this, 5);
			}
		}
		changeToAction(EnumWeiSoliderActionType.Dead);
	}

	// ===========================================================
	// Hurt
	// ===========================================================
	/**
	 * 扣除血量. False, with no change, when the soldier is dead, detached, immune, or dodges
	 * (skill 7).
	 */
	boolean loseBlood(int mLoseBlood) {
		if (mHp <= 0 || !hasParent() || isNoHurt || mActionType == EnumWeiSoliderActionType.Dead) {
			return false;
		}
		if (mHaveSkills.containsKey(7)
				&& WSWRandomUtil.getInteger(1, 100) <= mHaveSkills.get(7).getValues()[0]) {
			WSWLog.iWei(mEnumWeiSoliderType.toString() + mGUID + " 闪避");
			return false;
		}
		mHp -= mLoseBlood;
		return true;
	}

	public void underAttack(float mLostBlood, BaseShuSolider mBaseShuSolider) {
		if (loseBlood((int) mLostBlood)) {
			if (isLive()) {
				playHurt();
			} else {
				onDeadByHurt();
			}
		}
	}

	/**
	 * 受到带buff的攻击: the buffs first, then the damage.
	 */
	public void underAttack(float mLostBlood, BaseShuSolider mBaseShuSolider, ArrayList<BuffInfo> lstBuffInfos) {
		if (mHp <= 0 || !hasParent() || isNoHurt) {
			return;
		}
		if (lstBuffInfos != null) {
			for (BuffInfo info : lstBuffInfos) {
				addBuff(info);
			}
		}
		underAttack(mLostBlood, mBaseShuSolider);
	}

	/** 武将技能的伤害 */
	public void underAttackByGenerals(int mLostBlood) {
		underAttack(mLostBlood, null);
	}

	/** 受伤: blink and show the HP bar */
	void playHurt() {
		isHurtUpdateRun = true;
		mHurtRunTimes = 0;
		showHP();
	}

	/** 持续掉血: no blink, the bar only */
	void loseBloodByBuff(int mLoseBlood) {
		if (mHp <= 0 || !hasParent() || isNoHurt) {
			return;
		}
		mHp -= mLoseBlood;
		showHP();
		if (!isLive()) {
			onDeadByHurt();
		}
	}

	void updateRunHurt(float secondsElapsed) {
		mHurtRunTimes += secondsElapsed;
		// 受伤 模糊3下: 60 ms steps of 1, 0.3, 0, 0.3, 1
		switch ((int) (mHurtRunTimes * 1000) / 60) {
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
		default:
			mAnimatedSprite.setAlpha(1f);
			isHurtUpdateRun = false;
			mHurtRunTimes = 0;
			break;
		}
	}

	/**
	 * 死亡: once the death animation has played, a fade in 100 ms steps (1 ×4, 0.7, 0.5, 0.3, 0),
	 * then the scene takes the soldier back.
	 */
	void updateRunDead(float secondsElapsed) {
		if (mWallDeadRock != null) {
			// The rock falls onto the soldier.
			float toY = 75 - mWallDeadRock.getHeight();
			if (mWallDeadRock.getY() < toY) {
				mWallDeadRock.setPosition(mWallDeadRock.getX(),
						Math.min(toY, mWallDeadRock.getY() + 600 * secondsElapsed));
			}
		}
		if (mAnimatedSprite.isAnimationRunning()) {
			return;
		}
		updateRunTimes += secondsElapsed;
		float mAlpha;
		switch ((int) (updateRunTimes * 1000) / 100) {
		case 0:
		case 1:
		case 2:
		case 3:
			mAlpha = 1f;
			break;
		case 4:
			mAlpha = 0.7f;
			break;
		case 5:
			mAlpha = 0.5f;
			break;
		case 6:
			mAlpha = 0.3f;
			break;
		case 7:
			mAlpha = 0f;
			break;
		default:
			isDeadUpdateRun = false;
			updateRunTimes = 0;
			WSWLog.iWei(mEnumWeiSoliderType.toString() + mGUID + "死亡动作播放完毕");
			clearBuffEntity();
			mBattleScene.removeWeiSolider(this);
			return;
		}
		mAnimatedSprite.setAlpha(mAlpha);
		if (mWallDeadRock != null) {
			mWallDeadRock.setAlpha(mAlpha);
		}
	}

	/**
	 * 城墙的滚石: after its blow on the wall (or when time wins the battle) the soldier is crushed.
	 */
	public void wallDeadSoldier() {
		if (mActionType == EnumWeiSoliderActionType.Dead || mActionType == null) {
			return;
		}
		mHp = 0;
		isWalkOut = true;
		mWallDeadRock = (Sprite) mBattleScene.mPoolShuChild.obtainPoolItem(EnumShuChildPoolType.WallDeadRock.getPoolType());
		if (mWallDeadRock != null) {
			if (mWallDeadRock.hasParent()) {
				mWallDeadRock.detachSelf();
			}
			mWallDeadRock.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			mWallDeadRock.setAlpha(1);
			mWallDeadRock.setPosition((75 - mWallDeadRock.getWidth()) / 2f, -mWallDeadRock.getHeight());
			mWallDeadRock.setVisible(true);
			attachChild(mWallDeadRock);
		}
		changeToAction(EnumWeiSoliderActionType.Dead);
	}

	// ===========================================================
	// Buff
	// ===========================================================
	/**
	 * Takes a copy of the buff (callers share theirs between soldiers). A buff of a type already
	 * carried from the same source, or a general's buff of a type already carried, only refreshes
	 * its time. KitBack and JumpLightning act at once.
	 */
	public void addBuff(BuffInfo mBuffInfo) {
		if (mBuffInfo == null || !isLive() || mActionType == null || mActionType == EnumWeiSoliderActionType.Dead) {
			return;
		}
		switch (mBuffInfo.mEnumBuffType) {
		case KitBack:
			// 击退 mValue 格
			mKitBackX += mBuffInfo.mValue * 75;
			return;
		case JumpLightning:
			jumpLightning(mBuffInfo);
			return;
		default:
			break;
		}
		for (BuffInfo info : mLstBuffInfos) {
			if (info.mEnumBuffType == mBuffInfo.mEnumBuffType
					&& (info.mParentGUID == mBuffInfo.mParentGUID || (info.isGeneralsBuff && mBuffInfo.isGeneralsBuff))) {
				info.mDelayTimes = mBuffInfo.mDelayTimes;
				if (info.mEnumBuffType == EnumBuffType.LoseBlood) {
					info.mValue = mBuffInfo.mValue;
				}
				if (lstColorBuff.size() == 0) {
					addBuffColor(info);
				}
				return;
			}
		}
		BuffInfo info = mBuffInfo.BuffInfoCopy();
		mLstBuffInfos.add(info);
		switch (info.mEnumBuffType) {
		case WalkSpeed:
			info.mBackvalue = info.mValue * mWalkSpeed;
			mWalkSpeed += info.mBackvalue;
			WSWLog.iWei(mEnumWeiSoliderType.toString() + " 移动速度:" + mWalkSpeed);
			break;
		case AttackSpeed:
			// 攻击间隔 × (1 + value)
			info.mBackvalue = info.mValue * mRecharge;
			mRecharge += info.mBackvalue;
			WSWLog.iWei(mEnumWeiSoliderType.toString() + " 攻击间隔:" + mRecharge);
			break;
		case Dizzy:
			startDizzy();
			break;
		default:
			break;
		}
		addBuffColor(info);
	}

	/** Slowed soldiers turn blue, poisoned ones green. */
	void addBuffColor(BuffInfo info) {
		if (info.mEnumBuffType == EnumBuffType.LoseBlood) {
			lstColorBuff.add(new BuffColorInfo(info.mDelayTimes, new Color(0.5f, 1f, 0.5f)));
			changeColor();
		} else if (info.mEnumBuffType == EnumBuffType.WalkSpeed && info.mValue < 0) {
			lstColorBuff.add(new BuffColorInfo(info.mDelayTimes, new Color(0.6f, 0.6f, 1f)));
			changeColor();
		}
	}

	/**
	 * 连锁闪电: mDelayTimes jumps left, mValue damage, mRange reach in tiles. The bolt goes on to
	 * the nearest Wei it has not struck yet.
	 */
	void jumpLightning(BuffInfo mBuffInfo) {
		mLightningGUID = mBuffInfo.mParentGUID;
		mLightningTimes = LIGHTNING_MARK_TIME;
		if (mBuffInfo.mDelayTimes < 1) {
			return;
		}
		for (BaseWeiSolider info : WSWPositionRule.searchSolider(this, rowIndex, mBattleScene, mBuffInfo.mRange)) {
			if (info != this && info.isLive() && !info.isNoHurt && info.mLightningGUID != mBuffInfo.mParentGUID) {
				info.underAttack(mBuffInfo.mValue, null);
				info.jumpLightning(new BuffInfo(mBuffInfo.mDelayTimes - 1, EnumBuffType.JumpLightning,
						mBuffInfo.mValue, mBuffInfo.mRange, mBuffInfo.mParentGUID));
				break;
			}
		}
	}

	void startDizzy() {
		if (mDizzySprite == null) {
			mDizzySprite = (AnimatedSprite) mBattleScene.mPoolShuChild.obtainPoolItem(EnumShuChildPoolType.Dizzy.getPoolType());
			if (mDizzySprite != null) {
				if (mDizzySprite.hasParent()) {
					mDizzySprite.detachSelf();
				}
				AnimatedSprite pEntity = getActiveAnimatedSprite();
				float top = pEntity != null ? pEntity.getY() : 0;
				mDizzySprite.setPosition((75 - mDizzySprite.getWidth()) / 2f, top - mDizzySprite.getHeight());
				mDizzySprite.setVisible(true);
				mDizzySprite.animate(100);
				attachChild(mDizzySprite);
			}
		}
		// 眩晕: the swing is lost and the soldier stands frozen.
		if (mActionType == EnumWeiSoliderActionType.Walk || mActionType == EnumWeiSoliderActionType.run
				|| mActionType == EnumWeiSoliderActionType.Attack) {
			isAttack = false;
			mAttackUpdateTimes = 0;
			changeToAction(EnumWeiSoliderActionType.stay);
		}
		if (mActionType == EnumWeiSoliderActionType.stay) {
			getActiveAnimatedSprite().stopAnimation();
		}
	}

	void clearDizzy() {
		if (mDizzySprite != null) {
			mDizzySprite.stopAnimation();
			mDizzySprite.setVisible(false);
			mDizzySprite.detachSelf();
			mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuChildPoolType.Dizzy.getPoolType(), mDizzySprite);
			mDizzySprite = null;
		}
	}

	void onBuffRun(float secondsElapsed) {
		boolean isDizzyEnd = false;
		for (int i = 0; i < mLstBuffInfos.size(); i++) {
			BuffInfo info = mLstBuffInfos.get(i);
			info.onUpdateTimes(secondsElapsed);
			if (info.mEnumBuffType == EnumBuffType.LoseBlood) {
				// mValue HP per second
				mLoseBloodSum += info.mValue * secondsElapsed;
			}
			if (info.mDelayTimes <= 0) {
				switch (info.mEnumBuffType) {
				case WalkSpeed:
					mWalkSpeed -= info.mBackvalue;
					break;
				case AttackSpeed:
					mRecharge -= info.mBackvalue;
					break;
				case Dizzy:
					isDizzyEnd = true;
					break;
				default:
					break;
				}
				mLstBuffInfos.remove(i);
				i--;
				WSWLog.iWei(mEnumWeiSoliderType.toString() + "[Buff] " + info.mEnumBuffType + "时间到");
			}
		}
		if (isDizzyEnd && !isDizzy()) {
			clearDizzy();
			if (mActionType == EnumWeiSoliderActionType.stay) {
				isAttack = false;
				mAttackUpdateTimes = 0;
				changeToAction(EnumWeiSoliderActionType.Walk);
			}
		}
		if (mLoseBloodSum >= 1) {
			int mLoseBlood = (int) mLoseBloodSum;
			mLoseBloodSum -= mLoseBlood;
			loseBloodByBuff(mLoseBlood);
		}
	}

	/**
	 * 叛变: the soldier leaves its row list for the scene's traitor list, turns round and fights
	 * the Wei.
	 */
	public void setTraitor() {
		isTraitor = true;
		mBattleScene.initTraitorSolider(this);
		for (AnimatedSprite info : hsAction.values()) {
			info.setFlippedHorizontal(true);
		}
		lstShus.clear();
		lstWeis.clear();
		isAttack = false;
		isAttackWall = false;
		mAttackUpdateTimes = 0;
		mKitBackX = 0;
		if (isLive()) {
			changeToAction(EnumWeiSoliderActionType.Walk);
		}
	}

	/**
	 * Gives back every sprite borrowed from the scene's pools and drops the buffs and tints.
	 */
	public void clearBuffEntity() {
		clearDizzy();
		if (mWallDeadRock != null) {
			mWallDeadRock.detachSelf();
			mBattleScene.mPoolShuChild.recyclePoolItem(EnumShuChildPoolType.WallDeadRock.getPoolType(), mWallDeadRock);
			mWallDeadRock = null;
		}
		mLstBuffInfos.clear();
		lstColorBuff.clear();
		mWenGuanPic.stopAnimation();
		mWenGuanPic.setVisible(false);
	}
}
