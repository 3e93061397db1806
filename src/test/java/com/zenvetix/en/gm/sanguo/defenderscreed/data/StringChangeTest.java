/*
 * Checks that encrypt gives the same output for the same input and that decrypt reverses it. The
 * other tests rely on this, since their encrypted values must equal the ones the game writes and
 * matches.
 */
package com.zenvetix.en.gm.sanguo.defenderscreed.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The database cipher: rows are looked up by comparing encrypted values. */
@RunWith(RobolectricTestRunner.class)
public class StringChangeTest {

	@Test
	public void encryptIsStableAndReversible() {
		String day = "2026-12-17";
		String sealed = StringChange.encrypt(day);
		assertNotEquals(day, sealed);
		assertEquals(sealed, StringChange.encrypt(day));
		assertEquals(day, StringChange.decrypt(sealed));
		assertEquals("3", StringChange.decrypt(StringChange.encrypt("3")));
	}
}
