/*
 * Tests the title menu's own buttons with taps at fixed points of the 800x480 screen. Each test
 * starts the servers, launches, waits for LogoScene and runs 6 s so the menu takes taps. The tests
 * check the sound and vibration switches, also after the activity is destroyed and relaunched.
 * They also check the intents that share, more games and rate start, and that back asks before
 * finishing.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Context;
import android.os.Vibrator;

import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The title menu's own jobs: sound and vibration switches, share / more games / rate, quit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TitleMenuTest {
	/**
	 * JUnit makes a new test instance per test, so each test gets its own host.
	 */
	private final GameHost host = new GameHost();

	@Before
	public void title() throws Exception {
		host.startServers().launch();
		host.until("LogoScene", 10);
		// Six seconds let the menu's buttons appear before any tap.
		host.advance(6);
	}

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void switchesShowTheirStateAndAreKeptAcrossARestart() throws Exception {
		// The two taps in the right-hand row turn sound and vibration off, as the asserts below
		// show.
		host.tap(670, 230);
		host.tap(750, 230);
		assertTrue(((PushButton) host.scene().getEntityManager().getEntity("btn_sound")).isPushed());
		assertTrue(!AudioManager.isEnabled());
		// With vibration off, this call must leave the vibrator idle.
		VibratorManager.vibrate();
		Vibrator vibrator = (Vibrator) host.activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(!shadowOf(vibrator).isVibrating());

		// Destroying and relaunching on the same host keeps the servers. The switches must come
		// back pushed, so their state has to outlive the activity.
		host.controller.pause().stop().destroy();
		host.launch();
		host.until("LogoScene", 10);
		assertTrue(((PushButton) host.scene().getEntityManager().getEntity("btn_sound")).isPushed());
		assertTrue(((PushButton) host.scene().getEntityManager().getEntity("btn_shake")).isPushed());
		assertTrue(!AudioManager.isEnabled());
	}

	@Test
	public void shareMoreGamesAndRateOpenTheirIntents() {
		// The three taps along the bottom row at y 445 are share, more games and rate, in that
		// order, each read back as the next started activity.
		host.tap(60, 445);
		Intent chooser = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(host.activity.getString(org.andengine.R.string.share_description), share.getStringExtra(Intent.EXTRA_TEXT));
		host.tap(150, 445);
		assertTrue(shadowOf(host.activity).getNextStartedActivity().getDataString().startsWith("market://search?q="));
		host.tap(240, 445);
		assertEquals("market://details?id=" + host.activity.getPackageName(),
				shadowOf(host.activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void backAsksBeforeQuitting() {
		// Back opens a confirm dialog; its positive button must finish the activity.
		host.back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The short advance lets the click's work run before finishing is checked.
		host.advance(0.1f);
		assertTrue(host.activity.isFinishing());
	}
}
