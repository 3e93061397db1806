/*
 * Tests the daily card-draw rule against the same SQLite file that CardRule uses, by rewriting the
 * newest Card row so the last login looks some days back. Each test then checks isCanUseCard for
 * today and the count getUseCount grants: one more per consecutive day, back to one after three or
 * after a gap. Values go in through StringChange.encrypt because the table holds them in that
 * form.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenvetix.en.gm.sanguo.defenderscreed.common.DateTimeRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Daily card draws: one row a day, 1..3 draws for consecutive days. */
@RunWith(RobolectricTestRunner.class)
public class CardRuleTest {
	private Context ctx;
	private CardRule rule;
	/**
	 * Computed once per test instance, in the same server format that isCanUseCard is given.
	 */
	private final String today = DateTimeRule.GetServerFormatTime();

	@Before
	public void install() {
		ctx = RuntimeEnvironment.getApplication();
		rule = new CardRule(ctx);
		// Called once so the Card table has a newest row before lastLogin rewrites it.
		rule.getUseCount();
	}

	/** Makes the newest row belong to daysAgo days back with the given draw count. */
	private void lastLogin(int daysAgo, int count) {
		SQLiteDatabase db = ctx.openOrCreateDatabase("EnemyAtTheGates_en.db", 0, null);
		// getDayDate takes a day offset, so daysAgo is negated: a value of 1 gives yesterday.
		db.execSQL("update Card set DayDate=?, UseCount=? where ID=(select max(ID) from Card)",
				new Object[] { StringChange.encrypt(DateTimeRule.getDayDate(-daysAgo)), StringChange.encrypt("" + count) });
		db.close();
	}

	@Test
	public void theInstallDayHasNoDrawAndTheNextDayOne() {
		assertFalse(rule.isCanUseCard(today));
		lastLogin(1, 0);
		assertTrue(rule.isCanUseCard(today));
		assertEquals(1, rule.getUseCount());
		rule.useCard();
		assertFalse(rule.isCanUseCard(today));
	}

	@Test
	public void consecutiveDaysAddADrawUpToThreeThenStartAgain() {
		// Two draws yesterday gives three today; three yesterday starts again at one.
		lastLogin(1, 2);
		assertTrue(rule.isCanUseCard(today));
		assertEquals(3, rule.getUseCount());
		lastLogin(1, 3);
		assertTrue(rule.isCanUseCard(today));
		assertEquals(1, rule.getUseCount());
	}

	@Test
	public void aMissedDayStartsAgainAtOne() {
		// Two days back leaves a gap, so the streak of two is dropped.
		lastLogin(2, 2);
		assertTrue(rule.isCanUseCard(today));
		assertEquals(1, rule.getUseCount());
	}

	/** A file of an earlier version, whose tables already have every column, opens after the upgrade. */
	@Test
	public void anEarlierVersionsFileIsUpgradedAndOpens() {
		SQLiteDatabase db = ctx.openOrCreateDatabase("EnemyAtTheGates_en.db", 0, null);
		// Marking the file as version 3 makes the next open by CardRule go through its upgrade
		// path.
		db.setVersion(3);
		db.close();
		lastLogin(1, 0);
		assertTrue(rule.isCanUseCard(today));
	}
}
