// Stand-in for the server program that hosts Bukkit plugins: only what starting Yes We Flag and entering regions takes.
package org.bukkit;

import java.io.File;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

import com.mewin.WGCustomFlags.WGCustomFlagsPlugin;
import com.mewin.WGRegionEvents.events.RegionEnterEvent;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.xxmicloxx.NoteBlockAPI.Song;

public class StandInServer {
	private static int regions;

	/** Run in a server folder; the arguments are Steve's material in hand, then "id", "id:allow" or "id:deny" for each region he enters. */
	public static void main(String[] args) throws Exception {
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		Server server = start(new File("."), jars == null ? new File[0] : jars);
		Player steve = new Player("Steve", new Location(new World("world"), 0, 64, 0));
		steve.setItemInHand(new ItemStack(Material.valueOf(args[0])));
		for (int i = 1; i < args.length; i++) {
			enter(server, steve, args[i]);
		}
		Song.awaitAll();
		for (Plugin plugin : server.getPluginManager().getPlugins()) {
			server.getPluginManager().disablePlugin(plugin);
		}
	}

	/** Makes a server in the folder with WorldGuard, WGCustomFlags and the plugins of the jars or classes folders given, all enabled. */
	public static Server start(File folder, File... plugins) throws Exception {
		Server server = new Server(folder);
		PluginManager manager = server.getPluginManager();
		manager.addPlugin(new WorldGuardPlugin(), new PluginDescriptionFile("WorldGuard", "stand-in", WorldGuardPlugin.class.getName()));
		manager.addPlugin(new WGCustomFlagsPlugin(), new PluginDescriptionFile("WGCustomFlags", "stand-in", WGCustomFlagsPlugin.class.getName()));
		for (File plugin : plugins) {
			manager.loadPlugin(plugin);
		}
		for (Plugin plugin : manager.getPlugins()) {
			manager.enablePlugin(plugin);
		}
		return server;
	}

	/** Makes the region of "id", "id:allow" or "id:deny" around a fresh spot, moves the player into it and calls a RegionEnterEvent. */
	public static void enter(Server server, Player player, String argument) {
		String[] parts = argument.split(":");
		World world = player.getWorld();
		int x = 100 * ++regions;
		ProtectedRegion region = new ProtectedRegion(parts[0], new Location(world, x, 0, 0), new Location(world, x + 9, 255, 9));
		if (parts.length > 1) {
			((WGCustomFlagsPlugin) server.getPluginManager().getPlugin("WGCustomFlags")).setFlag(region, "yes-we-flag", parts[1]);
		}
		((WorldGuardPlugin) server.getPluginManager().getPlugin("WorldGuard")).getRegionManager(world).addRegion(region);
		player.teleport(new Location(world, x + 5, 64, 5));
		System.out.println(player.getName() + " enters " + argument);
		server.getPluginManager().callEvent(new RegionEnterEvent(region, player));
	}
}
