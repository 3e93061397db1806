/*
 * Tests buying soldier level points from the shop's buy dialog, with native graphics. It starts
 * with no gold, so the buy button first opens the store. After payInStore adds gold, it steps the
 * count with the add and remove buttons and confirms. It then checks the shop's texts and
 * ServerDataConfig.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.tapOn;
import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J11: buying level points with gold (502), 200 gold each, no more than the gold pays for. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopBuyLVChildSceneTest {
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
	public void buyLevelPointsWithGold() {
		ShopScene shop = ShopSteps.toShop(host);
		tapOn(host, "btnSolider");
		host.advance(0.3f);
		// less than 200 gold: the store opens instead
		tapOn(host, "btnBuySoldierLv");
		host.advance(0.3f);
		assertEquals("ShopScene > ShopChildScene", host.scenes());
		tapOn(host, "btnClose");
		host.advance(0.3f);

		// The checks below rely on gold_small adding 5000 gold.
		ShopSteps.payInStore(host, "gold_small");
		tapOn(host, "btnBuySoldierLv");
		host.advance(0.3f);
		assertEquals("ShopScene > ShopBuyLVChildScene", host.scenes());
		SceneBase buyLV = host.scene();
		// The dialog opens at 1 point for 200 gold, with remove off, so the count cannot fall
		// below 1.
		assertEquals("1", text(buyLV, "txt_BuyCount"));
		assertEquals("200", text(buyLV, "txt_BuyGold"));
		assertTrue(((Button) buyLV.getEntityManager().getEntity("btnRemove")).isDisabled());

		// 5000 gold pay for 25 points, not for 26
		for (int i = 0; i < 30; i++) {
			tapOn(host, "btnAdd");
		}
		assertEquals("25", text(buyLV, "txt_BuyCount"));
		assertEquals("5000", text(buyLV, "txt_BuyGold"));
		assertTrue(((Button) buyLV.getEntityManager().getEntity("btnAdd")).isDisabled());
		// 22 removes from 25 leave 3, costing 3 * 200 = 600, and add is enabled again.
		for (int i = 0; i < 22; i++) {
			tapOn(host, "btnRemove");
		}
		assertEquals("3", text(buyLV, "txt_BuyCount"));
		assertEquals("600", text(buyLV, "txt_BuyGold"));
		assertFalse(((Button) buyLV.getEntityManager().getEntity("btnAdd")).isDisabled());
		ShopSteps.shot(host, "buy_points");

		tapOn(host, "btnBuyGold");
		// answerDialog(true) accepts the confirmation, and its result shows that a dialog was
		// there.
		assertTrue(host.answerDialog(true));
		// The point count changes only after the purchase completes, so the test waits for it.
		assertTrue(host.advanceUntil(5, () -> text(shop, "txt_LvCount").equals("3")));
		assertEquals("ShopScene", host.scenes());
		// 5000 - 600 = 4400, both in the shop text and in ServerDataConfig.
		assertEquals("4400", text(shop, "txt_Gold"));
		assertEquals(4400, ServerDataConfig.getGold());
		// With points to spend, the first soldier's plus button is enabled.
		assertFalse(((Button) shop.getEntityManager().getEntity("btnAddLV_0")).isDisabled());
		ShopSteps.shot(host, "points_bought");
	}
}
