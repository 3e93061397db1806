/*
 * Tests the ranking's name dialog, reusing the RankSceneTest helpers. One other player is
 * committed to the host's rank service, and the ranking opens with 12 stars. The dialog is then
 * answered twice: once blank, and once with a long name typed into its field.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;

import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The name dialog: an empty name saves and commits nothing; a long one is cut while typed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RankNameTest {
	private final GameHost host = new GameHost();

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void emptyNameSavesNothingAndALongOneIsCut() throws Exception {
		host.startServers();
		RankSceneTest.otherPlayer(host, "a1", "Ann", 30);
		RankSceneTest.openRank(host, 12);
		// With only spaces, the saved rank name stays empty and only Ann is listed, so the 12
		// stars were not committed.
		RankSceneTest.answerName(host, "   ");
		assertEquals("", new BattleRule(host.activity).getRankInfo(0).mName);
		assertEquals("1 Ann 30", RankSceneTest.row(host, 0));
		assertEquals("-", RankSceneTest.row(host, 1));
		// StarBool stays true, unlike after a named answer, so the stars remain pending for the
		// next visit.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("wsw", 0).getBoolean("StarBool", false));

		host.back();
		host.until("IndexScene", 10);
		// The same tap that openRank uses to open the ranking, here from the main menu.
		host.tap(400, 395);
		host.until("RankScene", 10);
		host.advance(0.5f);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText field = (EditText) dialog.findViewById(org.andengine.R.id.editText1);
		// 14 letters are set, but the field keeps the first 10.
		field.setText("ABCDEFGHIJKLMN");
		assertEquals("ABCDEFGHIJ", field.getText().toString());
		RankSceneTest.answerName(host, field.getText().toString());
		assertEquals("ABCDEFGHIJ", new BattleRule(host.activity).getRankInfo(0).mName);
		// With a name, the pending 12 stars are now committed and ranked behind Ann's 30.
		assertEquals("2 ABCDEFGHIJ 12", RankSceneTest.row(host, 1));
	}
}
