/*
 * Buys a purse with gold in the shop, driving the game only through GameHost taps and time. A
 * store purchase first funds the player's gold. The test then raises the purse count past what
 * that gold covers and checks where the count stops and which buttons turn off. After the server
 * confirms the buy, it checks both the shop's labels and the server-side totals.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.tapOn;
import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumEMPType;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** J9: buying purses with gold (501); the quantity stops where the gold runs out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopScenePurseTest {
	/**
	 * A new host per test, built in launch and torn down in stop, so no game state or server
	 * carries over between tests.
	 */
	private GameHost host;

	@Before
	public void launch() throws Exception {
		// startServers sets the server address properties before launch starts the activity that
		// reads them.
		host = new GameHost().startServers().launch();
	}

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void buyPursesWithGold() {
		ShopScene shop = ShopSteps.toShop(host);
		ShopSteps.payInStore(host, "gold_small");
		tapOn(host, "btnEMP");
		// The pause lets the tab switch finish before the purse tile is tapped.
		host.advance(0.3f);
		tapOn(host, "E_7");
		host.advance(0.6f);
		// Tapping tile E_7 selects this purse at a count of 1 and a price of 600.
		assertEquals(EnumEMPType.EMP_ExtraFood, shop.mSelectEMPType);
		assertEquals("1", text(shop, "txt_BuyEMP"));
		assertEquals("600", text(shop, "txt_BuyGold"));

		// 5000 gold pay for 8 at 600, not for 9: the scene stops the count at 8
		Button add = (Button) shop.getEntityManager().getEntity("btnAdd");
		// Nine taps from 1 would reach 10 without the cap; 8 × 600 = 4800 fits in 5000 but 9 × 600
		// = 5400 does not.
		for (int i = 0; i < 9; i++) {
			tapOn(host, "btnAdd");
		}
		assertEquals("8", text(shop, "txt_BuyEMP"));
		assertEquals("4800", text(shop, "txt_BuyGold"));
		assertTrue(add.isDisabled());
		// Dropping to 7 leaves room for one more, so the add button turns back on.
		tapOn(host, "btnRemove");
		assertEquals("7", text(shop, "txt_BuyEMP"));
		assertFalse(add.isDisabled());
		// Back to 8, so the buy costs 4800.
		tapOn(host, "btnAdd");
		ShopSteps.shot(host, "purses");

		tapOn(host, "btnBuy");
		assertTrue(host.answerDialog(true));
		// 5000 − 4800 = 200; the reply comes on another thread, so this polls for up to 5 s of
		// game time.
		assertTrue(host.advanceUntil(5, () -> text(shop, "txt_Gold").equals("200")));
		host.advance(0.3f);
		ShopSteps.shot(host, "purses_bought");
		assertEquals("8", shop.lstEMPTxts.get(EnumEMPType.EMP_ExtraFood.getID()).getText().toString());
		// Entry 6 of the server-side purse list holds the eight just bought.
		assertEquals(8, (int) ServerDataConfig.getPurseList().get(6).getNumber());
		assertEquals(200, ServerDataConfig.getGold());

		// 200 gold don't pay for one more: the buy button is off and asks nothing
		Button buy = (Button) shop.getEntityManager().getEntity("btnBuy");
		assertTrue(buy.isDisabled());
		tapOn(host, "btnBuy");
		host.advance(0.3f);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
