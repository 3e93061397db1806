package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.tapOn;
import static com.zenvetix.en.gm.sanguo.defenderscreed.scene.ShopSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.entity.Button;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumGeneralsType;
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

/**
 * J7: choosing the hero for the battle. A tapped hero's portrait slides in; only an unlocked hero
 * becomes the choice. The hero unlocked here is paid in tokens (503).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopSceneChooseHeroTest {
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
	public void chooseHero() {
		ShopScene shop = ShopSteps.toShop(host);
		ShopSteps.payInStore(host, "token_large");
		assertEquals("130", text(shop, "txt_YuanBao"));
		Button buy = (Button) shop.getEntityManager().getEntity("btnBuy");

		// a locked hero shows, with its price in tokens, but is not chosen
		tapOn(host, "G_2");
		host.advance(0.6f);
		assertEquals(shop.lstGeneralsPic.get(EnumGeneralsType.ZhangFei).getInitialX(),
				shop.lstGeneralsPic.get(EnumGeneralsType.ZhangFei).getX(), 0.01);
		assertEquals(800, shop.lstGeneralsPic.get(EnumGeneralsType.HuangZhong).getX(), 0.01);
		assertEquals("100", text(shop, "txt_BuyGold"));
		assertFalse(buy.getEntity().getChild(1).isVisible());
		assertTrue(buy.getEntity().getChild(2).isVisible());
		assertFalse(buy.isDisabled());
		assertEquals(0, GameConfig.mSelectGeneralsID);

		tapOn(host, "btnBuy");
		assertTrue(host.answerDialog(true));
		assertTrue(host.advanceUntil(5, () -> !buy.getEntity().isVisible()));
		assertEquals("30", text(shop, "txt_YuanBao"));
		assertEquals(2, GameConfig.mSelectGeneralsID);
		// less than 100 gold left: the shop's one-time help points at the store; a touch closes it
		host.advance(0.3f);
		IEntity help = shop.getEntityManager().getEntity("layerHelp").getEntity();
		assertTrue(help.isVisible() && help.getChildCount() > 0);
		ShopSteps.shot(host, "hero_unlocked_help");
		host.tap(600, 250);
		assertFalse(help.isVisible());

		// the locked first hero can be looked at, the choice stays; the unlocked one is chosen and kept
		tapOn(host, "G_1");
		host.advance(0.6f);
		assertEquals("3000", text(shop, "txt_BuyGold"));
		assertTrue(buy.isDisabled());
		assertEquals(2, GameConfig.mSelectGeneralsID);
		assertEquals(1, ServerDataConfig.getHeroID());
		tapOn(host, "G_2");
		host.advance(0.6f);
		ShopSteps.shot(host, "hero_chosen");
		assertFalse(buy.getEntity().isVisible());
		assertEquals(2, GameConfig.mSelectGeneralsID);
		assertEquals(2, ServerDataConfig.getHeroID());
		IEntity check = shop.mCheckedGenerals;
		assertEquals(19 + 108 + 38, check.getX(), 0.01);

		// Go saves the soldiers (504) and, on the reply, loads the battle
		tapOn(host, "btnGo");
		assertTrue(host.scenes(), host.advanceUntil(5, () -> host.scenes().equals("LoadingScene")));
		assertEquals(2, GameConfig.mSelectGeneralsID);
	}
}
