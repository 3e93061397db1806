/*
 * Checks the start sequence from the scene changes that advance reports. Within 6 s the shown
 * scenes go from the logo through loading to LogoScene, with the title's buttons still hidden.
 * After 4.5 s more, every title picture and button listed is visible.
 */
package com.zenvetix.en.gm.sanguo.ext.dc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.scene.SceneBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: studio logo, loading, then the title menu with its pictures and buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {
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
	public void logoThenTitleMenu() {
		String changes = host.advance(6);
		// startsWith allows further changes after LogoScene; the message shows the whole sequence
		// when it fails.
		assertTrue(changes, changes.startsWith("LogoTopScene\nLoadingScene\nLogoScene\n"));
		SceneBase title = host.activity.getSceneManager().getCurrentScene();
		// At 6 s the title's buttons are not shown yet.
		assertFalse(visible(title, "btnEasy"));
		host.advance(4.5f);
		for (String id : new String[] { "imgEnemy", "imgGates", "RELOADED_title", "btnEasy", "btnSurvival", "btnRank",
				"btn_sound", "btn_shake" }) {
			assertTrue(id, visible(title, id));
		}
	}

	/**
	 * True when the named entity of the given scene is visible; an unknown id throws instead of
	 * returning false.
	 */
	private static boolean visible(SceneBase scene, String id) {
		return scene.getEntityManager().getEntity(id).getEntity().isVisible();
	}
}
