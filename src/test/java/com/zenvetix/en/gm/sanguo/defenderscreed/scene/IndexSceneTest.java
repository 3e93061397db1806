/*
 * Tests the main menu's syncing of offline token spending, driven through GameHost and the
 * ShopSteps helpers. It gives the server 10 tokens and records a spend of 3 in the local
 * BattleUseTable. It then walks from the title to the battle selection and back to the menu.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.util.DeviceToken;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.BattleUseTable;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Back from the battle selection the main menu sends what was spent offline (505), then reloads the user data (500). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class IndexSceneTest {
	private final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void theMenuSendsOfflineSpendingThenReloads() throws Exception {
		host.startServers().launch();
		ShopSteps.toTitle(host);
		// The server holds 10 tokens, so once the 3 spent below are sent it holds 10 - 3 = 7.
		host.server.getUserData(DeviceToken.getDeviceToken()).setToken(10);
		// Recorded only locally; the server gets it when the menu sends the offline spending.
		BattleUseTable.getInstance().use("0", 3);
		ShopSteps.toSelect(host);
		ShopSteps.tapOn(host, "btnBack");
		host.until("IndexScene", 10);
		// The scene can appear before the reloaded value does, so the test also waits for the 7.
		host.waitFor(() -> ServerDataConfig.getYuanBao() == 7);

		assertEquals(7, (int) host.server.getUserData(DeviceToken.getDeviceToken()).getToken());
		// After the sync the table holds no unsaved entries.
		assertTrue(BattleUseTable.getInstance().getNoSaveServerData().isEmpty());
		// The menu still works after the sync: Easy leads on to the battle selection.
		ShopSteps.tapOn(host, "btnEasy");
		host.until("SelectBattleScene", 10);
		assertEquals("SelectBattleScene", host.scenes());
	}
}
