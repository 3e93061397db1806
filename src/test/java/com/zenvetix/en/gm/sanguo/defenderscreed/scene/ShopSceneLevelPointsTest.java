/*
 * Tests the shop's soldier level points with native graphics: it buys 10 points with gold, spends
 * them on the first two soldiers, and leaves the shop so it saves them. The main menu's reload
 * after the battle selection shows up as a new purse list object. After that reload, the soldier
 * levels, unspent points and gold are read from ServerDataConfig.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.tapOn;
import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.bean.UserPurses;
import com.zenvetix.bean.UserSolider;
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

/**
 * J10: sharing level points out among the soldiers (levels 1..10) and saving them on the server
 * (504) when leaving the shop.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopSceneLevelPointsTest {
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
	public void shareOutLevelPointsAndSave() {
		ShopScene shop = ShopSteps.toShop(host);
		// Adds 5000 gold, enough for the 10 points bought below.
		ShopSteps.payInStore(host, "gold_small");
		tapOn(host, "btnSolider");
		host.advance(0.3f);
		tapOn(host, "btnBuySoldierLv");
		host.advance(0.3f);
		// Nine adds on top of the starting 1 make 10 points, for 10 * 200 = 2000 gold.
		for (int i = 1; i < 10; i++) {
			tapOn(host, "btnAdd");
		}
		tapOn(host, "btnBuyGold");
		assertTrue(host.answerDialog(true));
		// The shop's point count shows 10 once the purchase has gone through.
		assertTrue(host.advanceUntil(5, () -> text(shop, "txt_LvCount").equals("10")));

		// the farmer takes points up to level 10, not beyond
		for (int i = 0; i < 10; i++) {
			tapOn(host, "btnAddLV_0");
		}
		// The second child of the selected soldier's operator row holds its level text.
		assertEquals("10", ((org.andengine.entity.text.Text) shop.lstSolidersOperator.get(shop.mSelectSoliderType).getChild(1)).getText().toString());
		assertEquals("1", text(shop, "txt_LvCount"));
		assertTrue(((Button) shop.getEntityManager().getEntity("btnAddLV_0")).isDisabled());
		ShopSteps.shot(host, "points_farmer");

		// the archer takes the last point; with none left its + is off; it gives the point back, not below 1
		tapOn(host, "Detail_1");
		// Detail_1 selects the second soldier; the advance gives the switch time to settle before
		// its buttons are tapped.
		host.advance(0.6f);
		// Raising it to level 2 uses up the last point.
		tapOn(host, "btnAddLV_1");
		assertEquals("0", text(shop, "txt_LvCount"));
		assertTrue(((Button) shop.getEntityManager().getEntity("btnAddLV_1")).isDisabled());
		// Of the two removes, the first takes level 2 back to 1 and returns the point, and the
		// second is refused at level 1.
		tapOn(host, "btnRemoveLV_1");
		tapOn(host, "btnRemoveLV_1");
		assertEquals("1", text(shop, "txt_LvCount"));
		assertTrue(((Button) shop.getEntityManager().getEntity("btnRemoveLV_1")).isDisabled());
		assertFalse(((Button) shop.getEntityManager().getEntity("btnAddLV_1")).isDisabled());
		// The point goes back on, ending at level 2 with 0 points left.
		tapOn(host, "btnAddLV_1");
		ShopSteps.shot(host, "points_archer");

		// back saves (504), then leaves for the battle selection; the main menu reads the saved data
		host.back();
		assertTrue(host.scenes(), host.advanceUntil(10, () -> host.scenes().equals("SelectBattleScene")));
		// The purse list object before leaving; a different object afterwards marks the menu's
		// reload.
		List<UserPurses> before = ServerDataConfig.getPurseList();
		tapOn(host, "btnBack");
		assertTrue(host.scenes(), host.advanceUntil(10, () -> host.scenes().equals("IndexScene") && ServerDataConfig.getPurseList() != before));
		List<UserSolider> soldiers = ServerDataConfig.getSoliderInfosByShop();
		assertEquals(10, (int) soldiers.get(0).getLevel());
		assertEquals(2, (int) soldiers.get(1).getLevel());
		// No unspent points were saved.
		assertEquals(0, ServerDataConfig.getUseSoldierLVCount());
		// 5000 - 2000 spent on points leaves 3000.
		assertEquals(3000, ServerDataConfig.getGold());
	}
}
