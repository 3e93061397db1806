/*
 * Drives the game through a GameHost to the daily card scene and checks that a flipped card is
 * marked used locally and that its reward reaches the host's server. Both tests share the private
 * toTheCard setup, which moves the stored card date back one day before launching. Both end in
 * assertTheRewardIsSaved, which reads the server's copy of this device's user data. Each test owns
 * one GameHost, stopped after it.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.andengine.util.DeviceToken;
import com.zenvetix.bean.UserData;
import com.zenvetix.bean.UserPurses;
import com.zenvetix.en.gm.sanguo.defenderscreed.common.DateTimeRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.CardRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.StringChange;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The daily card after the server check: flip one, then OK saves the reward on the server (507). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CardSceneTest {
	/**
	 * JUnit builds a new instance for each test method, so each test gets its own host.
	 */
	private final GameHost host = new GameHost();

	@After
	public void stop() {
		// Runs even when the test failed, so the next test starts after this host has stopped.
		host.stop();
	}

	@Test
	public void aFlippedCardIsRecordedAndSavedOnTheServer() throws Exception {
		Context ctx = toTheCard();
		// Taps a card, then advances 1.5 so the flip can finish before the rule is read.
		host.tap(100, 200);
		host.advance(1.5f);
		// Once flipped, the card rule reports no usable card for today's server date.
		assertFalse(new CardRule(ctx).isCanUseCard(DateTimeRule.GetServerFormatTime()));
		// OK closes the card scene, leaving the logo scene alone in the stack that scenes() prints
		// as "A > B".
		host.tap(400, 440);
		host.until("LogoScene", 5);
		assertEquals("LogoScene", host.scenes());
		assertTheRewardIsSaved();
	}

	/** OK while the card still turns waits for its reward; the next OK saves it. */
	@Test
	public void okWhileTheCardTurnsWaitsForItsReward() throws Exception {
		toTheCard();
		host.tap(100, 200);
		// An advance of 0.1 is far shorter than the 1.5 the first test allows for the flip.
		host.advance(0.1f);
		host.tap(400, 440);
		host.advance(1.5f);
		// After the early OK and 1.5 more, the card scene is still on top, so that OK did not
		// close it.
		assertEquals("LogoScene > CardScene", host.scenes());
		host.tap(400, 440);
		host.until("LogoScene", 5);
		assertTheRewardIsSaved();
	}

	/** A player who came yesterday, at the card after the server check. */
	private Context toTheCard() throws Exception {
		GameHost.forgetEarlierLaunch();
		Context ctx = RuntimeEnvironment.getApplication();
		// Its result is not used; the call runs before the Card table is edited directly below.
		new CardRule(ctx).getUseCount();
		SQLiteDatabase db = ctx.openOrCreateDatabase("EnemyAtTheGates_en.db", 0, null);
		// The update has no where clause, so every Card row gets yesterday's date, encrypted with
		// StringChange as the game stores it.
		db.execSQL("update Card set DayDate=?", new Object[] { StringChange.encrypt(DateTimeRule.getDayDate(-1)) });
		db.close();

		// The game is launched only after the date was rewritten, so it reads the old date.
		host.startServers().launch();
		host.until("LogoScene > CardScene", 20);
		assertEquals("LogoScene > CardScene", host.scenes());
		return ctx;
	}

	private void assertTheRewardIsSaved() {
		// Reads the user data the host's server holds for this device, not the game's own copy.
		UserData saved = host.server.getUserData(DeviceToken.getDeviceToken());
		int purses = 0;
		for (UserPurses p : saved.getUserPurses()) {
			purses += p.getNumber();
		}
		// Either reward passes: at least 20 gold, or purse counts that sum to exactly 1, for
		// example purses of 1 and 0.
		assertTrue(saved.getGold() >= 20 || purses == 1);
	}
}
