package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.billing3.util.IabHelper;
import com.zenvetix.billing3.util.Purchase;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;

import java.io.File;
import java.io.IOException;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;

/**
 * Steps the battle selection and shop tests share: the title, the battle selection, the shop, a
 * paid store purchase, and taps on named entities of the scene shown.
 */
final class ShopSteps {
	static final File SHOTS = new File("target/shots");

	private ShopSteps() {
	}

	/** Runs the start until the title menu takes taps, with the player's data from the server. */
	static void toTitle(GameHost host) {
		assertTrue(host.scenes(), host.advanceUntil(30, () -> host.scenes().equals("LogoScene") && GameConfig.isCheckServered
				&& host.scene().getEntityManager().getEntity("btnEasy").getEntity().isVisible()));
		host.advance(0.5f);
	}

	/** Normal mode on the title menu: the battle selection. */
	static SceneBase toSelect(GameHost host) {
		tapOn(host, "btnEasy");
		assertTrue(host.scenes(), host.advanceUntil(10, () -> host.scenes().equals("SelectBattleScene")));
		return host.scene();
	}

	/**
	 * A new player whose first battle's help has been shown (the battle marks it so): checkpoint 1-1
	 * opens the shop.
	 */
	static ShopScene toShop(GameHost host) {
		toTitle(host);
		new BattleRule(host.activity).helpShowed(EnumHelpType.FirstPlay.getID());
		toSelect(host);
		tapOn(host, "1-1_CheckPointClick");
		assertTrue(host.scenes(), host.advanceUntil(10, () -> host.scenes().equals("ShopScene")));
		host.advance(0.5f);
		return (ShopScene) host.scene();
	}

	/** Buys the product in the store (opened with Gold+), the store taking the payment this time. */
	static void payInStore(GameHost host, String sku) {
		tapOn(host, "btnBuyGold");
		assertTrue(host.advanceUntil(2, () -> host.scene() instanceof ShopChildScene));
		IabHelper.Store unpaid = IabHelper.sStore;
		IabHelper.sStore = new IabHelper.Store() {
			@Override
			public Purchase buy(String pSku) {
				return new Purchase(pSku);
			}
		};
		try {
			tapOn(host, BaseShopChildScene.BUY_PRO_CLICKNAME + sku);
		} finally {
			IabHelper.sStore = unpaid;
		}
		// the store closes when the server confirms the purchase (204)
		assertTrue(host.scenes(), host.advanceUntil(5, () -> host.scenes().equals("ShopScene")));
	}

	/** A tap inside the named entity of the scene shown (the deepest one). */
	static void tapOn(GameHost host, String id) {
		BaseEntity entity = host.scene().getEntityManager().getEntity(id);
		if (entity == null) {
			throw new AssertionError("no entity " + id + " in " + host.scenes());
		}
		IEntity e = entity.getEntity();
		float x = 0.4f * ((RectangularShape) e).getWidth();
		float y = 0.4f * ((RectangularShape) e).getHeight();
		for (IEntity p = e; p != null; p = p.getParent()) {
			x += p.getX();
			y += p.getY();
		}
		host.tap(x, y);
	}

	static boolean visible(SceneBase scene, String id) {
		return scene.getEntityManager().getEntity(id).getEntity().isVisible();
	}

	static String text(SceneBase scene, String id) {
		return ((org.andengine.entity.text.Text) scene.getEntityManager().getEntity(id).getEntity()).getText().toString();
	}

	static void shot(GameHost host, String name) {
		try {
			host.shot(SHOTS, name);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}
}
