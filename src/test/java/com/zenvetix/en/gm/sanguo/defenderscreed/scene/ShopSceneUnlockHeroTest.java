/*
 * Checks unlocking the first hero with gold. A new player cannot afford it, so the buy button is
 * off and a tap opens no dialog. After a store purchase the button turns on, and confirming the
 * dialog sends the unlock. The server's reply hides the button and leaves 2000 gold. Since the
 * price is 3000, the store purchase brought the gold to 5000.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.tapOn;
import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.text;
import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;

import org.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** J8: unlocking a hero with gold, through the server (503); without the gold the shop refuses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopSceneUnlockHeroTest {
	/**
	 * Rebuilt for each test by launch and stopped by stop.
	 */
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
	public void unlockHeroWithGold() {
		ShopScene shop = ShopSteps.toShop(host);
		// the heroes tab opens on the first hero, locked, priced 3000 gold: a new player can't pay
		Button buy = (Button) shop.getEntityManager().getEntity("btnBuy");
		assertTrue(buy.getEntity().isVisible());
		assertEquals("3000", text(shop, "txt_BuyGold"));
		assertTrue(buy.isDisabled());
		tapOn(host, "btnBuy");
		host.advance(0.5f);
		// No showing dialog means the disabled button asked nothing.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		ShopSteps.payInStore(host, "gold_small");
		assertFalse(buy.isDisabled());
		tapOn(host, "btnBuy");
		assertTrue(host.answerDialog(true));
		// the reply unlocks the hero and takes the gold
		IEntity head = shop.getEntityManager().getEntity("G_1").getEntity();
		// Polls for up to 5 s, because the server's reply arrives on another thread.
		assertTrue(host.advanceUntil(5, () -> !buy.getEntity().isVisible()));
		host.advance(0.5f);
		ShopSteps.shot(host, "hero_unlocked");
		assertEquals("2000", text(shop, "txt_Gold"));
		assertEquals(2000, ServerDataConfig.getGold());
		// The first general in the server-side data is marked unlocked (1).
		assertEquals(1, (int) ServerDataConfig.getGenerals().get(0).getIs_unlock());
		// The head's last child is hidden once the hero is unlocked.
		assertFalse(head.getChild(head.getChildCount() - 1).isVisible());
		// The unlocked hero also becomes the selected general.
		assertEquals(1, GameConfig.mSelectGeneralsID);
	}
}
