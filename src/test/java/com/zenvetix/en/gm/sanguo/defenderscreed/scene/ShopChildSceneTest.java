package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.tapOn;
import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvetix.bean.UserPurses;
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
import org.robolectric.shadows.ShadowToast;

/** J12: the in-app store of the shop; only a paid purchase credits, and the server credits it too. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopChildSceneTest {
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
	public void buyGoldInTheStore() {
		ShopScene shop = ShopSteps.toShop(host);
		tapOn(host, "btnBuyGold");
		assertTrue(host.advanceUntil(2, () -> host.scene() instanceof ShopChildScene));
		ShopSteps.shot(host, "store");

		// the store does not take the payment: nothing is granted, the store stays open
		tapOn(host, BaseShopChildScene.BUY_PRO_CLICKNAME + "gold_small");
		host.advance(1);
		assertEquals("ShopScene > ShopChildScene", host.scenes());
		assertEquals(0, ServerDataConfig.getGold());

		tapOn(host, "btnClose");
		host.advance(0.5f);
		assertEquals("ShopScene", host.scenes());

		ShopSteps.payInStore(host, "gold_small");
		assertEquals("Success to purchase", ShadowToast.getTextOfLatestToast());
		assertEquals("5000", text(shop, "txt_Gold"));
		ShopSteps.shot(host, "store_paid");

		// back saves and leaves for the battle selection; the main menu then reads the player's data
		// from the server: it has the gold too
		host.back();
		assertTrue(host.scenes(), host.advanceUntil(10, () -> host.scenes().equals("SelectBattleScene")));
		List<UserPurses> before = ServerDataConfig.getPurseList();
		tapOn(host, "btnBack");
		assertTrue(host.scenes(), host.advanceUntil(10, () -> host.scenes().equals("IndexScene") && ServerDataConfig.getPurseList() != before));
		assertEquals(5000, ServerDataConfig.getGold());
	}
}
