/*
 * Drives the plugin through Bukkit.dispatch and checks everything it prints to standard out. Each
 * test starts a fresh server in a temporary folder and feeds it lines such as "join Ann world
 * zylexfly.use", "Ann /fly" or "tp Ann world_end". Player messages come out as "[name] text",
 * flight changes as "allow flight: …", and console messages with no prefix. start captures output
 * before the plugin loads and then clears it, so each test sees only what its own lines print.
 */
package com.ixdetix.zylexfly;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class ZylexFlyTest {
	/**
	 * A user config that disables world and turns fly_target_message off; the tests expect /fly to
	 * be refused in world and a targeted /fly to send its sender no confirmation.
	 */
	private static final String EDITED = "Disable_Worlds:\n  worlds: [world]\nMessages:\n  fly_target_message: false\n";
	private static final String BLOCKED = "§cFlight is off in this world.\n";
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Path config;

	@Before
	public void start() throws Exception {
		// Set before Bukkit.start so that enable output is captured; UTF-8 lets the § colour sign
		// decode unchanged in run.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		Bukkit.start(folder.getRoot());
		config = folder.getRoot().toPath().resolve("plugins/ZylexFly/config.yml");
		// Drops the enable banner; the first test gets a banner by starting a second time.
		printed.reset();
	}

	@After
	public void restore() {
		System.setOut(console);
	}

	/**
	 * Dispatches the lines in order, returns all text they printed and clears the buffer for the
	 * next call.
	 */
	private String run(String... lines) throws Exception {
		for (String line : lines) {
			Bukkit.dispatch(line);
		}
		String text = printed.toString("UTF-8");
		printed.reset();
		return text;
	}

	@Test
	public void startWritesDefaultsOnlyWhenAbsent() throws Exception {
		// Parsed maps are compared, not text, so the dumped file's formatting and key order don't
		// matter.
		assertEquals((Object) new Yaml().load(getClass().getResourceAsStream("/config.yml")), new Yaml().load(Files.newInputStream(config)));
		Files.write(config, EDITED.getBytes());
		// Nothing resets the buffer after this restart, so the next run output begins with its
		// enable banner.
		JavaPlugin plugin = Bukkit.start(folder.getRoot());
		assertEquals("§ePlugin §6ZylexFly §eenabled\n§eDeveloped by Korvan\n[Ann] " + BLOCKED, run("join Ann world zylexfly.use", "Ann /fly"));
		plugin.onDisable();
		assertEquals("§ePlugin §6ZylexFly §edisabled\n§eDeveloped by Korvan\n", run());
		// Byte-for-byte equal: neither the restart nor onDisable rewrote an existing config.
		assertEquals(EDITED, new String(Files.readAllBytes(config)));
	}

	@Test
	public void flyTogglesOwnFlightOutsideDisabledWorlds() throws Exception {
		// With the defaults, world allows flight and world_nether refuses it, so Bob gets BLOCKED.
		assertEquals("[Ann] allow flight: true\n[Ann] §aFlight enabled.\n[Ann] allow flight: false\n[Ann] §cFlight disabled.\n[Bob] " + BLOCKED,
				run("join Ann world zylexfly.use", "join Bob world_nether zylexfly.use", "Ann /fly", "Ann /fly", "Bob /fly"));
	}

	@Test
	public void reloadReadsConfigAgain() throws Exception {
		run("join Ann world zylexfly.use zylexfly.use.others zylexfly.reload", "join Bob world_end");
		// Written after loading, so it only takes effect through "/fly reload".
		Files.write(config, EDITED.getBytes());
		assertEquals("[Ann] §aConfig reloaded.\n[Ann] " + BLOCKED + "[Bob] allow flight: true\n", run("Ann /fly reload", "Ann /fly", "Ann /fly Bob"));
	}

	@Test
	public void flyNameTogglesThatPlayerIfOnlineAndAllowed() throws Exception {
		// "bob" finds Bob through the case-insensitive lookup, and Dan never joined. Cy gets
		// BLOCKED though Bob did not: the world checked is the target's world_nether, not Ann's.
		assertEquals("[Bob] allow flight: true\n[Ann] §aFlight enabled for §eBob§a.\n[Bob] allow flight: false\n[Ann] §cFlight disabled for §eBob§c.\n"
				+ "[Ann] §cPlayer not online.\n[Ann] " + BLOCKED,
				run("join Ann world_nether zylexfly.use.others", "join Bob world", "join Cy world_nether", "Ann /fly bob", "Ann /fly Bob", "Ann /fly Dan", "Ann /fly Cy"));
	}

	@Test
	public void consoleCannotFly() throws Exception {
		assertEquals("§cSolo jugadores pueden usar este comando\n", run("/fly"));
	}

	@Test
	public void enteringDisabledWorldTakesFlightAway() throws Exception {
		String on = "[Ann] allow flight: true\n[Ann] §aFlight enabled.\n", off = "[Ann] allow flight: false\n";
		// Trace: world_end leaves flight on, so the next two /fly commands disable and then enable
		// it. The tp into world_nether prints "allow flight: false" with no message, while the tp
		// into world and Bob's move print nothing. The last /fly turns Ann's flight on again.
		assertEquals(on + off + "[Ann] §cFlight disabled.\n" + on + off + on, run("join Ann world zylexfly.use", "join Bob world", "Ann /fly", "tp Ann world_end", "Ann /fly",
				"Ann /fly", "tp Ann world_nether", "tp Ann world", "tp Bob world_nether", "Ann /fly"));
	}

	@Test
	public void eachJobNeedsItsPermission() throws Exception {
		String denied = "[Ann] §cNo permission.\n";
		// Ann joined with no permissions; "/fly Ann" targets herself yet is still refused.
		assertEquals(denied + denied + denied, run("join Ann world", "Ann /fly", "Ann /fly reload", "Ann /fly Ann"));
	}
}
