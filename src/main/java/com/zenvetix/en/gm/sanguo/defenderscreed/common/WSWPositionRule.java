/*
 * Spatial queries over the battle grid. Two of them find live soldiers of either side in the three
 * rows around a row, within a horizontal window. Another finds live soldiers whose sprite centre
 * falls inside a block of rows and columns. The last sums the attack bonus from drummers in the
 * 3x3 cells around a soldier. They read the battle's row map and its 5-row by 10-column soldier
 * array directly.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.common;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.scene.BaseBattle;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.DrummerShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

/**
 * 类名称：WSWPositionRule<br>
 * 类描述：存放专门的查找 获取 我军以及敌军位置的算法<br>
 * 
 */
public final class WSWPositionRule {

	/**
	 * Keeps live soldiers whose x is within 75*mRange of the entity's x, in the row above, the
	 * same row and the row below. Rows absent from the map are skipped. For example, x 300 and
	 * range 2 keep x in [150,450].
	 */
	public static ArrayList<BaseWeiSolider> searchSolider(IEntity mEntity, int rowIndex, BaseBattle mBaseBattle, float mRange) {
		ArrayList<BaseWeiSolider> lstResult = new ArrayList<BaseWeiSolider>();
		float x = mEntity.getX();
		ArrayList<BaseWeiSolider> lst = null;
		if (mBaseBattle.hsWeiSoliders.containsKey(rowIndex - 1)) {
			lst = mBaseBattle.hsWeiSoliders.get(rowIndex - 1);
			for (int i = 0; i < lst.size(); i++) {
				if (lst.get(i) != null) {
					if (lst.get(i).isLive()) {
						if (x - 75 * mRange <= lst.get(i).getX() && x + 75 * mRange >= lst.get(i).getX()) {
							lstResult.add(lst.get(i));
						}
					}
				}
			}
		}
		if (mBaseBattle.hsWeiSoliders.containsKey(rowIndex)) {
			lst = mBaseBattle.hsWeiSoliders.get(rowIndex);
			for (int i = 0; i < lst.size(); i++) {
				if (lst.get(i) != null) {
					if (lst.get(i).isLive()) {
						// Only in the entity's own row is the entity itself excluded from the
						// result.
						if (x - 75 * mRange <= lst.get(i).getX() && x + 75 * mRange >= lst.get(i).getX() && mEntity != lst.get(i)) {
							lstResult.add(lst.get(i));
						}
					}
				}
			}
		}
		if (mBaseBattle.hsWeiSoliders.containsKey(rowIndex + 1)) {
			lst = mBaseBattle.hsWeiSoliders.get(rowIndex + 1);
			for (int i = 0; i < lst.size(); i++) {
				if (lst.get(i) != null) {
					if (lst.get(i).isLive()) {
						if (x - 75 * mRange <= lst.get(i).getX() && x + 75 * mRange >= lst.get(i).getX()) {
							lstResult.add(lst.get(i));
						}
					}
				}
			}
		}

		return lstResult;
	}

	/**
	 * Same window test as searchSolider, but over the fixed array. Rows below 0 and above 4 are
	 * skipped, while rowIndex itself is used directly and must lie between 0 and 4.
	 */
	public static ArrayList<BaseShuSolider> searchShuSolider(IEntity mEntity, int rowIndex, BaseBattle mBaseBattle, float mRange) {
		ArrayList<BaseShuSolider> lstResult = new ArrayList<BaseShuSolider>();
		BaseShuSolider[] lst = null;
		float x = mEntity.getX();
		if (rowIndex - 1 >= 0) {
			lst = mBaseBattle.mShuSoliders[rowIndex - 1];
			for (int i = 0; i < lst.length; i++) {
				if (lst[i] != null) {
					if (lst[i].isLive() && x - 75 * mRange <= lst[i].getX() && x + 75 * mRange >= lst[i].getX()) {
						lstResult.add(lst[i]);
					}
				}
			}
		}

		lst = mBaseBattle.mShuSoliders[rowIndex];
		for (int i = 0; i < lst.length; i++) {
			if (lst[i] != null) {
				if (lst[i].isLive() && x - 75 * mRange <= lst[i].getX() && x + 75 * mRange >= lst[i].getX() && mEntity != lst[i]) {
					lstResult.add(lst[i]);
				}
			}
		}

		if (rowIndex + 1 <= 4) {
			lst = mBaseBattle.mShuSoliders[rowIndex + 1];
			for (int i = 0; i < lst.length; i++) {
				if (lst[i] != null) {
					if (lst[i].isLive()) {
						if (x - 75 * mRange <= lst[i].getX() && x + 75 * mRange >= lst[i].getX()) {
							lstResult.add(lst[i]);
						}
					}
				}
			}
		}

		return lstResult;
	}

	/*** 根据区域查找 */
	public static ArrayList<BaseWeiSolider> searchWeiSolider(BaseBattle mBaseBattle, int beginRow, int endRow, int beginColumn, int endColumn) {
		// An inverted range is not swapped: the end is raised to the begin, so only that one row
		// or column is searched.
		if (beginRow > endRow) {
			endRow = beginRow;
		}
		if (beginColumn > endColumn) {
			endColumn = beginColumn;
		}
		ArrayList<BaseWeiSolider> lst = null;
		BaseWeiSolider weiInfo = null;
		ArrayList<BaseWeiSolider> lstResult = new ArrayList<BaseWeiSolider>();
		for (int row = beginRow; row <= endRow; row++) {
			// Every row in the range must be present in the map, since the list is used without a
			// containment check.
			lst = mBaseBattle.hsWeiSoliders.get(row);
			for (int j = 0; j < lst.size(); j++) {
				weiInfo = lst.get(j);
				if (weiInfo != null) {
					if (weiInfo.isLive()) {
						if (weiInfo.getActiveAnimatedSprite() == null) {
							continue;
						}
						// The centre x is the soldier's x plus the active sprite's offset plus
						// half the sprite's original width; that point must lie within the column
						// span.
						float x = weiInfo.getX() + weiInfo.getActiveAnimatedSprite().getX() + weiInfo.getActiveAnimatedSprite().getTextureRegion().getOrgWidth() / 2;
						if (BattleField.getBeginXByColumnIndex(beginColumn) <= x && BattleField.getEndXByColumnIndex(endColumn) >= x) {
							lstResult.add(weiInfo);
						}
					}
				}
			}
		}
		return lstResult;
	}

	/****
	 * 根据鼓手，获取战鼓的加成
	 * @param mBaseBattle
	 * @param mBaseShuSolider
	 * @return
	 */
	public static int getRangeDrummerAppandAttack(BaseBattle mBaseBattle, BaseShuSolider mBaseShuSolider) {
		int sumAttack = 0;
		int rowIndex = mBaseShuSolider.rowIndex;
		int column = mBaseShuSolider.columnIndex;

		DrummerShuSolider info;
		// Scans the 3x3 block centred on the soldier, clamped to rows 0-4 and columns 0-9. The
		// centre cell is included, so a drummer also counts its own bonus for itself.
		for (int row = rowIndex - 1; row <= rowIndex + 1; row++) {
			for (int col = column - 1; col <= column + 1; col++) {
				if (row < 0 || row > 4 || col < 0 || col > 9) {
					continue;
				}
				if (mBaseBattle.mShuSoliders[row][col] == null) {
					continue;
				}
				if (mBaseBattle.mShuSoliders[row][col].mEnumShuSoliderType == EnumShuSolider.EnumShuSoliderType.SHUDrummer) {
					info = (DrummerShuSolider) mBaseBattle.mShuSoliders[row][col];
					sumAttack += info.getAppandAttack(mBaseShuSolider);
				}
			}
		}
		return sumAttack;
	}

}
