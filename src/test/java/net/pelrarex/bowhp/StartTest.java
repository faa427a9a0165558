/*
 * Checks the configuration written at startup. A missing data folder gets the complete default
 * file. An existing file stays as written while the plugin runs. When the plugin stops, a
 * non-boolean updater value is replaced by true.
 */
package net.pelrarex.bowhp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;

public class StartTest extends ServerTest {
	@Test
	public void freshDataFolderGetsTheDefaults() throws Exception {
		String log = start(null);
		assertTrue(log.startsWith("Thank you for selecting BowHp!"));
		assertTrue(log.endsWith("PlaceholderAPI succesfully added to the plugin!\n"));
		assertEquals("Settings:\n  Prefix: '&7[BowHP]'\n  updater: true\n  usePrefix: true\nMessages:\n"
				+ "  onBowShot: '&b%player% &eis now at &c%hp%&e!'\n  noPermission: '&cYou do not have permission to execute this command!'\n",
				Files.readString(CONFIG.toPath()));
	}

	@Test
	public void existingFileKeepsItsValuesAndGetsUpdaterWhenDisabled() throws Exception {
		String config = "Settings:\n  updater: maybe\nMessages:\n  onBowShot: Hit %player%\n";
		start(config);
		assertEquals(config, Files.readString(CONFIG.toPath()));
		// The file is unchanged right after start, so the replacement of "maybe" happens when the
		// plugin is disabled.
		stop();
		assertEquals(config.replace("maybe", "true"), Files.readString(CONFIG.toPath()));
	}
}
