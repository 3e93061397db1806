package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import android.graphics.Point;

/**
 * Constants of the battle scene. BaseBattle implements this interface and uses them unqualified.
 */
public interface IBattleScene {
	/**
	 * The five enemy rows, each once. autoPawnSoldier refills a list from it, so it must be
	 * Integer[] for Collections.addAll.
	 */
	Integer[] ROW_SELECT = { 0, 1, 2, 3, 4 };

	/**
	 * (row, column) offsets of the 3x3 cells around a soldier, in the order of
	 * BaseShuSolider.MOVE_POSITIONS: layerMove child i marks offset i.
	 */
	Point[] MOVE_POSITIONS = { new Point(1, 1), new Point(1, 0),
			new Point(1, -1), new Point(0, 1), new Point(0, 0),
			new Point(0, -1), new Point(-1, 1), new Point(-1, 0),
			new Point(-1, -1) };

	/**
	 * Top-left corners of the hero's two skill buttons, in the strip left of the grid. The first
	 * is where HelpScene's Fury page draws HuangZhong0; the second is one tile (75) below it.
	 */
	Point[] GENERALS_POINTS = { new Point(-6, 87), new Point(-6, 162) };

	/**
	 * x of each item slot in the EMP bar (y 430), one per EnumEMPType, spaced like ShopScene's
	 * purse row (29 + 108 * i).
	 */
	int[] EMP_SELECT_X = { 29, 137, 245, 353, 461, 569, 677 };
}
