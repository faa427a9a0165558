/*
 * Runs the update check against ServerTest's local HTTP server, which answers with latestVersion.
 * A different version is logged and sent to players holding bowhp.notifyUpdates. The same version,
 * or no listener, is logged as such. With updater: false, no request is made.
 */
package net.pelrarex.bowhp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UpdaterTest extends ServerTest {
	@Test
	public void anotherVersionIsLoggedAndNotifiedToPlayersWithThePermission() throws Exception {
		latestVersion = "2.0.0";
		start(null);
		run("join Alice bowhp.notifyUpdates", "join Bob");
		// Alice joins after the first enable, so reload is what lets her be notified.
		assertTrue(run("reload").contains("§eUpdate found for BowHP! Please download it: §b§nhttps://www.spigotmc.org/resources/34810\n"
				+ "[Alice] §b§lAn update found for BowHP! Please download it!\n[Alice] §ahttps://spigotmc.org/resources/34810\nPlaceholderAPI"));
	}

	@Test
	public void sameVersionOrNothingListening() throws Exception {
		assertTrue(start(null).contains("\nNo updates found! You are running the latest version of BowHP!\n"));
		stop();
		// With the listener stopped, the connection fails and the check reports failure.
		updates.stop(0);
		assertTrue(start(null).contains("\nFailed to search for updates.\n"));
	}

	@Test
	public void updaterOffMakesNoRequest() throws Exception {
		assertFalse(start("Settings:\n  updater: false\nMessages:\n  onBowShot: x\n").contains("update"));
		assertEquals(0, updateRequests.get());
	}
}
