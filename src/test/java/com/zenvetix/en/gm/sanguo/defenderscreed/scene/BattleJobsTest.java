package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.DeviceToken;
import com.zenvetix.bean.UserBattle;
import com.zenvetix.bean.UserSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.EnumCommon.EnumHelpType;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.BattleRule;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.DataSave;
import com.zenvetix.en.gm.sanguo.defenderscreed.net.ServerDataConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.BaseShuSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.solider.EnumShuSolider.EnumShuSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A battle played through the activity: started as the shop's Go does (after the title's server
 * check), with time advanced and the help pages, hero talks and unlock pages tapped away as a
 * player would. Defenders beyond those the code places itself are placed with the method the game
 * builds with (soliderAddNew on the current lattice).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BattleJobsTest {
	private GameHost host;

	@Before
	public void launch() throws Exception {
		host = launchToTitle();
	}

	/** Launches the game and waits for the title's server check, which loads the user data. */
	static GameHost launchToTitle() throws Exception {
		GameHost.forgetEarlierLaunch();
		GameConfig.mSelectGeneralsID = 0;
		final GameHost host = new GameHost().startServers().launch();
		for (int i = 0; i < 200 && !host.scenes().equals("LogoScene > CheckScene"); i++) {
			host.advance(0.1f);
		}
		host.waitFor(() -> GameConfig.isCheckServered && host.scenes().equals("LogoScene"));
		return host;
	}

	@After
	public void stop() {
		host.stop();
	}

	/** Starts the battle for a player past the tutorial; the intro has run once this returns. */
	static BattleScene start(GameHost host, int battle, int checkPoint) {
		new BattleRule(host.activity).helpShowed(EnumHelpType.FirstPlay.getID());
		host.startBattle(battle, checkPoint);
		String changes = "";
		for (int i = 0; i < 50 && !host.scenes().equals("BattleScene"); i++) {
			changes += host.advance(0.1f);
		}
		assertEquals("LoadingScene\nBattleScene\n", changes);
		BattleScene scene = (BattleScene) host.activity.getSceneManager().getCurrentScene();
		host.advance(0.7f);
		assertTrue("Ready", scene.imgReady.isVisible());
		host.advance(1.0f);
		assertTrue("Start", scene.imgStart.isVisible());
		host.advance(0.5f);
		assertFalse(scene.imgBattle.isVisible());
		return scene;
	}

	/**
	 * Runs up to max seconds until the deepest scene is the one named, tapping the help pages,
	 * hero talks and unlock pages away.
	 */
	static SceneBase playUntil(GameHost host, String name, float max) {
		for (float t = 0; t < max; t += 0.5f) {
			String current = host.scene().getClass().getSimpleName();
			if (current.equals(name)) {
				return host.scene();
			}
			if (current.equals("BattleScene")) {
				host.advance(0.5f);
			} else {
				host.advance(1.8f);
				t += 1.3f;
				if (host.scene().getClass().getSimpleName().equals(current)) {
					host.tap(400, 240);
				}
			}
		}
		throw new AssertionError("no " + name + " in " + max + " s: " + host.scenes());
	}

	static void place(BattleScene scene, int row, int column, EnumShuSoliderType type) {
		scene.currentRowIndex = row;
		scene.currentColumnIndex = column;
		scene.soliderAddNew(type.getPoolType());
		assertNotNull(scene.mShuSoliders[row][column]);
	}

	/** Battle 1-1 won twice: first clear (unlock, bonus, rewards saved), then a replay. */
	@Test
	public void wonBattleFirstClearThenReplay() throws InterruptedException {
		int goldBefore = ServerDataConfig.getGold();
		int localGoldBefore = new AppConfigRule(host.activity).getGold();
		int tokenBefore = ServerDataConfig.getYuanBao();
		BattleScene scene = start(host, 1, 1);
		playUntil(host, "BattleScene", 10);
		for (int row = 0; row < 4; row++) {
			place(scene, row, 0, EnumShuSoliderType.SHUArcher);
		}
		assertEquals(450 - 4 * 100, GameConfig.mFoodCount);

		// Waves done and the field clear: the archer is shown unlocked, then the first-clear bonus.
		assertTrue(playUntil(host, "BattleActivationScene", 200) instanceof BattleActivationScene);
		assertEquals(EnumShuSoliderType.SHUArcher.getPoolType(), scene.mSaveCheckPointResult[0]);
		assertEquals(1, scene.mSaveCheckPointResult[1]);
		playUntil(host, "BattleFirstChildScene", 10);
		BattlePassScene pass = (BattlePassScene) playUntil(host, "BattlePassScene", 10);
		int stars = scene.getResultStar();
		assertEquals(stars, pass.getResultStar);
		assertTrue(pass.isFirstPass);
		int gold = 10 * 1 + 5 * 1 + (stars == 3 ? 100 : stars == 2 ? 50 : 0);
		assertEquals(gold, pass.getGold);
		// Saved through the server (506, then the user data read back) and kept locally.
		host.waitFor(() -> ServerDataConfig.getBattleScore(1, 1) != 0);
		assertEquals(stars, ServerDataConfig.getBattleScore(1, 1));
		assertEquals(goldBefore + gold + BattleFirstChildScene.Gold, ServerDataConfig.getGold());
		assertEquals(tokenBefore + (stars == 3 ? 1 : 0) + BattleFirstChildScene.YuanBao, ServerDataConfig.getYuanBao());
		assertEquals(localGoldBefore + gold, new AppConfigRule(host.activity).getGold());

		// Replay: the same battle again; a clear that is not the first pays a tenth.
		host.tap(400, 425);
		host.advance(0.5f);
		assertEquals("BattleScene", host.scenes());
		assertEquals(1000f, scene.mLive, 0);
		host.advance(2.5f);
		playUntil(host, "BattleScene", 10);
		for (int row = 0; row < 4; row++) {
			place(scene, row, 0, EnumShuSoliderType.SHUArcher);
		}
		pass = (BattlePassScene) playUntil(host, "BattlePassScene", 200);
		assertFalse(pass.isFirstPass);
		int again = scene.getResultStar();
		int replayGold = scene.mSaveCheckPointResult.length > 3 && scene.mSaveCheckPointResult[3] > 0
				? scene.mSaveCheckPointResult[3] * 50 : (10 + 5 + (again - 1) * 50) / 10;
		assertEquals(replayGold, pass.getGold);
		assertTrue(replayGold < gold);
	}

	/** Battle 1-2 with only the farmers the code places: the enemies break the fort. */
	@Test
	public void lostBattle() {
		int failures = GameConfig.GameOverCount;
		BattleScene scene = start(host, 1, 2);
		for (int row = 0; row < 5; row++) {
			assertEquals(EnumShuSoliderType.SHUFarmer, scene.mShuSoliders[row][0].mEnumShuSoliderType);
		}
		BattleGameOverScene over = (BattleGameOverScene) playUntil(host, "BattleGameOverScene", 200);
		assertEquals(0f, scene.mLive, 0);
		assertNotNull(scene.mResultWeiInfo);
		assertEquals(failures + 1, GameConfig.GameOverCount);
		assertEquals("hint bar and hint", 2, over.layerAdd.getChildCount());
		assertEquals(0, ServerDataConfig.getBattleScore(1, 2));

		host.tap(400, 225);
		host.advance(0.5f);
		assertEquals("BattleScene", host.scenes());
		assertEquals(1000f, scene.mLive, 0);
	}

	/**
	 * Survival as a player whose survival is open starts it right after a start (title, shop, Go):
	 * endless waves until the fort falls; the best wave is kept over a worse run.
	 */
	@Test
	public void survivalKeepsTheBestWave() throws Exception {
		for (UserBattle battle : host.server.getUserData(DeviceToken.getDeviceToken()).getUserBattles()) {
			if (battle.getBattle_id() == 91) {
				battle.setIs_unlock(1);
			}
		}
		host.controller.pause().stop().destroy();
		GameHost.forgetEarlierLaunch();
		host.launch();
		ShopSteps.toTitle(host);
		ShopSteps.tapOn(host, "btnSurvival");
		assertTrue(host.scenes(), host.advanceUntil(10, () -> host.scenes().equals("ShopScene")));
		host.advance(0.5f);
		ShopSteps.tapOn(host, "btnGo");
		assertTrue(host.scenes(), host.advanceUntil(10, () -> host.scenes().equals("BattleScene")));
		BattleScene scene = (BattleScene) host.activity.getSceneManager().getCurrentScene();
		assertTrue(GameConfig.isInfiniteWave);
		playUntil(host, "BattleScene", 10);
		for (int row = 0; row < 5; row++) {
			place(scene, row, 1, EnumShuSoliderType.SHUArcher);
		}
		BattleInfiniteGameOverScene over = (BattleInfiniteGameOverScene) playUntil(host, "BattleInfiniteGameOverScene", 400);
		int best = scene.mInfiniteWaveIndex;
		assertTrue(best > 1);
		assertTrue(over.newbest.getEntity().isVisible());
		host.waitFor(() -> ServerDataConfig.getBattleScore(9, 1) == best);
		assertEquals(best, ServerDataConfig.getBattleScore(9, 1));
		assertEquals(best, DataSave.getWave());
		assertEquals(best, new BattleRule(host.activity).getBestInfiniteWaveScore());

		// Replay without defenders: fewer waves, the best stays.
		host.tap(305, 355);
		host.advance(0.5f);
		assertEquals("BattleScene", host.scenes());
		assertEquals(1, scene.mInfiniteWaveIndex);
		over = (BattleInfiniteGameOverScene) playUntil(host, "BattleInfiniteGameOverScene", 400);
		assertTrue(scene.mInfiniteWaveIndex < best);
		assertFalse(over.newbest.getEntity().isVisible());
		assertEquals(best, over.bestScore);
		assertEquals(Integer.toString(best), ((org.andengine.entity.text.Text) over.txt_bestScore.getEntity()).getText().toString());
		host.advance(2);
		assertEquals(best, ServerDataConfig.getBattleScore(9, 1));
		assertEquals(best, DataSave.getWave());
		assertEquals(best, new BattleRule(host.activity).getBestInfiniteWaveScore());
	}

	/** A new player's first battle: the tutorial pages, then the battle waits for the first farmer. */
	@Test
	public void theFirstBattleWaitsForTheFirstFarmer() {
		host.startBattle(1, 1);
		playUntil(host, "HelpScene", 10);
		assertEquals(EnumHelpType.FirstPlay, GameConfig.mSelectHelpType);
		playUntil(host, "BattleHeroTalkChildScene", 20);
		BattleScene scene = (BattleScene) playUntil(host, "BattleScene", 20);
		host.advance(5);
		assertFalse(scene.isOnUpdateRun);
		place(scene, 0, 0, EnumShuSoliderType.SHUArcher);
		host.advance(1);
		assertFalse(scene.isOnUpdateRun);
		place(scene, 1, 0, EnumShuSoliderType.SHUFarmer);
		assertTrue(scene.isOnUpdateRun);
		assertEquals(EnumHelpType.BuilderMore, GameConfig.mSelectHelpType);
	}

	/** 3-6 has weather: its lightning hurts only the enemies in the column that it strikes. */
	@Test
	public void lightningSparesTheEnemiesOutsideItsColumn() {
		BattleScene scene = start(host, 3, 6);
		playUntil(host, "BattleScene", 10);
		BaseWeiSolider enemy = scene.addWeiSolider(1, 0, 0);
		enemy.setPosition(1100, enemy.getY());
		int hp = enemy.mHp;
		scene.appearLight(3);
		host.advance(0.5f);
		assertTrue(enemy.isLive());
		assertEquals(hp, enemy.mHp);
	}

	/** The merge ring offers no skill that is at its top level already: a tap on it merges nothing. */
	@Test
	public void aMergeRingOffersNoSkillAtItsTopLevel() {
		// a player whose infantry goes up to level 10
		for (UserSolider soldier : ServerDataConfig.getSoliderInfosByShop()) {
			if (soldier.getS_id() == EnumShuSoliderType.SHUInfantry.getPoolType()) {
				soldier.setIs_unlock(1);
				soldier.setLevel(10);
			}
		}
		BattleScene scene = start(host, 1, 5);
		playUntil(host, "BattleScene", 10);
		GameConfig.mHelpIDs = new ArrayList<Integer>();
		scene.addFood(1000);
		place(scene, 2, 6, EnumShuSoliderType.SHUInfantry);
		BaseShuSolider infantry = scene.mShuSoliders[2][6];
		for (int i = 0; i < 3; i++) {
			infantry.upLevel(0);
		}
		place(scene, 3, 6, EnumShuSoliderType.SHUInfantry);
		BaseShuSolider partner = scene.mShuSoliders[3][6];
		host.drag(99 + 75 * 6, 116 + 75 * 3, 99 + 75 * 6, 116 + 75 * 2);
		host.advance(0.3f);
		assertEquals("BattleScene > BattleMoveUpLvScene", host.scenes());
		IEntity button = ((BattleMoveUpLvScene) host.scene()).lstSkillBtns.get(0).getEntity();
		float x = ((RectangularShape) button).getWidth() / 2;
		float y = ((RectangularShape) button).getHeight() / 2;
		for (IEntity e = button; e != null; e = e.getParent()) {
			x += e.getX();
			y += e.getY();
		}
		host.tap(x, y);
		host.advance(0.2f);
		assertSame(partner, scene.mShuSoliders[3][6]);
		assertSame(infantry, scene.mShuSoliders[2][6]);
		assertEquals(4, infantry.mLeavel);
	}
}
