/*
 * Runs the built plugin in a StandInServer rooted in a temporary directory, writes config lines,
 * moves a test player into named regions and checks the held item, its name and lore, stdout,
 * stderr, the config file and metrics requests. start may be called several times in one test,
 * each call starting a fresh server and player from the files then on disk. A ":allow" or ":deny"
 * suffix on a region name sets the flag and is not part of the region id, as the asserted names
 * show; a name without one leaves the flag unset.
 */
package com.velreto.ywf;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.StandInServer;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.MapMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import com.sun.net.httpserver.HttpServer;
import com.xxmicloxx.NoteBlockAPI.Song;

/** Runs the plugin as the stand-in server loads it, from target/classes, and has Steve enter regions. */
class YesWeFlagTest {
	/**
	 * A fresh directory for each test, holding the plugin folders and config files.
	 */
	@TempDir
	File dir;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final ByteArrayOutputStream err = new ByteArrayOutputStream();
	/**
	 * The original streams are kept so each test can restore them afterwards.
	 */
	private final PrintStream stdout = System.out;
	private final PrintStream stderr = System.err;
	private Server server;
	private Player steve;

	@BeforeEach
	void capture() {
		// Installed before start, so the plugin's own System.setOut in initConfig wraps this
		// capture stream.
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
		System.setErr(stderr);
	}

	/** Writes these lines as config.yml (none: no file), opts out of metrics unless set, and starts the server. */
	private void start(String... config) throws Exception {
		// With no lines, no file is written and the plugin creates its defaults.
		if (config.length > 0) {
			write("plugins/Yes We Flag/config.yml", String.join("\n", config));
		}
		// Written only when absent, so a metrics file a test wrote beforehand is kept.
		if (!new File(dir, "plugins/PluginMetrics/config.yml").exists()) {
			write("plugins/PluginMetrics/config.yml", "opt-out: true");
		}
		server = StandInServer.start(dir, new File(YesWeFlagPlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		// A new player each time, so every restart begins with the sword in hand.
		steve = new Player("Steve", new Location(new World("world"), 0, 64, 0));
		steve.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));
	}

	private void write(String path, String text) throws Exception {
		File file = new File(dir, path);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), text);
	}

	private void enter(String region) {
		StandInServer.enter(server, steve, region);
	}

	private ItemMeta hand(Material type) {
		// Asserting the type first keeps later meta checks on the expected item.
		assertEquals(type, steve.getItemInHand().getType());
		return steve.getItemInHand().getItemMeta();
	}

	private String stdout() throws Exception {
		// Decoded as cp850 to match the encoding initConfig sets on stdout.
		return out.toString("cp850");
	}

	@Test
	void firstEnableWritesTheDefaultsAndTheMapNamesTheRegion() throws Exception {
		start();
		String text = Files.readString(new File(dir, "plugins/Yes We Flag/config.yml").toPath());
		assertTrue(text.startsWith("# Yes We Flag - Configuration File\n# \n# Available colours : AQUA,"), text);
		assertEquals(Map.of("ItemNameColor", "WHITE", "ReplaceUnderscoreWithSpace", true, "Object", "MAP", "SecondLine",
				"Par Yes We Flag 8)", "UseNbsFile", false, "NbsFilePath", "plugins/Yes We Flag/Default.nbs"), new Yaml().load(text));
		enter("town_hall:allow");
		MapMeta map = (MapMeta) hand(Material.MAP);
		assertEquals("\u00a7ftown hall", map.getDisplayName());
		assertTrue(map.isScaling());
		// The sword held before entry has moved to the first inventory slot.
		assertEquals(Material.DIAMOND_SWORD, steve.getInventory().getContents().get(0).getType());
		// Fills the inventory so the next swap cannot store the held map, which is then dropped
		// and printed.
		steve.getInventory().getContents().addAll(Collections.nCopies(34, new ItemStack(Material.STICK)));
		enter("plain");
		assertTrue(stdout().contains("\"\u00a7ftown hall\" scaling dropped\n"), stdout());

		start("ReplaceUnderscoreWithSpace: false");
		enter("town_hall");
		assertEquals("\u00a7ftown_hall", hand(Material.MAP).getDisplayName());
	}

	@Test
	void editedValuesReachTheStaticFieldsAndStayInTheFile() throws Exception {
		String[] config = { "ItemNameColor: RED", "ReplaceUnderscoreWithSpace: false", "Object: PAPER", "SecondLine: Bienvenue",
				"UseNbsFile: true", "NbsFilePath: song.nbs" };
		start(config);
		assertEquals(List.of("RED", false, false, "PAPER", "Bienvenue", true, "song.nbs"), Arrays.asList(YesWeFlagPlugin.Color,
				YesWeFlagPlugin.ReplaceCara, YesWeFlagPlugin.Replace, YesWeFlagPlugin.Object, YesWeFlagPlugin.SecondLine,
				YesWeFlagPlugin.UseNbs, YesWeFlagPlugin.NbsFilePath));
		String text = Files.readString(new File(dir, "plugins/Yes We Flag/config.yml").toPath());
		// The edited values are still at the end of the file, so init did not overwrite them with
		// defaults.
		assertTrue(text.endsWith(String.join("\n", config) + "\n"), text);
		enter("town_hall");
		assertEquals("\u00a7ctown_hall", hand(Material.PAPER).getDisplayName());
		assertEquals(List.of("\u00a7ctown_hall", "\u00a7cBienvenue"), hand(Material.PAPER).getLore());
	}

	@Test
	void unreadableConfigLogsSevereAndDisablesThePlugin() throws Exception {
		Logger logger = Logger.getLogger("Yes We Flag");
		List<LogRecord> records = new ArrayList<LogRecord>();
		// The filter stores each record and returns true, so records are still logged.
		logger.setFilter(records::add);
		try {
			// A list where a string is expected makes reading the config fail.
			start("ItemNameColor: [a, b]");
		} finally {
			logger.setFilter(null);
		}
		assertEquals(Level.SEVERE, records.get(0).getLevel());
		assertFalse(server.getPluginManager().getPlugin("Yes We Flag").isEnabled());
		enter("town_hall");
		// With the plugin disabled, entering changes nothing in the hand.
		assertEquals(Material.DIAMOND_SWORD, steve.getItemInHand().getType());
	}

	@Test
	void metricsSendNameAndVersionUnlessOptedOut() throws Exception {
		LinkedBlockingQueue<String> bodies = new LinkedBlockingQueue<String>();
		// Port 0 lets the system choose a free port.
		HttpServer stats = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		stats.createContext("/", exchange -> {
			bodies.add(new String(exchange.getRequestBody().readAllBytes()));
			// A length of -1 sends the 200 status without a body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		stats.start();
		try {
			String address = "server: http://127.0.0.1:" + stats.getAddress().getPort() + "/";
			write("plugins/PluginMetrics/config.yml", "opt-out: false\n" + address);
			start();
			assertEquals("plugin=Yes+We+Flag&version=1.0.0", bodies.poll(10, TimeUnit.SECONDS));
			write("plugins/PluginMetrics/config.yml", "opt-out: true\n" + address);
			start();
			// With opt-out set, no request arrives within one second.
			assertNull(bodies.poll(1, TimeUnit.SECONDS));
		} finally {
			stats.stop(0);
		}
	}

	@Test
	void paperCarriesTheNameAndTheLore() throws Exception {
		start("Object: PAPER");
		enter("town_hall");
		ItemMeta paper = hand(Material.PAPER);
		assertEquals("\u00a7ftown hall", paper.getDisplayName());
		assertEquals(List.of("\u00a7fZone town hall", "\u00a7fPar Yes We Flag 8)"), paper.getLore());
		assertEquals(Material.DIAMOND_SWORD, steve.getInventory().getContents().get(0).getType());
		steve.getInventory().getContents().addAll(Collections.nCopies(34, new ItemStack(Material.STICK)));
		enter("plain");
		// The dropped paper's printout ends with its lore.
		assertTrue(stdout().contains("Yes We Flag 8)] dropped\n"), stdout());
	}

	@Test
	void inHandShowsTheNameForFiveSecondsThenItsOwn() throws Exception {
		start("Object: IN_HAND");
		ItemStack stick = new ItemStack(Material.STICK);
		ItemMeta own = stick.getItemMeta();
		own.setDisplayName("Wand");
		own.setLore(List.of("old"));
		stick.setItemMeta(own);
		steve.setItemInHand(stick);
		long start = System.currentTimeMillis();
		enter("town_hall");
		// enter returns only after the five-second wait inside the plugin.
		assertTrue(System.currentTimeMillis() - start >= 5000);
		assertTrue(stdout().contains("Steve holds 1 STICK named \"\u00a7ftown hall\" lore [\u00a7fZone town hall, \u00a7fPar Yes We Flag 8)]"), stdout());
		// The stick's own name and lore are back after the wait.
		assertEquals(own.toString(), hand(Material.STICK).toString());

		// An empty hand makes the plugin give a map instead.
		steve.setItemInHand(new ItemStack(Material.AIR));
		enter("market");
		assertEquals("\u00a7fmarket", hand(Material.MAP).getDisplayName());
	}

	@Test
	void otherObjectPrintsAnErrorAndHandsNothing() throws Exception {
		start("Object: BOOK");
		enter("town_hall");
		assertTrue(stdout().contains("[Yes We Flag] ERROR !!"));
		assertEquals(Material.DIAMOND_SWORD, steve.getItemInHand().getType());
	}

	@Test
	void denyHandsNothingAndAnUnsetFlagAllows() throws Exception {
		start();
		enter("market:deny");
		assertEquals(Material.DIAMOND_SWORD, steve.getItemInHand().getType());
		enter("plain");
		assertEquals("\u00a7fplain", hand(Material.MAP).getDisplayName());
	}

	@Test
	void itemNameColorGivesItsCodeOnMapAndPaper() throws Exception {
		// Adds the full "MAGIC (Surprise !)" name and the lower-case "purple", which falls back to
		// WHITE; every ChatColor name then maps to itself.
		Map<String, ChatColor> colors = new HashMap<String, ChatColor>(Map.of("MAGIC (Surprise !)", ChatColor.MAGIC, "purple", ChatColor.WHITE));
		for (ChatColor color : ChatColor.values()) {
			colors.put(color.name(), color);
		}
		for (String object : List.of("MAP", "PAPER")) {
			for (Map.Entry<String, ChatColor> color : colors.entrySet()) {
				start("Object: " + object, "ItemNameColor: " + color.getKey());
				enter("town");
				// The colour name is the failure message, naming the case that broke.
				assertEquals(color.getValue() + "town", hand(Material.valueOf(object)).getDisplayName(), color.getKey());
			}
		}
	}

	@Test
	void theSongPlaysAfterTheItemOnlyWithUseNbsFile() throws Exception {
		File song = new File(dir, "song.nbs");
		// Builds a small song file byte by byte; copyOf keeps only the bytes written.
		ByteBuffer nbs = ByteBuffer.allocate(100).order(ByteOrder.LITTLE_ENDIAN);
		nbs.putShort((short) 2).putShort((short) 1).putInt(0).putInt(0).putInt(0).putInt(0);
		nbs.putShort((short) 2000).put(new byte[3 + 5 * 4]).putInt(0);
		nbs.putShort((short) 1).putShort((short) 1).put((byte) 0).put((byte) 45).putShort((short) 1).put((byte) 1).put((byte) 50).putShort((short) 0);
		nbs.putShort((short) 2).putShort((short) 1).put((byte) 2).put((byte) 40).putShort((short) 0).putShort((short) 0);
		Files.write(song.toPath(), Arrays.copyOf(nbs.array(), nbs.position()));
		start("UseNbsFile: true", "NbsFilePath: " + song);
		enter("town_hall");
		// Waits for playback to finish before reading the output.
		Song.awaitAll();
		// The map's printout precedes the notes, so the item comes before the song.
		assertTrue(stdout().endsWith("scaling; inventory [1 DIAMOND_SWORD]\nSteve hears instrument 0 key 45\n"
				+ "Steve hears instrument 1 key 50\nSteve hears instrument 2 key 40\n"), stdout());

		start("UseNbsFile: true", "NbsFilePath: " + new File(dir, "missing.nbs"));
		enter("town_hall");
		// The parse failure goes to stderr while the map is still handed over.
		assertTrue(err.toString().contains("java.io.FileNotFoundException"));
		assertEquals(Material.MAP, steve.getItemInHand().getType());

		// Clears earlier output so notes from the first run do not count.
		out.reset();
		start("UseNbsFile: false", "NbsFilePath: " + song);
		enter("town_hall");
		Song.awaitAll();
		assertFalse(stdout().contains("hears"));
	}
}
