package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;
import com.zenvetix.andengine.entity.Image;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.pool.DrawablePool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableShuEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.batchpool.DrawableWeiEntityPool;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.WSWLog;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.ShuSoliderInfo;
import com.zenvetix.en.gm.sanguo.defenderscreed.entity.Raining;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.ArcherShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.CatapultShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.DrummerShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.FarmerShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.HeavyArmorShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.InfantryShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.KnightShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.WizardShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;

public class BaseBattle extends SceneBase implements IBattleScene {
	public float mFury;
	protected Entity layerMove;
	public HashMap<Integer, ArrayList<BaseWeiSolider>> hsWeiSoliders;
	public ArrayList<BaseWeiSolider> lstTraitorSolider;
	public HashMap<Integer, ShuSoliderInfo> mLstShuInfo;
	/** 蜀国士兵数组 */
	public BaseShuSolider[][] mShuSoliders;
	/**
	 * Selected cell in mShuSoliders, rows 0 to 4 and columns 0 to 9. Most actions below act on
	 * this cell without checking it again.
	 */
	public int currentRowIndex;
	public int currentColumnIndex;

	boolean isFirstPlay;
	boolean isOnUpdateRun;
	int mKillBossCount;
	int mKillCount;
	int mLvUpSoliderCount;

	int mResultBuilderShuCount;
	int mResultBuilderFarmerCount;
	int mResultDeadShuCount;
	int mResultGoldCount;
	private com.zenvetix.andengine.entity.Text txt_YuanBao;

	protected Image mp1, mp2, mp3, mpMax;
	Raining mRaining;

	public Point mMoveLvUpPoint;

	DrawablePool mPoolShu = new DrawablePool(new DrawableShuEntityPool(this, 1));
	public DrawablePool mPoolWei = new DrawablePool(new DrawableWeiEntityPool(this, 1));

	/**
	 * Sets which move markers around the selected soldier are visible and returns whether any
	 * offset passed the first filter. layerMove has ten children: children 0 to 8 match
	 * MOVE_POSITIONS and child 9 is always hidden here.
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
			// The marker for the soldier's own cell is hidden, and so is any empty target the
			// current food cannot pay the move cost for.
			if ((MOVE_POSITIONS[i].x == 0 && MOVE_POSITIONS[i].y == 0)
					|| (getSelectBaseShuSolider(row, column) == null && GameConfig.mFoodCount < info
							.getMoveCost())) {
				layerMove.getChild(i).setVisible(false);
				continue;
			}

			returnValue = true;
			if (row < 0 || row > 4 || column < 0 || column > 9) {
				continue;
			}

			if (getSelectBaseShuSolider(row, column) != null) {
				boolean isUse = true;
				// A level-1 target can take the selected soldier only if the selected soldier is
				// not at max and both share a pool type.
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
					// A higher-level target accepts only a level-1 soldier of the same pool type,
					// and only if the target is not at max. mMoveLvUpPoint keeps the last such
					// target checked, or null.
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

			// A catapult in the cell to the left of the target hides that marker, whatever the
			// checks above decided.
			if (column - 1 >= 0&&mShuSoliders[row][column - 1]!=null) {
				if (mShuSoliders[row][column - 1].mEnumShuSoliderType == EnumShuSoliderType.SHUCatapult) {
					layerMove.getChild(i).setVisible(false);
				}
			}
		}

		// Offsets that fall off the 5x10 grid are hidden by child index. Row 0 hides children 6 to
		// 8 and row 4 hides 0 to 2. Column 0 hides 2, 5 and 8, and column 9 hides 0, 3 and 6.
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
	 * Places a soldier from the builder list entry on the selected cell. It does nothing if the
	 * cell is occupied or the type has no case below.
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

		// An unmatched type leaves newSolider null, so nothing is placed and no food is charged.
		if (newSolider == null) {
			return;
		}

		int r = currentRowIndex;
		int c = currentColumnIndex;
		newSolider.initValue(
				getEntityManager()
						.getEntity("layerRow" + currentRowIndex).getEntity(),
				currentRowIndex, currentColumnIndex);
		newSolider.mMaxLevel = info.mLevel;
		// The soldier goes into the grid before its cost is taken and the auras are applied.
		mShuSoliders[r][c] = newSolider;
		addFood(-newSolider.getBuilderCost(mEnumShuSolider.getCost()));

		newSolider.addGeneralsBuff();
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
						// Aura picture ids are the drummer pool type times 100 plus 3 for farmers,
						// 2 for ranged units and 1 for melee units.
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
				
				if ((mR == 0&&mC==0)||mR < 0 || mR >= 5 || mC < 0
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

			// The tips form one else-if chain, so at most one fires per placement. This first tip
			// also needs at least 400 food.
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
			isFirstPlay = false;
			isOnUpdateRun = true;
			if (GameConfig.mHelpIDs.contains(EnumHelpType.BuilderMore
					.getID())) {
				// Food is reset to 0 and then raised by 400 through addFood, so the tutorial
				// always starts from the same amount.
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
	 * Assumes the selected cell holds a soldier. Food is charged only if upLevel succeeds, and the
	 * cost is read at the level reached after the upgrade.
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
	 * Assumes the selected cell holds a soldier. A sold soldier still counts toward
	 * mResultDeadShuCount.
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

	public void removeShuSolider(BaseShuSolider info) {
		if (info != null) {
			info.hideAllAction();
			mPoolShu.recyclePoolItem(info.mEnumShuSoliderType.getPoolType(), info);
			mShuSoliders[info.rowIndex][info.columnIndex] = null;
			mResultDeadShuCount++;
		}
	}

	/**
	 * Traitors always give gold and 0.2 fury. Other soldiers are counted only while still in their
	 * row list, so a second call for the same soldier changes nothing.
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
			if (hsWeiSoliders.get(info.rowIndex).contains(info)) {
				// A pool type of 1000 or more marks a boss, for example 1500 / 1000 = 1. On
				// checkpoint 4 bosses give no gold and add no kill.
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
	 * Fury is clamped to the range 0 to 3. Each of mp1, mp2 and mp3 shows one unit, and mpMax
	 * appears only when fury is full.
	 */
	public void addGeneralAnger(float mAddFury) {
		// Read before fury changes, so the device vibrates only when fury reaches 3 from below.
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

			// The fractional part scales the partly filled bar. For example, fury 1.5 gives 15 %
			// 10 = 5, so mp2 is drawn at half width.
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

		changGeneralsSkillState(mAddFury >= 0 ? true : false);
		volidateFuryHelpShow();
		// The exact comparison with 3 works because the clamp above assigns exactly 3.
		if (mFury == 3 && isVibrate && GameConfig.isVibrate) {
			VibratorManager.vibrate();
		}
	}
}
