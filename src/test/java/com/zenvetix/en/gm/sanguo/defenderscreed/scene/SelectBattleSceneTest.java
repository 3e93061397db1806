/*
 * Tests the battle selection, reached from the title through ShopSteps, with native graphics for
 * its screenshots. It edits the checkpoint progress that ServerDataConfig holds for battle 1
 * before the selection is built. It then checks which checkpoints are clickable, the star total,
 * how the battle layer slides under the arrows, and that a checkpoint opens the shop with the
 * chosen battle and checkpoint stored in GameConfig.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.tapOn;
import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.text;
import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.bean.UserBattle;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J6: from the title's Normal button to the battle selection, its pages, locks and stars, to the shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectBattleSceneTest {
	private GameHost host;

	@Before
	public void launch() throws Exception {
		host = new GameHost().startServers().launch();
	}

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void chooseBattleAndCheckpoint() {
		ShopSteps.toTitle(host);
		// a player who cleared 1-1 with 3 stars and 1-2 with 1 star: 1-3 is open, 1-4 is not
		List<UserBattle> battle1 = ServerDataConfig.getCheckPointsByBattleID(1);
		battle1.get(0).setScore(3);
		battle1.get(1).setIs_unlock(1);
		battle1.get(1).setScore(1);
		battle1.get(2).setIs_unlock(1);
		SceneBase select = ShopSteps.toSelect(host);
		ShopSteps.shot(host, "select");

		// Only the unlocked checkpoints get a click entity; 1-4 and battle 2 have none.
		assertNotNull(select.getEntityManager().getEntity("1-3_CheckPointClick"));
		assertNull(select.getEntityManager().getEntity("1-4_CheckPointClick"));
		assertNull(select.getEntityManager().getEntity("2-1_CheckPointClick"));
		// The two scores set above, 3 + 1, give the 4.
		assertEquals("4/192", text(select, "txt_score"));
		assertFalse(visible(select, "btn_left"));

		// the pages slide 560 px; the arrows show where there is a page to go to
		float x = select.getEntityManager().getEntity("layerBattle").getEntity().getX();
		// Eight right taps, each followed by time for the slide, reach the page where the right
		// arrow hides.
		for (int page = 1; page < 9; page++) {
			tapOn(host, "btn_right");
			host.advance(0.5f);
		}
		// Eight pages of 560 px each: starting from x = 0, the layer ends at -4480.
		assertEquals(x - 8 * 560, select.getEntityManager().getEntity("layerBattle").getEntity().getX(), 0.01);
		assertTrue(visible(select, "btn_left"));
		assertFalse(visible(select, "btn_right"));
		ShopSteps.shot(host, "select_last");
		tapOn(host, "btn_left");
		host.advance(0.5f);
		// One page back leaves the layer 7 * 560 = 3920 px left of its start.
		assertEquals(x - 7 * 560, select.getEntityManager().getEntity("layerBattle").getEntity().getX(), 0.01);
		assertTrue(visible(select, "btn_right"));
		// Seven more left taps return to the first page, where the left arrow hides.
		for (int page = 7; page > 0; page--) {
			tapOn(host, "btn_left");
			host.advance(0.5f);
		}
		assertFalse(visible(select, "btn_left"));

		// no longer a first play: a checkpoint opens the shop
		tapOn(host, "1-2_CheckPointClick");
		// advanceUntil returns whether the condition held within 10; the scene list serves as the
		// failure message.
		assertTrue(host.scenes(), host.advanceUntil(10, () -> host.scenes().equals("ShopScene")));
		// The tapped 1-2 is stored as battle 1, checkpoint 2.
		assertEquals(1, GameConfig.mSelectBattleID);
		assertEquals(2, GameConfig.mSelectCheckPoint);
		host.advance(0.5f);
		ShopSteps.shot(host, "shop");
	}
}
