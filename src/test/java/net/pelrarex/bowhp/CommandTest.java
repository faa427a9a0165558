/*
 * Drives /bowhp from the console and from players: the bare command, help, about, an unknown
 * argument, permission refusals and reload. Each player line starts with "[Alice] ". A clickable
 * line shows its text, then its click action and target in brackets. The console gets only the
 * plain lines.
 */
package net.pelrarex.bowhp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.junit.Test;

public class CommandTest extends ServerTest {
	private static final String VERSION = "§aThis server is running BowHP plugin by Exampledev\n§aVersion:§b 1.0.0\n";
	private static final String ABOUT = "§aBowHP§f version 1.0.0\n§fPlugin made by §a[Exampledev]§7 [§a1§7]§r\n§ahttps://exampledev.example/\n";

	private static String toAlice(String lines) {
		// (?m)^(?=.) matches the start of each non-empty line, so "a\nb\n" becomes "[Alice]
		// a\n[Alice] b\n" and the empty tail is left alone.
		return lines.replaceAll("(?m)^(?=.)", "[Alice] ");
	}

	@Test
	public void playerGetsVersionHelpAndUnknownArgument() throws Exception {
		start(null);
		run("join Alice bowhp.command.help");
		// startsWith is used because the clickable line ends with its hover text in brackets.
		assertTrue(run("Alice /bowhp").startsWith(toAlice(VERSION) + "[Alice] §7Click here to view all commands! [RUN_COMMAND /bowhp help]"));
		// HELP in capitals still lists the commands, so the argument is matched regardless of
		// case.
		assertEquals("[Alice] §aCommands:\n[Alice] §e/bowhp reload§f - Reload config.\n[Alice] §e/bowhp about§f - Show plugin information.\n", run("Alice /bowhp HELP"));
		assertEquals("[Alice] §cUnknown command argument, try using /bowhp help for help.\n", run("Alice /bowhp foo"));
	}

	@Test
	public void playerGetsAboutWithRatingLink() throws Exception {
		start(null);
		run("join Alice bowhp.command.help");
		assertTrue(run("Alice /bowhp about").startsWith(toAlice(ABOUT) + "[Alice] §7Click here to give this plugin a rating! [OPEN_URL https://www.spigotmc.org/resources/bowhp-"));
	}

	@Test
	public void consoleGetsNoClickableLines() throws Exception {
		start(null);
		assertEquals(VERSION, run("/bowhp"));
		assertEquals(ABOUT, run("/bowhp about"));
	}

	@Test
	public void withoutPermissionTheNoPermissionTextIsSent() throws Exception {
		start("Settings:\n  updater: false\nMessages:\n  onBowShot: x\n  noPermission: '&cNo!'\n");
		// Bob holds no permissions and Carol holds only help, so each gets the configured refusal,
		// with &c turned into a colour code.
		run("join Bob", "join Carol bowhp.command.help");
		assertEquals("[Bob] §cNo!\n", run("Bob /bowhp about"));
		assertEquals("[Carol] §cNo!\n", run("Carol /bowhp reload"));
	}

	@Test
	public void reloadReadsTheEditedFileAndWritesItBack() throws Exception {
		start(null);
		run("join Alice bowhp.command.help bowhp.command.reload");
		// The file is changed on disk after startup, so the next assertion shows that reload reads
		// the file again.
		Files.writeString(CONFIG.toPath(), Files.readString(CONFIG.toPath()).replaceAll("onBowShot: .*", "onBowShot: edited"));
		assertEquals("[Alice] §cReloading config..\n[Alice] §aConfig reloaded!\n", run("Alice /bowhp reload"));
		assertEquals("edited", Core.getInstance().conf().getString("Messages.onBowShot"));
		assertTrue(Files.readString(CONFIG.toPath()).contains("onBowShot: edited\n"));
	}
}
