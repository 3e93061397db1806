package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.BattleField;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;

import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * The battle scene the game transits to (SelectBattleScene, ShopScene). Its behaviour is in
 * BaseBattle; this class adds the player's touches on the field.
 */
public class BattleScene extends BaseBattle {
	/** The tile the finger went down on (null off the field). */
	Point mDownTile;
	/** The soldier being dragged, null when none is. */
	BaseShuSolider mDragSolider;

	public BattleScene() {
	}

	/**
	 * BaseBattle.onStart builds the field but leaves the battle state (waves, life, food, the
	 * grids) to initScene, which the replay buttons call again; the first start needs it too.
	 */
	@Override
	public void onStart() {
		super.onStart();
		initScene();
		// A new player's first battle is the tutorial: its help pages, then the battle waits for
		// the first farmer, which soliderAddNew takes as the end of it.
		isFirstPlay = GameConfig.mSelectDifficulty == 0 && GameConfig.mSelectBattleID == 1 && GameConfig.mSelectCheckPoint == 1
				&& GameConfig.mHelpIDs != null && GameConfig.mHelpIDs.contains(EnumHelpType.FirstPlay.getID());
		if (isFirstPlay) {
			GameConfig.mSelectHelpType = EnumHelpType.FirstPlay;
		}
	}

	/**
	 * Touches on the field that no button or item took. A tap on an empty tile opens the build
	 * ring, a tap on an own soldier its upgrade/sell ring. Moving the finger off a soldier's tile
	 * drags it (BattleEmptyScene forwards the touches from then on): the markers of layerMove show
	 * where it may go, and mMoveToPos is set over a shown marker only. The drop moves it to an
	 * empty tile or opens the merge ring over a partner; BattleEmptyScene slides it back otherwise.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		Point tile = BattleField.getPosition(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		if (pSceneTouchEvent.isActionDown()) {
			mDownTile = tile;
			mDragSolider = null;
		} else if (mDragSolider != null && pSceneTouchEvent.isActionMove()) {
			mDragSolider.setPosition(pSceneTouchEvent.getX() - 37, pSceneTouchEvent.getY() - 37);
			mDragSolider.mMoveToPos = null;
			for (int i = 0; tile != null && i < MOVE_POSITIONS.length; i++) {
				if (layerMove.getChild(i).isVisible() && MOVE_POSITIONS[i].equals(tile.x - currentRowIndex, tile.y - currentColumnIndex)) {
					mDragSolider.mMoveToPos = new Point(Math.round(pSceneTouchEvent.getX()), Math.round(pSceneTouchEvent.getY()));
				}
			}
		} else if (mDragSolider != null && pSceneTouchEvent.isActionUp()) {
			BaseShuSolider info = mDragSolider;
			mDragSolider = null;
			layerMove.setVisible(false);
			// BattleEmptyScene has closed only for a drop it accepts.
			if (mCurrentChildScene == null && info.mMoveToPos != null) {
				Point to = BattleField.getPosition(info.mMoveToPos.x, info.mMoveToPos.y);
				if (mShuSoliders[to.x][to.y] == null) {
					move(info, true, info.getMoveCost());
					info.setPosition(BattleField.getBeginXByColumnIndex(to.y), BattleField.getBeginY(to.x));
				} else {
					showChildScene("BattleMoveUpLvScene");
				}
			}
		} else if (mDownTile != null && pSceneTouchEvent.isActionMove() && !mDownTile.equals(tile)) {
			BaseShuSolider info = getSelectBaseShuSolider(mDownTile.x, mDownTile.y);
			if (info != null && info.isLive()) {
				setCurrentLattice(mDownTile.x, mDownTile.y);
				mDragSolider = info;
				info.mMoveToPos = null;
				layerMove.setPosition(info.getX(), info.getY());
				foodTomoveShuSolider();
				showChildScene("BattleEmptyScene");
			}
			mDownTile = null;
		} else if (mDownTile != null && pSceneTouchEvent.isActionUp() && mDownTile.equals(tile)
				&& mObstacleEntitys[tile.x][tile.y] == null) {
			// The tile right of a catapult is the catapult's.
			BaseShuSolider left = getSelectBaseShuSolider(tile.x, tile.y - 1);
			int column = left != null && left.mEnumShuSoliderType == EnumShuSoliderType.SHUCatapult ? tile.y - 1 : tile.y;
			setCurrentLattice(tile.x, column);
			if (getSelectBaseShuSolider() == null) {
				showChildScene("BattleAddDefenderScene");
			} else if (getSelectBaseShuSolider().isLive()) {
				showChildScene("BattleEditDefenderScene");
			}
		}
		return true;
	}

	/** After the merge ring the soldier left on the target tile stands on it. */
	@Override
	public void onChildSceneStop(String child) {
		super.onChildSceneStop(child);
		if (child.equals("BattleMoveUpLvScene")) {
			getSelectBaseShuSolider().setPosition(BattleField.getBeginXByColumnIndex(currentColumnIndex), BattleField.getBeginY(currentRowIndex));
		}
	}
}
