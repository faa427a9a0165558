/*
 * Checks the hit message a shooter gets and when that message stops.
 */
package net.pelrarex.bowhp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BowShotTest extends ServerTest {
	@Test
	public void shooterIsToldTheTruncatedHealthLeftUntilTheKillingShot() throws Exception {
		start(null);
		run("join Alice", "join Bob");
		// The expected values fit truncating before subtracting: 20 minus the truncated 6 gives
		// 14, then health 13.3 truncates to 13, and 13 minus 10 gives 3.
		assertEquals("[Alice] §7[BowHP]§bBob §eis now at §c14§e!\n", run("shoot Alice Bob 6.7"));
		assertEquals("[Alice] §7[BowHP]§bBob §eis now at §c3§e!\n", run("shoot Alice Bob 10"));
		// The target is at 3.3, so this shot leaves zero health and the shooter gets no message.
		assertEquals("", run("shoot Alice Bob 3.3"));
	}

	@Test
	public void noPrefixAndPlaceholdersResolvedForTheShooter() throws Exception {
		start("Settings:\n  usePrefix: false\n  updater: false\nMessages:\n  onBowShot: '%player_name% hit %player%: %hp%'\n");
		run("join Alice", "join Bob");
		assertEquals("[Alice] Alice hit Bob: 15\n", run("shoot Alice Bob 5"));
	}
}
