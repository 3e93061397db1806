/*
 * Tests the ranking's paging with 20 other players committed through RankSceneTest.otherPlayer,
 * scoring 99 down to 80. The player opens with 0 stars. The test taps the arrows by screen
 * position and reads the rows and the buttons' disabled state.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ranking in pages of 8: the arrows move a page, to the first or the last, and stop at the ends. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RankPagingTest {
	private final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stop();
	}

	/**
	 * Looks up a button by entity id in the current scene; an id that is not found gives null and
	 * a NullPointerException.
	 */
	private boolean disabled(String id) {
		return ((Button) host.scene().getEntityManager().getEntity(id)).isDisabled();
	}

	@Test
	public void pagesOfEight() throws Exception {
		host.startServers();
		for (int i = 1; i <= 20; i++) {
			// Player i scores 100 - i, so P1 leads with 99 and P20 is last with 80.
			RankSceneTest.otherPlayer(host, "d" + i, "P" + i, 100 - i);
		}
		RankSceneTest.openRank(host, 0);
		assertEquals("1 P1 99", RankSceneTest.row(host, 0));
		assertEquals("8 P8 92", RankSceneTest.row(host, 7));
		assertTrue(disabled("btn_left"));
		assertFalse(disabled("btn_right"));

		// One page right: the rows now start at rank 9.
		host.tap(510, 452);
		assertEquals("9 P9 91", RankSceneTest.row(host, 0));
		// This tap jumps to the last page: 20 players at 8 per page give pages starting at 1, 9
		// and 17, and the last page holds 4 rows.
		host.tap(610, 452);
		assertEquals("17 P17 83", RankSceneTest.row(host, 0));
		assertEquals("20 P20 80", RankSceneTest.row(host, 3));
		assertEquals("-", RankSceneTest.row(host, 4));
		assertTrue(disabled("btn_right"));
		assertTrue(disabled("btn_last"));
		// The tap that moved one page right now leaves the last page in place.
		host.tap(510, 452);
		assertEquals("17 P17 83", RankSceneTest.row(host, 0));
		// This tap returns to the first page.
		host.tap(190, 452);
		assertEquals("1 P1 99", RankSceneTest.row(host, 0));
	}
}
