/*
 * Tests the launch-time server check, run through a GameHost that starts its servers before
 * launching the game. The first test waits for the static GameConfig.isCheckServered flag and then
 * reads what the check stored in the static configs. The second reuses a checked launch to connect
 * NetClientEx to a port where nothing listens.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.NetClientEx;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The server check after the title intro. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CheckSceneTest {
	private final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void checkLoadsUserDataAndProductsThenCloses() throws Exception {
		host.startServers().launch();
		// An advance of 11 carries the game past the title intro; waitFor then waits for the flag
		// that the check sets.
		host.advance(11);
		host.waitFor(() -> GameConfig.isCheckServered);
		assertEquals("LogoScene", host.scenes());
		assertTrue(ServerDataConfig.isChecked());
		assertEquals(1, ServerDataConfig.getLastBattleID());
		assertFalse(GameConfig.SHOP_ProductBodyLst.isEmpty());
		// The product list and the product map must agree: the first product's id finds an entry
		// in the map.
		assertNotNull(GameConfig.SHOP_hsProductBody.get(GameConfig.SHOP_ProductBodyLst.get(0).getPId()));
		assertNotNull(GameConfig.serverDate);
	}

	/** A connect to a server that is away fails, and the client then closes without an error. */
	@Test
	public void aFailedConnectClosesCleanly() throws Exception {
		host.startServers().launch();
		host.advance(11);
		host.waitFor(() -> GameConfig.isCheckServered);
		// Port 0 lets the system choose a free port; closing it right after leaves that port with
		// nothing listening, so the connect below fails.
		ServerSocket away = new ServerSocket(0);
		// Set before the client is fetched and connected below.
		System.setProperty("dc.server.port", Integer.toString(away.getLocalPort()));
		away.close();
		GameHost.forgetEarlierLaunch();
		NetClientEx client = NetClientEx.getInstance_2();
		client.connect();
		assertFalse(client.isConnected());
		client.close();
		assertFalse(client.isConnected());
		// Called again after the client is closed, so that whatever it resets does not carry this
		// test's state into later tests.
		GameHost.forgetEarlierLaunch();
	}
}
