/*
 * Drives battle 1-4 only through screen input: host.tap and host.drag with coordinates from the
 * tile helpers or from an entity's summed position, each followed by host.advance so the engine
 * reacts. Setup puts one rock in the item bar, starts the battle, waits for BattleScene and
 * empties the help list so no help page takes the input. Assertions read host.scenes(), the scene
 * stack joined with " > ", along with the scene's grid arrays and the GameConfig and
 * ServerDataConfig globals, which hold food, tokens and the skill and sound flags.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenvetix.andengine.audio.AudioManager;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.data.AppConfigRule;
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
 * The player's actions in battle 1-4 (hero HuangZhong; archers and infantry), each through taps and
 * drags on the screen: defenders placed, upgraded, sold, moved and merged; hero skills; items;
 * the pause menu; the in-battle store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BattleInputTest {
	private GameHost host;
	private BattleScene scene;

	@Before
	public void launch() throws Exception {
		host = BattleJobsTest.launchToTitle();
		// one rock (purse 1) in the item bar
		ServerDataConfig.getPurseList().get(0).setNumber(1);
		scene = BattleJobsTest.start(host, 1, 4);
		BattleJobsTest.playUntil(host, "BattleScene", 10);
		// no more help pages
		GameConfig.mHelpIDs = new ArrayList<Integer>();
		GameConfig.mSelectHelpType = null;
	}

	@After
	public void stop() {
		host.stop();
	}

	/** Centre of a tile's column / row on the screen. */
	private static float x(int column) {
		// The grid starts at x 62 with tiles 75 wide, and adding 37 lands on the centre: column 6
		// gives 62 + 450 + 37 = 549.
		return 62 + 75 * column + 37;
	}

	private static float y(int row) {
		// The rows start at y 79: row 2 gives 79 + 150 + 37 = 266.
		return 79 + 75 * row + 37;
	}

	/** A tap inside the named entity of the deepest scene shown. */
	private void tapOn(String id) {
		// host.scene() is the deepest scene, so a ring or menu shown over the battle is searched
		// first. The failure message shows the whole stack.
		BaseEntity entity = host.scene().getEntityManager().getEntity(id);
		assertNotNull(id + " in " + host.scenes(), entity);
		IEntity e = entity.getEntity();
		// Aims at 0.4 of the size from the entity's corner rather than at its centre, then adds
		// the X and Y of the entity and of every ancestor to reach scene coordinates.
		float x = 0.4f * ((RectangularShape) e).getWidth();
		float y = 0.4f * ((RectangularShape) e).getHeight();
		for (IEntity p = e; p != null; p = p.getParent()) {
			x += p.getX();
			y += p.getY();
		}
		host.tap(x, y);
		// The tap is only handled once the engine runs.
		host.advance(0.2f);
	}

	/** Taps the empty tile and picks the soldier in the build ring. */
	private BaseShuSolider build(int row, int column, EnumShuSoliderType type) {
		// A tap on an empty tile opens the build ring, which the next assertion checks before a
		// builder is picked.
		host.tap(x(column), y(row));
		host.advance(0.3f);
		assertEquals("BattleScene > BattleAddDefenderScene", host.scenes());
		tapOn(type.getPoolType() + "_Builder");
		// This is null when the pick placed nothing.
		return scene.mShuSoliders[row][column];
	}

	@Test
	public void tapOnAnEmptyTileThenAPickPlacesADefenderForItsFood() {
		int food = GameConfig.mFoodCount;
		BaseShuSolider archer = build(0, 6, EnumShuSoliderType.SHUArcher);
		assertEquals("BattleScene", host.scenes());
		assertEquals(EnumShuSoliderType.SHUArcher, archer.mEnumShuSoliderType);
		assertEquals(food - 100, GameConfig.mFoodCount);
		assertEquals(Integer.toString(food - 100),
				((org.andengine.entity.text.Text) scene.getEntityManager().getEntity("txt_Food").getEntity()).getText().toString());
	}

	@Test
	public void aDefenderThatCannotBeAffordedCannotBePicked() {
		// Brings food to exactly 110, which is below the infantry's 125 and above the archer's
		// 100.
		scene.addFood(110 - GameConfig.mFoodCount);
		host.tap(x(6), y(1));
		host.advance(0.3f);
		tapOn("3_Builder");
		assertEquals("infantry costs 125", "BattleScene > BattleAddDefenderScene", host.scenes());
		assertNull(scene.mShuSoliders[1][6]);
		assertEquals(110, GameConfig.mFoodCount);
		// The archer fits: 110 - 100 leaves 10.
		tapOn("1_Builder");
		assertEquals(EnumShuSoliderType.SHUArcher, scene.mShuSoliders[1][6].mEnumShuSoliderType);
		assertEquals(10, GameConfig.mFoodCount);
	}

	@Test
	public void tapOnADefenderUpgradesOrSellsIt() {
		BaseShuSolider infantry = build(2, 6, EnumShuSoliderType.SHUInfantry);
		int food = GameConfig.mFoodCount;
		host.tap(x(6), y(2));
		host.advance(0.3f);
		assertEquals("BattleScene > BattleEditDefenderScene", host.scenes());
		tapOn("1_UpLevel");
		assertEquals("BattleScene", host.scenes());
		assertEquals(2, infantry.mLeavel);
		// The cost is read for the level reached, which is 2.
		assertEquals(food - infantry.getLvUpCost(2), GameConfig.mFoodCount);

		food = GameConfig.mFoodCount;
		// The refund is read before the sale, while the defender is still on the field.
		int refund = infantry.getSaleCost();
		host.tap(x(6), y(2));
		host.advance(0.3f);
		// In the edit ring, 0_UpLevel sells and 1_UpLevel upgrades.
		tapOn("0_UpLevel");
		assertNull(scene.mShuSoliders[2][6]);
		assertEquals(food + refund, GameConfig.mFoodCount);
	}

	@Test
	public void aDefenderDraggedToAnEmptyTileMovesThereForFood() {
		BaseShuSolider archer = build(0, 6, EnumShuSoliderType.SHUArcher);
		int food = GameConfig.mFoodCount;
		host.drag(x(6), y(0), x(7), y(0));
		host.advance(0.3f);
		assertEquals("BattleScene", host.scenes());
		assertNull(scene.mShuSoliders[0][6]);
		assertSame(archer, scene.mShuSoliders[0][7]);
		assertEquals(food - archer.getMoveCost(), GameConfig.mFoodCount);
		// After the move the archer stands at the left edge of column 7: 62 + 525 = 587.
		assertEquals(62 + 75 * 7, archer.getX(), 0);
		assertFalse(scene.layerMove.isVisible());
	}

	@Test
	public void mergingNeedsAPartnerOfTheSameType() {
		BaseShuSolider infantry = build(2, 6, EnumShuSoliderType.SHUInfantry);
		BaseShuSolider archer = build(2, 7, EnumShuSoliderType.SHUArcher);
		BaseShuSolider partner = build(3, 6, EnumShuSoliderType.SHUInfantry);
		int food = GameConfig.mFoodCount;

		// onto the archer: no merge ring, the infantry slides back
		host.drag(x(6), y(2), x(7), y(2));
		host.advance(0.3f);
		assertEquals("BattleScene", host.scenes());
		assertSame(infantry, scene.mShuSoliders[2][6]);
		assertSame(archer, scene.mShuSoliders[2][7]);
		// The tolerance allows for the infantry ending its slide back a fraction off its tile.
		assertEquals(62 + 75 * 6, infantry.getX(), 0.5f);
		assertEquals(food, GameConfig.mFoodCount);

		// onto the other infantry: the merge ring; its first skill merges them into one of level 2
		host.drag(x(6), y(2), x(6), y(3));
		host.advance(0.3f);
		assertEquals("BattleScene > BattleMoveUpLvScene", host.scenes());
		tapOn("0_UpLevel");
		assertEquals("BattleScene", host.scenes());
		assertNull(scene.mShuSoliders[2][6]);
		assertSame(infantry, scene.mShuSoliders[3][6]);
		assertEquals(2, infantry.mLeavel);
		// The partner is removed from the scene, and the dragged infantry takes its tile.
		assertFalse(partner.hasParent());
		// Row 3's top edge is 79 + 225 = 304.
		assertEquals(79 + 75 * 3, infantry.getY(), 0);
	}

	@Test
	public void heroSkillsForFuryOrTokensThenCoolDown() {
		// fury short: the token button pays 2 tokens for the first skill
		scene.addYuanBao(5 - ServerDataConfig.getYuanBao());
		tapOn("useHeroSkill_2_0_0");
		assertEquals("BattleScene > BattleUseGeneralsSkillScene", host.scenes());
		assertEquals(3, ServerDataConfig.getYuanBao());
		assertFalse(scene.mSkill1Use);
		// The banner scene is gone after 2 s, but the skill is still cooling down.
		host.advance(2);
		assertEquals("BattleScene", host.scenes());
		assertFalse(scene.mSkill1Use);
		// 4 s of cooldown, counted on the field, which stands still under the banner
		host.advance(3.9f);
		assertTrue(scene.mSkill1Use);

		// full fury: the second skill (arrows over the field) hits an enemy, fury is spent
		int row = 0;
		// Picks the first row whose column 0 is empty, and the enemy is added there.
		while (scene.mShuSoliders[row][0] != null) {
			row++;
		}
		BaseWeiSolider enemy = scene.addWeiSolider(row, 0, 0);
		enemy.setPosition(700, enemy.getY());
		int hp = enemy.mHp;
		// Fills the fury, which the skill then drops to 0 without touching the 3 tokens.
		scene.addGeneralAnger(3);
		tapOn("ClickGeneralsSkill_1_1");
		assertEquals("BattleScene > BattleUseGeneralsSkillScene", host.scenes());
		assertEquals(0, scene.getFury(), 0.01f);
		assertEquals(3, ServerDataConfig.getYuanBao());
		// Waits up to 100 steps of 0.05 s, which is 5 s, for the arrows to land.
		for (int i = 0; i < 100 && enemy.mHp == hp; i++) {
			host.advance(0.05f);
		}
		assertTrue("no archer in its row", enemy.mHp < hp);
		assertFalse(scene.mSkill2Use);
		host.advance(8);
		assertTrue("8 s cooldown", scene.mSkill2Use);
	}

	@Test
	public void itemsDraggedOntoTheFieldThenPaidInTokens() {
		// btnDown hides the item bar layerEMP and btnUp shows it again.
		tapOn("btnDown");
		assertFalse(scene.getEntityManager().getEntity("layerEMP").getEntity().isVisible());
		tapOn("btnUp");
		assertTrue(scene.getEntityManager().getEntity("layerEMP").getEntity().isVisible());

		// the rock the player has
		host.drag(69, 455, x(6), y(2));
		host.advance(0.2f);
		assertNotNull(scene.mObstacleEntitys[2][6]);
		assertEquals(0, ServerDataConfig.getPurseList().get(0).getNumber().intValue());
		// none left: the next costs a token
		scene.addYuanBao(2 - ServerDataConfig.getYuanBao());
		host.drag(69, 455, x(6), y(3));
		host.advance(0.2f);
		assertNotNull(scene.mObstacleEntitys[3][6]);
		assertEquals(1, ServerDataConfig.getYuanBao());
	}

	@Test
	public void pauseResumeSwitchesRestartAndMenu() throws InterruptedException {
		tapOn("btnPause");
		assertEquals("BattleScene > BattlePauseScene", host.scenes());
		// The run time must not grow while the pause scene is shown.
		float time = scene.mRunSumTimes;
		host.advance(1);
		assertEquals("paused", time, scene.mRunSumTimes, 0);
		tapOn("btn_sound");
		tapOn("btn_shake");
		assertFalse(GameConfig.isPlaySound);
		assertFalse(AudioManager.isEnabled());
		assertFalse(GameConfig.isVibrate);
		// The switches are saved as well: the first two values of the stored config are 0 once
		// sound and shake are off.
		int[] kept = new AppConfigRule(host.activity).getAppConfig();
		assertEquals(0, kept[0]);
		assertEquals(0, kept[1]);
		tapOn("btn_sound");
		tapOn("btn_shake");
		assertTrue(GameConfig.isPlaySound && GameConfig.isVibrate);
		tapOn("btnResume");
		assertEquals("BattleScene", host.scenes());
		host.advance(1);
		assertTrue(scene.mRunSumTimes > time);

		build(0, 6, EnumShuSoliderType.SHUArcher);
		// The back key opens the same pause menu as btnPause.
		host.back();
		assertEquals("BattleScene > BattlePauseScene", host.scenes());
		// Replay clears the placed archer and restarts the run timer, so less than 1 s has run.
		tapOn("btnReplay");
		assertEquals("BattleScene", host.scenes());
		assertNull(scene.mShuSoliders[0][6]);
		assertTrue(scene.mRunSumTimes < 1);

		// Back, then Menu, leaves the battle for the index scene within 10 s.
		host.back();
		tapOn("btnMenu");
		host.until("IndexScene", 10);
		assertEquals("IndexScene", host.scenes());
	}

	@Test
	public void tokensShortOpenTheStoreWhichEndsUnpaid() {
		// Tokens are set to 0, so the token button cannot pay and opens the store instead.
		scene.addYuanBao(-ServerDataConfig.getYuanBao());
		tapOn("useHeroSkill_5_1_1");
		assertEquals("BattleScene > BattleShopChildScene", host.scenes());
		// The skill stays ready because nothing was paid for it.
		assertTrue(scene.mSkill2Use);
		// After the buy tap the store stays open and the token count stays 0, so closing it leaves
		// the battle unpaid.
		tapOn("BUY_PRO_CLICKNAMEtoken_small");
		host.advance(1);
		assertEquals("BattleScene > BattleShopChildScene", host.scenes());
		assertEquals(0, ServerDataConfig.getYuanBao());
		tapOn("btnClose");
		assertEquals("BattleScene", host.scenes());
	}

	/** 1-4 has a lantern: a tap on it while it flies gives 50 to 100 food and hides it. */
	@Test
	public void aTapOnTheFlyingLanternGivesItsFood() {
		// Shows the lantern, and the next 3 s let it fly into reach.
		scene.appertKongMingLight();
		host.advance(3);
		int food = GameConfig.mFoodCount;
		tapOn("btnKongMing");
		assertEquals("BattleScene", host.scenes());
		assertFalse(scene.btnKongMing.getEntity().isVisible());
		// The food is counted 1 s after the tap, so a credit that comes later is still seen.
		host.advance(1);
		int gained = GameConfig.mFoodCount - food;
		assertTrue("food " + gained, gained >= 50 && gained <= 100);
	}
}
