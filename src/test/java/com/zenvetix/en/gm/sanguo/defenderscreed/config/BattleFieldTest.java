package com.zenvetix.en.gm.sanguo.defenderscreed.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tap-to-tile rule that placing, moving and merging defenders rest on. */
@RunWith(RobolectricTestRunner.class)
public class BattleFieldTest {

	@Test
	public void tapInsideTheGridGivesZeroBasedRowAndColumn() {
		// Tile (row 1, column 2) starts at (212, 154); a tap inside it maps back to it.
		Point start = BattleField.TilePositionToScreen(1, 2);
		assertEquals(new Point(212, 154), start);
		assertEquals(new Point(1, 2), BattleField.getPosition(start.x + 40, start.y + 40));
		// A point on a tile's left edge counts as the tile before it.
		assertEquals(new Point(0, 0), BattleField.getPosition(137, 100));
		assertEquals(new Point(0, 1), BattleField.getPosition(138, 100));
	}

	@Test
	public void tapOutsideTheGridGivesNoTile() {
		assertNull(BattleField.getPosition(61, 200));
		assertNull(BattleField.getPosition(62, 200));
		assertNull(BattleField.getPosition(400, 455));
		assertNull(BattleField.getPosition(813, 200));
	}
}
