/*
 * Tests the star ranking and holds static helpers that the other ranking tests share. otherPlayer
 * sends a score straight to the host's rank service over HTTP, and openRank seeds the stars in the
 * wsw preferences and launches into the ranking. answerName fills in and confirms the latest
 * dialog, and row reads a shown row from the scene's private text grid by reflection. Callers need
 * startServers before otherPlayer or openRank, and they call answerName only after openRank has
 * let the dialog appear.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The star ranking: the first visit asks a name, commits the player's stars, shows the list in order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RankSceneTest {
	final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stop();
	}

	/** Another player's stars, committed to the rank service as the game commits them. */
	static void otherPlayer(GameHost host, String device, String name, int stars) throws Exception {
		// The query is built by plain concatenation, so ids and names must not need URL encoding.
		// Opening the stream sends the request, and the body is not read.
		InputStream in = new URL(host.rank.getUrl() + "method=commitScore&game_id=" + RankScene.Game_Name + "&mode="
				+ RankScene.Rank_Star + "&android_id=" + device + "&name=" + name + "&score=" + stars).openStream();
		in.close();
	}

	/** Runs the title with this many stars won (not yet committed), then opens the ranking. */
	static void openRank(GameHost host, int stars) throws Exception {
		// commit() writes synchronously, so both values are stored before launch reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("wsw", 0).edit().putInt("Star", stars)
				.putBoolean("StarBool", true).commit();
		host.launch();
		host.advance(11);
		// Both conditions must hold, the check done and only the logo scene on the stack, so that
		// the tap below hits the title menu.
		host.waitFor(() -> GameConfig.isCheckServered && host.scenes().equals("LogoScene"));
		host.tap(400, 395);
		host.until("RankScene", 10);
		// Gives the name dialog time to appear before answerName reads it.
		host.advance(0.5f);
	}

	static void answerName(GameHost host, String name) {
		// Takes the most recently shown dialog, so this must come after the name dialog has
		// appeared.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(org.andengine.R.id.editText1)).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the game act on the answer before any rows are read.
		host.advance(0.2f);
	}

	/** The shown row: rank, name, score, date. */
	static String row(GameHost host, int row) throws Exception {
		// dataTxt is private and read by name, so renaming it breaks these helpers only at run
		// time.
		Field f = RankScene.class.getDeclaredField("dataTxt");
		f.setAccessible(true);
		Text[] cells = ((Text[][]) f.get(host.scene()))[row];
		// A hidden first cell marks an empty row, returned as "-"; only the first three cells are
		// joined.
		return cells[0].isVisible() ? cells[0].getText() + " " + cells[1].getText() + " " + cells[2].getText() : "-";
	}

	@Test
	public void aNamedPlayersStarsAreCommittedAndListedInOrder() throws Exception {
		host.startServers();
		otherPlayer(host, "a1", "Ann", 30);
		otherPlayer(host, "b2", "Bob", 5);
		openRank(host, 12);
		answerName(host, "Tester");

		assertEquals("1 Ann 30", row(host, 0));
		// 12 sits between 30 and 5, so the list is ordered by score, highest first.
		assertEquals("2 Tester 12", row(host, 1));
		assertEquals("3 Bob 5", row(host, 2));
		assertEquals("-", row(host, 3));
		// Index 8, after the eight list rows, shows the player's own entry with its rank.
		assertEquals("2 Tester 12", row(host, 8));
		assertEquals("Tester", new BattleRule(host.activity).getRankInfo(0).mName);
		// The flag is cleared once the stars are committed.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("wsw", 0).getBoolean("StarBool", true));
		assertTrue(host.scene() instanceof RankScene);
	}
}
