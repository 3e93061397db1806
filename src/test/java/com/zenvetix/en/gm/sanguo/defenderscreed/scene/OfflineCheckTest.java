/*
 * Removes the active network through the shadow ConnectivityManager before launch. It then checks
 * that the game never enters the check scene, shows a toast and leaves ServerDataConfig unchecked.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Without a network the title says so instead of checking with the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class OfflineCheckTest {
	private final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void offlineTheTitleSaysSoAndDoesNotCheck() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the shadow reports no connection; it is set before launch
		// so the title sees it.
		shadowOf(cm).setActiveNetworkInfo(null);
		host.launch();
		// advance returns the scene changes as text, used as the failure message below; 13 goes
		// past the 11 that the online tests use to reach the check.
		String changes = host.advance(13);
		assertFalse(changes, changes.contains("CheckScene"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No network"));
		assertFalse(ServerDataConfig.isChecked());
	}
}
