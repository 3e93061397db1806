package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableShuEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumGeneralsType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.WSWFlurryEvent;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.GeneralsInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.BattleConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.scenerule.BattleSceneRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.IModifier;

public class BaseBattle extends SceneBase implements IBattleScene {
	Sprite imgLightflash;
	/**
	 * 英雄技能
	 */
	public Button mSkillBtn1;
	public Button mSkillBtn2;
	/**
	 * 血量控件/移动的层
	 */
	protected Sprite imgHPbarFull;
	protected Entity layerMove;
	protected Sprite cloudMaxSprite;
	AnimatedSprite windZGLAnimatedSprite;
	protected int selectHeroID;
	/**
	 * 选中英雄
	 */
	public GeneralsInfo selectHero = null;
	public int unLockSoldierID = -1;// 解锁的兵种ID
	public int mUseGeneralsSkillID;// 选中释放的英雄技能
	/**
	 * 怒气值
	 */
	public float mFury;
	float mLive;
	/**
	 * 當前格子的行．．
	 */
	public int currentRowIndex , currentColumnIndex;
	/**
	 * 关卡存档结果
	 */
	public int[] mSaveCheckPointResult;
	public BaseShuSolider[][] mShuSoliders;
	public HashMap<Integer , ArrayList<BaseWeiSolider>> hsWeiSoliders;
	public ArrayList<BaseWeiSolider> lstTraitorSolider;
	DrawablePool mPoolShu = new DrawablePool(new DrawableShuEntityPool(this , 1));
	/**
	 * 统计结束用
	 */
	public float mRunSumTimes;
	public int mRunMaxTimes;
	public boolean isRunGenerals = false;
	int mResultBuilderShuCount , mResultBuilderFarmerCount , mResultUseRuneCount , mResultUseGeneralSkillCount;
	int mHeroMinSkillCount , mHeroMaxSkillCount , mUseYuanBaoCount, mResultDeadShuCount , mLvUpSoliderCount;

	/**
	 * 验证怒气值是否显示怒气帮助提示
	 */
	public void volidateFuryHelpShow() {
		if ((selectHero != null) && (mFury >= 1.5f) && (GameConfig.mSelectHelpType == null))
			if (selectHero.getEnumGeneralsType() == EnumGeneralsType.HuangZhong)
				if ((GameConfig.mHelpIDs != null) && (GameConfig.mHelpIDs.size() >= 1))
					if (GameConfig.mHelpIDs.contains(EnumHelpType.Fury.getID())) {
						// The grid is 5 rows by 10 columns. The first archer with a live enemy
						// ahead of it in its row, at x up to 725, sets the fury hint, and the
						// method stops there.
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

	private void changGeneralsSkillState(boolean isAddFury) {
		// Skill buttons are refreshed only when a hero is chosen and fury was added.
		if (this.selectHeroID > 0) {
			if ((this.mSkillBtn1 != null) && isAddFury)
				BattleSceneRule.showYuanBao(this , this.mSkillBtn1 , 0 , this.mFury);
			if ((this.mSkillBtn2 != null) && isAddFury)
				BattleSceneRule.showYuanBao(this , this.mSkillBtn2 , 1 , this.mFury);
		}
	}

	public BaseShuSolider getSelectBaseShuSolider() {
		return (mShuSoliders[currentRowIndex][currentColumnIndex]);
	}

	/**
	 * Out-of-grid coordinates give null. The no-argument overload does no bounds check.
	 */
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
		if (isMove) {
			addFood(-moveMoney);
			Point touchSquare = BattleField.getPosition(info.mMoveToPos.x , info.mMoveToPos.y);
			// The old cell is cleared before the new one is written, so a drop onto the same cell
			// still leaves the soldier in the grid.
			mShuSoliders[currentRowIndex][currentColumnIndex] = null;
			if (currentRowIndex != touchSquare.x) {
				// Each row has its own layer named "layerRow" plus the row index, so a soldier
				// that changes rows is re-parented.
				info.detachSelf();
				getEntityManager().getEntity("layerRow" + touchSquare.x).getEntity().attachChild(info);
			}
			setCurrentLattice(touchSquare.x , touchSquare.y);
			info.setNewPosition(touchSquare.x , touchSquare.y);
			mShuSoliders[touchSquare.x][touchSquare.y] = info;
			// The merge hint applies only to soldiers that can level up, and only after battle 1
			// checkpoint 7.
			if (info.mMaxLevel > 1)
				if ((GameConfig.mSelectBattleID > 1) || (GameConfig.mSelectCheckPoint > 7))
					if (GameConfig.mHelpIDs.contains(EnumHelpType.MergerLvUpShu.getID()))
						volidateMergerLvHelpShow(info);
		} else {
			// A cancelled move slides the soldier back to layerMove's position over 0.1 s.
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
		BaseShuSolider info = getSelectBaseShuSolider();
		if (isMoveUpLv) {
			Point touchSquare = BattleField.getPosition(info.mMoveToPos.x , info.mMoveToPos.y);
			BaseShuSolider toInfo = mShuSoliders[touchSquare.x][touchSquare.y];
			// A level-1 target is absorbed by the dragged soldier, which takes its cell. Otherwise
			// the target absorbs the dragged soldier and stays put. Either way the source cell is
			// emptied and the selection follows to the target cell.
			if (toInfo.mLeavel == 1) {
				if (info.upLevel(skillID))
					mLvUpSoliderCount++;
				mShuSoliders[touchSquare.x][touchSquare.y].hideAllAction();
				// The absorbed soldier's actions are hidden before it goes back to the pool, so a
				// reused pool item does not carry them over.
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

	public boolean isSelectSoldierDead() {
		final BaseShuSolider soliderInfo = mShuSoliders[currentRowIndex][currentColumnIndex];
		// An empty cell counts as dead.
		if (soliderInfo == null)
			return (true);
		return (!soliderInfo.isLive());
	}

	public ArrayList<BaseShuSolider> getShuSoliders(int rowIndex) {
		// Returns a new list holding only live soldiers, so changes to it never touch the grid.
		ArrayList<BaseShuSolider> lstShu = new ArrayList<BaseShuSolider>();
		for (BaseShuSolider info : mShuSoliders[rowIndex])
			if (info != null)
				if (info.isLive())
					lstShu.add(info);
		return (lstShu);
	}

	HashMap<String , Integer> hmapPurse;

	public void removeRune(EnumEMPType mEnumEMPType) {
		mResultUseRuneCount++;
		// Counts use of each rune type, keyed by the enum's string form. hmapPurse must exist
		// before the first call.
		if (!hmapPurse.containsKey(mEnumEMPType.toString()))
			hmapPurse.put(mEnumEMPType.toString() , 1);
		else
			hmapPurse.put(mEnumEMPType.toString() , hmapPurse.get(mEnumEMPType.toString()) + 1);

	}

	public boolean win() {
		// No result is recorded while the generals' action runs.
		if (isRunGenerals) {
			WSWLog.i("验证是否成功 失败1");
			return (false);
		}
		clearFuryEMP();
		final boolean isUnLocked = ServerDataConfig.isUnLockInInfiniteWave();
		// The save slot index packs battle and checkpoint with eight checkpoints per battle:
		// battle 2, checkpoint 3 gives (2 - 1) * 8 + 3 = 11. The returned array is read below as
		// [0] unlocked soldier type, [1] compared against zero, [2] cleared when the infinite wave
		// is unlocked.
		mSaveCheckPointResult = BattleSceneRule.saveCheckPointScore((GameConfig.mSelectBattleID - 1) * 8 + GameConfig.mSelectCheckPoint , getResultStar());
		if (isUnLocked)
			mSaveCheckPointResult[2] = 0;
		unLockSoldierID = mSaveCheckPointResult[0];
		if (mSaveCheckPointResult[0] == 0) {
			if ((mSaveCheckPointResult[1] > 0) && (GameConfig.mSelectBattleID == 1) && (GameConfig.mSelectDifficulty == 0) && (GameConfig.mSelectCheckPoint == 1)) {
				if (GameConfig.mHelpIDs.contains(EnumHelpType.ArcherShuTitle.getID())) {
					BattleSceneRule.helpShowed(EnumHelpType.ArcherShuTitle.getID());
					// On the first checkpoint of battle 1 at difficulty 0, the archer is shown as
					// unlocked the first time this help is pending.
					mSaveCheckPointResult[0] = EnumShuSoliderType.SHUArcher.getPoolType();
					this.showChildScene("BattleActivationScene");
				}
			}
			this.showChildScene("BattlePassScene");
		} else
			this.showChildScene("BattleActivationScene");
		return (true);
	}

	public void volidateSuccess() {
		if (isRunGenerals)
			return;
		// Success requires every row's enemy list and the traitor list to be empty.
		for (Integer mRow : hsWeiSoliders.keySet())
			if (hsWeiSoliders.get(mRow) != null) {
				if (hsWeiSoliders.get(mRow).size() > 0)
					return;
			}
		if (lstTraitorSolider.size() > 0)
			return;
		clearFuryEMP();
		final boolean isUnLocked = ServerDataConfig.isUnLockInInfiniteWave();
		// Same slot formula and result handling as in win(): battle 1, checkpoint 8 gives slot 8.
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

	private void stagePlayFlurryEvent() {
		HashMap<String , String> map = new HashMap<String , String>();
		// Hero fields are sent only when a hero is selected, and the token count only when it is
		// above zero.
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
		// Every clear starts at one star. The bonuses below can add up to eight more, but the
		// result is capped at 3. For example, building 4 soldiers (+1) with no deaths (+2) gives
		// 4, returned as 3.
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
		this.mLive -= weiSoldier.mAttack;
		// Clamping to zero keeps the bar scale non-negative and lets the exact equality test below
		// catch every killing hit.
		if (mLive <= 0f)
			this.mLive = 0f;
		// The bar's Y scale is life over 1000, so 1000 life fills it and 250 life shows a
		// quarter-height bar.
		this.imgHPbarFull.setScaleY((this.mLive / 1000));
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
		// Does nothing unless the flash is showing, so repeated calls are harmless.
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
		if (isMaxSkill)
			this.mHeroMaxSkillCount++;
		else
			this.mHeroMinSkillCount++;
		this.mResultUseGeneralSkillCount++;
		mUseGeneralsSkillID = skillID;
		this.showChildScene("BattleUseGeneralsSkillScene");
	}

	public void moveOutCloud(float delayTimes) {
		if ((cloudMaxSprite != null) && BattleConfig.showCloud()) {
			IEntityModifierListener mMoveOutEnd = new IEntityModifierListener() {
				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier , IEntity pItem) {
					// Soldier cloud ranges switch to 800 as the cloud starts leaving and back to
					// 257 as it starts returning.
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
				// With the scale centre at the left edge, the 5 to 10 growth extends rightwards
				// while the sprite slides to x 800.
				windZGLAnimatedSprite.setScaleCenterX(0f);
				windZGLAnimatedSprite.setVisible(true);
				windZGLAnimatedSprite.animate(100);
				windZGLAnimatedSprite.setScale(5f);
				windZGLAnimatedSprite.registerEntityModifier(new MoveXModifier(1f , windZGLAnimatedSprite.getInitialX() , 800));
				windZGLAnimatedSprite.registerEntityModifier(new ScaleModifier(1f , 5f , 10f));
				// A cloud already at x 800 is out, so it only returns after delayTimes + 0.5 s.
				if (cloudMaxSprite.getX() >= 800)
					cloudMaxSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier((delayTimes + 0.5f)), new MoveXModifier(0.5f , 800 , cloudMaxSprite.getInitialX() , mMoveInEnd)));
				else {
					// Both sequences are registered together and run in parallel, timed from now.
					// With delayTimes 3, the cloud leaves between 0.3 and 1.0 s and returns
					// between 3.5 and 4.0 s. A delayTimes below 0.5 would start the return before
					// the exit ends.
					cloudMaxSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f), new MoveXModifier(0.7f , cloudMaxSprite.getInitialX(), 800 , mMoveOutEnd)));
					cloudMaxSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier((delayTimes + 0.5f)), new MoveXModifier(0.5f , 800 , cloudMaxSprite.getInitialX() , mMoveInEnd)));
				}
			} else {
				cloudMaxSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.3f), new MoveXModifier(0.7f , cloudMaxSprite.getInitialX(), 800 , mMoveOutEnd)));
				cloudMaxSprite.registerEntityModifier(new SequenceEntityModifier(new DelayModifier((delayTimes + 0.5f)), new MoveXModifier(0.5f , 800 , cloudMaxSprite.getInitialX() , mMoveInEnd)));
			}
		}
	}

	private void initAllShuSoldierRange(int cloud) {
		if (BattleConfig.showCloud())
			for (BaseShuSolider[] shuInfos : mShuSoliders)
				for (BaseShuSolider shuInfo : shuInfos)
					if (shuInfo != null)
						shuInfo.initCloudRange(cloud);
	}
}
