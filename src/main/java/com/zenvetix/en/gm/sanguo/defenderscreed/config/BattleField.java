/*
 * Converts between screen pixels and a 10-by-5 grid of 75-pixel tiles whose top-left corner is at
 * (62, 79). The pixel helpers take 0-based rows and columns. The click converters differ:
 * ScreenToTilePosition returns a 1-based (column, row), while getPosition returns a 0-based
 * position with the row in x.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.config;

import android.graphics.Point;

public final class BattleField {
	// 10x5 tiles
	public static final int RowMax = 5;
	public static final int ColumnMax = 10;

	public static final int OffsetX = 62;
	public static final int OffsetY = 79;
	public static final int TileWidth = 75;
	public static final int TileHeight = 75;

	public static Point ScreenToTilePosition(float x, float y) {
		Point worldPos = new Point(Math.round(x), Math.round(y));
		if (worldPos.x < OffsetX || worldPos.y < OffsetY) {
			return null;
		}
		Point tilePos = new Point();
		// Integer division truncates before Math.round sees the value, so this floors: x = 200
		// gives (200 - 62) / 75 = 1, plus 1, which is column 2.
		tilePos.x = Math.round((worldPos.x - OffsetX) / TileWidth) + 1;
		tilePos.y = Math.round((worldPos.y - OffsetY) / TileHeight) + 1;
		if (tilePos.x> ColumnMax || tilePos.y > RowMax) {
			return null;
		}
		return tilePos;
	}

	/**
	 * Top-left pixel of a 0-based tile; row 2, column 3 gives (287, 229).
	 */
	public static Point TilePositionToScreen(int row, int column) {
		Point mPoint = new Point();
		mPoint.x = column * TileWidth + OffsetX;
		mPoint.y = row * TileHeight + OffsetY;
		return mPoint;
	}

	/**
	 * 得到某行的起始Y坐标
	 * 
	 * @param row
	 * @return
	 */
	public static int getBeginY(int row) {
		return row * TileHeight + OffsetY;
	}
	/**
	 * 根据列 得到该列的结束X坐标
	 * @param column
	 * @return
	 */
	public static int getEndXByColumnIndex(int column) {
		return (column + 1) * TileWidth + OffsetX;
	}
	/**
	 * 坐标行列
	 * 
	 * @param mX
	 *            点击屏幕坐标
	 * @param mY
	 *            点击屏幕坐标
	 * @return 移动器坐标位置
	 */
	public static Point getScreenRowColumn(float mX, float mY) {
		int x = Math.round(mX), y = Math.round(mY);
		// Only y is capped from above here, at 454, the grid's bottom edge (79 + 5 * 75).
		if ((x < OffsetX) || (y < OffsetY) || (y < OffsetY) || (y > 454))
			return null;
		int tmpX = x - OffsetX;
		int tmpY = y - OffsetY;
		int xIndex = tmpX / TileWidth;
		// Any remainder bumps the index, making this a ceiling, so a point exactly on a tile's
		// right edge stays in that tile.
		if (tmpX % TileWidth > 0) {
			xIndex += 1;
		}

		int yIndex = tmpY / TileHeight;
		if (tmpY % TileHeight > 0) {
			yIndex += 1;
		}
		return new Point(yIndex, xIndex);
	}

	/**
	 * 点击坐标
	 * 
	 * @param mX
	 *            点击屏幕坐标
	 * @param mY
	 *            点击屏幕坐标
	 * @return 移动器坐标位置
	 */
	public static Point getPosition(float mX, float mY) {
		int x = Math.round(mX), y = Math.round(mY);
		// 812 and 454 are the grid's right and bottom edges (62 + 10 * 75 and 79 + 5 * 75).
		if ((x < OffsetX) || (y < OffsetY) || (y > 454) || (x > 812)) {
			return null;
		}

		int tmpX = x - OffsetX;
		int tmpY = y - OffsetY;
		int xIndex = tmpX / TileWidth;
		if (tmpX % TileWidth > 0) {
			xIndex += 1;
		}
		int yIndex = tmpY / TileHeight;
		if (tmpY % TileHeight > 0) {
			yIndex += 1;
		}
		// Index 0 only occurs on the grid's left or top line itself; x = 137 gives column 0, while
		// x = 138 rounds up to column 1.
		if ((yIndex == 0) || (xIndex == 0)) {
			return null;
		}
		return new Point(yIndex - 1, xIndex - 1);

	}

	public static int getScrrenYByRowIndex(int rowIndex) {
		return rowIndex * TileHeight + OffsetY;
	}

	/**
	 * 得到某列的起始X坐标
	 * 
	 * @param column
	 * @return
	 */
	public static int getBeginXByColumnIndex(int column) {
		return column * TileWidth + OffsetX;
	}

	/**
	 * 得到某列的索引
	 * 
	 * @param mX
	 *            X屏幕坐标
	 * @return 根据屏幕坐标 判断属于那一列
	 */
	public static int getColumnIndex(float mX) {
		int x = Math.round(mX);// 当前屏幕点
		if (x < OffsetX) {
			// There is no upper clamp, so points past x = 812 give 10 or more.
			return 0;
		}
		int tmpX = x - OffsetX;
		return tmpX / TileWidth;
	}

	/**
	 * Modifies and returns the caller's Point, pulling it inward on rows 0 and 4 and on columns 0,
	 * 8 and 9; for example, column 9 moves it 130 pixels left.
	 */
	public static Point changeMoveChildSencePosition(Point pos, int rowIndex,
			int columnIndex) {
		if (rowIndex == 0) {
			pos.y += 30;
		} else if (rowIndex == 4) {
			pos.y -= 80;
		}
		if (columnIndex == 0) {
			pos.x += 35;
		} else if (columnIndex == 9) {
			pos.x -= 130;
		} else if (columnIndex == 8) {
			pos.x -= 60;
		}
		return pos;
	}

}
