/*
 * Checks battle rules in a running battle 1-1 by acting on the scene directly: enemies are added
 * with addWeiSolider and moved by hand, damage is dealt by call, and the result fields are set
 * before getResultStar is read. Setup launches, starts the battle, empties the help list and waits
 * for BattleScene, so the fort begins at its full life of 1000.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zenvetix.en.gm.sanguo.defenderscreed.config.GameConfig;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.BaseWeiSolider;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderActionType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.EnumWeiSolider.EnumWeiSoliderType;
import com.zenvetix.en.gm.sanguo.defenderscreed.soliderwei.WeiWaveInfo;
import com.zenvetix.en.gm.sanguo.ext.dc.GameHost;

import java.util.ArrayList;
import java.util.Map;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Battle rules in a running battle 1-1 (no defenders of its own, helps already seen): the wall,
 * a death, the stars.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BattleRulesTest {
	private GameHost host;
	private BattleScene scene;

	@Before
	public void launch() throws Exception {
		host = BattleJobsTest.launchToTitle();
		scene = BattleJobsTest.start(host, 1, 1);
		GameConfig.mHelpIDs = new ArrayList<Integer>();
		BattleJobsTest.playUntil(host, "BattleScene", 10);
	}

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void enemyAtTheWallHitsOnItsHurtFrame() {
		BaseWeiSolider enemy = scene.addWeiSolider(2, 0, 0);
		// At x 60 the enemy is left of the grid's first column at 62, so it reaches the wall at
		// once.
		enemy.setPosition(60, enemy.getY());
		int hurtFrame = enemy.mEnumWeiSoliderType.mAttackHurtIndex;
		AnimatedSprite swing = null;
		// Steps one engine step at a time, for at most 100 steps, and stops once the fort loses
		// life. While the fort is still whole, the attack animation must not pass the hurt frame.
		for (int step = 0; step < 100 && scene.mLive == 1000f; step++) {
			host.advance(Engine.STEP_MS / 1000f);
			if (scene.mLive == 1000f && enemy.getActionType() == EnumWeiSoliderActionType.Attack) {
				swing = enemy.getActiveAnimatedSprite();
				assertTrue(swing.getCurrentTileIndex() <= hurtFrame);
			}
		}
		assertNotNull("swings at the wall", swing);
		// The damage comes on the hurt frame itself, and only once: the life drops by the enemy's
		// attack.
		assertEquals(hurtFrame, swing.getCurrentTileIndex());
		assertEquals(1000f - enemy.mAttack, scene.mLive, 0);
		assertEquals(enemy, scene.mResultWeiInfo);
		// The fort still stands, so the soldier that hit it falls under a rock.
		assertEquals(EnumWeiSoliderActionType.Dead, enemy.getActionType());
	}

	@Test
	public void enemyWithNoHpLeftDiesAndGoesBackToItsPool() {
		BaseWeiSolider enemy = scene.addWeiSolider(3, 0, 0);
		int kills = scene.mKillCount;
		int gold = scene.mResultGoldCount;
		// Damage equal to its HP is exactly enough to kill the enemy.
		enemy.underAttackByGenerals(enemy.mHp);
		assertFalse(enemy.isLive());
		assertEquals(EnumWeiSoliderActionType.Dead, enemy.getActionType());
		// Waits up to 60 steps of 0.05 s, which is 3 s, for the dead enemy to leave its row's set.
		for (int i = 0; i < 60 && scene.hsWeiSoliders.get(3).contains(enemy); i++) {
			host.advance(0.05f);
		}
		assertFalse(scene.hsWeiSoliders.get(3).contains(enemy));
		assertFalse(enemy.hasParent());
		assertEquals(kills + 1, scene.mKillCount);
		// The result gold grows by one level-1 infantry's gold.
		assertEquals(gold + EnumWeiSoliderType.LV1WEIInfantry.getGold(), scene.mResultGoldCount);
		// The next infantry sent is that soldier again, with a new life.
		BaseWeiSolider next = scene.addWeiSolider(1, 0, 0);
		assertSame(enemy, next);
		assertTrue(next.isLive());
		assertEquals(EnumWeiSoliderActionType.Walk, next.getActionType());
	}

	@Test
	public void starsFromTheBattlesRecord() {
		// Fixes the time limit that the seconds are measured against.
		scene.mRunMaxTimes = 100;
		// The base record (10 built, 0 upgrades, 7 dead, 0 items, 0 skills, 150 s) earns one star.
		// Fewer deaths raise it: 3 dead gives 2 stars and 0 dead gives 3. Each other single change
		// gives 2, and all the changes together give 3.
		assertEquals(1, stars(10, 0, 7, 0, 0, 150));
		assertEquals(2, stars(10, 0, 3, 0, 0, 150));
		assertEquals(3, stars(10, 0, 0, 0, 0, 150));
		assertEquals(2, stars(4, 0, 7, 0, 0, 150));
		assertEquals(2, stars(60, 0, 7, 0, 0, 150));
		assertEquals(2, stars(10, 20, 7, 0, 0, 150));
		assertEquals(2, stars(10, 0, 7, 6, 0, 150));
		assertEquals(2, stars(10, 0, 7, 0, 8, 150));
		assertEquals(2, stars(10, 0, 7, 0, 0, 220));
		assertEquals(2, stars(10, 0, 7, 0, 0, 112));
		assertEquals(3, stars(4, 20, 0, 6, 8, 300));
	}

	/** A group of a wave takes from the wave's HP just what its soldiers have, whichever way it is picked. */
	@Test
	public void aWaveGroupCostsTheHpOfItsSoldiers() {
		// Repeated because the groups may come out differently each time, and the rule has to hold
		// for all of them.
		for (int i = 0; i < 20; i++) {
			WeiWaveInfo wave = new WeiWaveInfo(0, new int[] { 0, 1 }, 5, 1000, 2);
			int sent = 0;
			for (Map.Entry<Integer, Integer> group : wave.getSendWeis().entrySet()) {
				// The per-soldier HP of the group's type times its count; the sum of these has to
				// equal what leaves the wave's 1000.
				sent += BaseWeiSolider.mHSBloods.get(group.getKey()) * group.getValue();
			}
			assertEquals(1000 - sent, wave.getLastHP());
		}
	}

	private int stars(int built, int upgrades, int dead, int items, int heroSkills, float seconds) {
		// Writes the record fields that getResultStar reads, then returns its result.
		scene.mResultBuilderShuCount = built;
		scene.mLvUpSoliderCount = upgrades;
		scene.mResultDeadShuCount = dead;
		scene.mResultUseRuneCount = items;
		scene.mResultUseGeneralSkillCount = heroSkills;
		scene.mRunSumTimes = seconds;
		return scene.getResultStar();
	}
}
